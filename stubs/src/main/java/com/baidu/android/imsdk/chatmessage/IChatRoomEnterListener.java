/*
 * Stand-in for the IM library's listener of entering a chat room (com.baidu.android.imsdk).
 */
package com.baidu.android.imsdk.chatmessage;

public interface IChatRoomEnterListener {
    void onResult(int errorCode, String msg, ChatRoomInfo chatRoomInfo);
}
