// Stand-in for the host app's chat contract: the result of leaving a room.
package com.baidu.baidunavis.chat.aidl;

interface IRemoteChatRoomExitListener {
    void onResult(int errorCode, String msg);
}
