// Stand-in for the host app's chat contract: the result of a send, with the stored message.
package com.baidu.baidunavis.chat.aidl;

import com.baidu.baidunavis.chat.aidl.ChatMsg;

interface IRemoteSendMessageListener {
    void onSendMessageResult(int errorCode, in ChatMsg msg);
}
