/*
 * Helpers for the net package's HTTP stack, built on the Apache HTTP params API.
 */
package com.baidu.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.params.HttpParams;

/**
 * Http 工具
 */
class HttpUtils {

    /**
     * Where the system has an http proxy, makes it the default proxy of the params; otherwise
     * leaves them as they are.
     */
    static void fillProxy(Context context, HttpParams params) {
        // Without a context there is no connectivity service to ask, so the params keep their
        // current routing.
        if (context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = cm == null ? null : cm.getDefaultProxy();
        // A missing or blank host counts as no proxy; the port is used only with a real host.
        if (proxy != null && proxy.getHost() != null && proxy.getHost().length() > 0) {
            ConnRouteParams.setDefaultProxy(params, new HttpHost(proxy.getHost(), proxy.getPort()));
        }
    }
}
