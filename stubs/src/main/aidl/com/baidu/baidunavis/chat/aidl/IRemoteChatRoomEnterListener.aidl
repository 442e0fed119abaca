// Stand-in for the host app's chat contract: the result of entering a room.
package com.baidu.baidunavis.chat.aidl;

import com.baidu.android.imsdk.chatmessage.ChatRoomInfo;

interface IRemoteChatRoomEnterListener {
    void onResult(int errorCode, String msg, in ChatRoomInfo chatRoomInfo);
}
