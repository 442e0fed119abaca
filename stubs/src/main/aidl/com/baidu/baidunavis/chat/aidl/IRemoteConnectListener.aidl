// Stand-in for the host app's chat contract: connection status, 0 connected, 1 disconnected.
package com.baidu.baidunavis.chat.aidl;

interface IRemoteConnectListener {
    void onConnectStatus(int status, String msg);
}
