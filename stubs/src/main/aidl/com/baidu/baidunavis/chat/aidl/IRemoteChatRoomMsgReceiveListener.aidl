// Stand-in for the host app's chat contract: each new message of a room.
package com.baidu.baidunavis.chat.aidl;

import com.baidu.baidunavis.chat.aidl.ChatMsg;

interface IRemoteChatRoomMsgReceiveListener {
    void onReceiveMessage(int errorCode, long roomId, in ChatMsg msg);
}
