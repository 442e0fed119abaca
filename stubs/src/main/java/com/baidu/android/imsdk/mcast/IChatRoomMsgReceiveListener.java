/*
 * Stand-in for the IM library's listener of a chat room's new messages (com.baidu.android.imsdk).
 * Each message the host hands over (onReceiveMessage) arrives as a list of one.
 */
package com.baidu.android.imsdk.mcast;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.ArrayList;
import java.util.List;

public interface IChatRoomMsgReceiveListener {
    void onReceivedChatRoomMsgs(List<ChatMsg> list);

    default void onReceiveMessage(int errorCode, long roomId, ChatMsg msg) {
        ArrayList<ChatMsg> list = new ArrayList<>();
        list.add(msg);
        onReceivedChatRoomMsgs(list);
    }
}
