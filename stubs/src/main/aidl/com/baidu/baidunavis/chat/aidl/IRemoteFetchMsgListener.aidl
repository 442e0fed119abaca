// Stand-in for the host app's chat contract: one fetched page of a room's messages.
package com.baidu.baidunavis.chat.aidl;

import com.baidu.baidunavis.chat.aidl.ChatMsg;

interface IRemoteFetchMsgListener {
    void onResult(int errorCode, String msg, String from, int chatType, long roomId, in List<ChatMsg> msgList);
}
