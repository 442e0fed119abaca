/*
 * Converts host chat messages into the IM SDK's message classes by type. It also creates new
 * outgoing text messages stamped with the current user, a strictly increasing local time and a
 * random key.
 */
package com.baidu.navisdk.im;

import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.SignleGraphicTextMsg;
import com.baidu.navisdk.im.common.ImConfig;

import java.util.UUID;

/**
 * Builds the IM messages the chat screen works on: a typed message from the one the host's chat
 * service hands over, and a new text message to send.
 */
public class ChatMsgBuilder {

    /**
     * The last time handed out; shared by all callers and guarded by the class lock that nextTime
     * takes.
     */
    private static long lastTime;

    /**
     * The message time is the local identity of a message, so each new one gets a later time than
     * the one before.
     */
    private static synchronized long nextTime() {
        // Takes the clock unless it has not moved past the last time. Two calls in the same
        // millisecond 1000 give 1000 then 1001, and a clock set back still gets the last time plus
        // one.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /**
     * A text message (type 0) of the current user, with its own send key, not sent yet.
     */
    public static ChatMsg buildTextMsg(String content) {
        ChatMsg msg = new ChatMsg();
        msg.setMsgType(0);
        msg.setMsgContent(content);
        msg.setFromUser(ImConfig.currentUid);
        msg.setMsgTime(nextTime());
        msg.setMsgKey(UUID.randomUUID().toString());
        return msg;
    }

    /**
     * The typed message for the host's message: 1 ImageMsg, 2 AudioMsg, 8 SignleGraphicTextMsg,
     * any other type a plain ChatMsg.
     */
    public static ChatMsg buildMsg(com.baidu.baidunavis.chat.aidl.ChatMsg from) {
        ChatMsg msg;
        switch (from.msgType) {
            case 1:
                msg = new ImageMsg();
                break;
            case 2:
                msg = new AudioMsg();
                break;
            case 8:
                msg = new SignleGraphicTextMsg();
                break;
            default:
                msg = new ChatMsg();
                // Only the plain message takes the host's type; the typed classes are given none
                // here.
                msg.setMsgType(from.msgType);
                break;
        }
        // All other fields are copied as they are, so the host's key and time keep identifying the
        // message.
        msg.setMsgId(from.msgId);
        msg.setMsgTime(from.msgTime);
        msg.setFromUser(from.fromUser);
        msg.setContacter(from.contacter);
        msg.setCategory(from.category);
        msg.setStatus(from.status);
        msg.setMsgContent(from.content);
        msg.setMsgKey(from.msgKey);
        return msg;
    }
}
