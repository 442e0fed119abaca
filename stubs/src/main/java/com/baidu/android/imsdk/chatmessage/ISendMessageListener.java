/*
 * Stand-in for the IM library's send listener (com.baidu.android.imsdk).
 */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public interface ISendMessageListener {
    void onSendMessageResult(int errorCode, ChatMsg msg);
}
