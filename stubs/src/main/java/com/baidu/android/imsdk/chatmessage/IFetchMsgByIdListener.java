/*
 * Stand-in for the IM library's listener of fetching messages by id (com.baidu.android.imsdk).
 * A fetched page (onGotMessages) reaches onSuccess when its code is 0, else onFailure with the
 * chat type and the code.
 */
package com.baidu.android.imsdk.chatmessage;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.List;

public interface IFetchMsgByIdListener {
    void onSuccess(List<ChatMsg> list);

    void onFailure(int errType, int errCode);

    default void onGotMessages(int errorCode, String msg, String from, int chatType, long roomId, List<ChatMsg> msgs) {
        if (errorCode == 0) {
            onSuccess(msgs);
        } else {
            onFailure(chatType, errorCode);
        }
    }
}
