// Stand-in for the host app's chat contract: login and logout results.
package com.baidu.baidunavis.chat.aidl;

interface IRemoteLoginListener {
    void onLoginResult(long uk, String openUid, String openToken, int errorCode, int retryAfter);
    void onLogoutResult(String account, int errorCode, int retryAfter);
}
