/*
 * Stand-in for the IM library's local message store (com.baidu.android.imsdk), kept in memory for
 * the process: which messages were deleted and which were clicked.
 */
package com.baidu.android.imsdk.chatmessage;

import android.content.Context;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.HashSet;
import java.util.Set;

public class ChatMsgManager {
    private static final Set<String> deleted = new HashSet<>();
    private static final Set<String> clicked = new HashSet<>();

    private static String keyOf(ChatMsg msg) {
        return msg.getContacter() + "/" + msg.getMsgId() + "/" + msg.getMsgTime();
    }

    /** Returns 1 when the message is deleted now, 0 when it was already. */
    public static synchronized int deleteMsg(Context context, ChatMsg msg) {
        clicked.remove(keyOf(msg));
        return deleted.add(keyOf(msg)) ? 1 : 0;
    }

    /** Returns true when the message is marked now, false when it was already. */
    public static synchronized boolean markMsgClicked(Context context, ChatMsg msg) {
        return clicked.add(keyOf(msg));
    }
}
