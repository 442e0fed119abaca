/*
 * Stand-in for the IM library's connection listener (com.baidu.android.imsdk). The host's
 * connection status (0 connected, 1 disconnected, else a failure code) reaches the three
 * callbacks through onConnectStatus.
 */
package com.baidu.android.imsdk.account;

public interface IConnectListener {
    void onDisconnect(int errCode);

    void onConnectSuccessed();

    void onConnectFailed(int errCode);

    default void onConnectStatus(int status, String msg) {
        if (status == 0) {
            onConnectSuccessed();
        } else if (status == 1) {
            onDisconnect(status);
        } else {
            onConnectFailed(status);
        }
    }
}
