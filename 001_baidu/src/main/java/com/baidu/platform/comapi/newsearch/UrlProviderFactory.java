package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.DebugConfig;

public class UrlProviderFactory{

    /**
     * Both flags default to true and are static, so changing them affects every caller in the
     * process.
     */
    private static boolean USING_HTTPS = true;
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

    /**
     * The debug HTTPS switch forces HTTPS whatever USING_HTTPS says. A new provider is built on
     * each call, so a change only reaches later callers.
     */
    public static UrlProvider getUrlProvider() {
        DebugConfig debugConfig = DebugConfig.getInstance();
        if (debugConfig.getHttpsConfig()) {
            return new HTTPSUrlProvider();
        }
        if (USING_HTTPS) {
            return new HTTPSUrlProvider();
        }
        return new DefaultUrlProvider(); // 使用HTTP
    }

}
