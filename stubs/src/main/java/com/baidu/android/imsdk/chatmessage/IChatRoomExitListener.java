/*
 * Stand-in for the IM library's listener of leaving a chat room (com.baidu.android.imsdk).
 */
package com.baidu.android.imsdk.chatmessage;

public interface IChatRoomExitListener {
    void onResult(int errorCode, String msg);
}
