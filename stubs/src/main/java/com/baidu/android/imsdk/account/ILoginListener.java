/*
 * Stand-in for the IM library's login listener (com.baidu.android.imsdk): the logout result.
 */
package com.baidu.android.imsdk.account;

public interface ILoginListener {
    void onLogoutResult(int errorCode, String account, int retryAfter);
}
