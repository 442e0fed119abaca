/*
 * Chooses which UrlProvider implementation callers receive, based on two static flags.
 * getUrlProvider returns a new instance on each call, so a flag change affects only providers
 * obtained afterwards; SearcherImpl reads it once at construction. The flags have no
 * synchronization.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.DebugConfig;

public class UrlProviderFactory{

    private static boolean USING_HTTPS = true;
    /**
     * Only stored and read through the accessors here; getUrlProvider does not consult it.
     */
    private static boolean NEWCLIENT_DOMAIN = true;

    public static boolean isNewClientDomainEnable() {
        return NEWCLIENT_DOMAIN;
    }

    public static void setNewClientDomain(boolean newClientDomain) {
        NEWCLIENT_DOMAIN = newClientDomain;
    }

    public static boolean isUsingHttps() {
        return USING_HTTPS;
    }

    public static void setSSLConfig(boolean usingHttps) {
        USING_HTTPS = usingHttps;
    }

    public static UrlProvider getUrlProvider() {
        DebugConfig debugConfig = DebugConfig.getInstance();
        // The debug HTTPS setting takes precedence: even after setSSLConfig(false), an enabled
        // debug config still yields HTTPSUrlProvider.
        if (debugConfig.getHttpsConfig()) {
            return new HTTPSUrlProvider();
        }
        if (USING_HTTPS) {
            return new HTTPSUrlProvider();
        }
        return new DefaultUrlProvider(); // 使用HTTP
    }

}
