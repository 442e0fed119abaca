/*
 * Builds the full URL of a client service by joining the scheme and host from a UrlProvider with a
 * service path, choosing between the new and old client host on each call.
 */
package com.baidu.platform.comapi.newsearch;

public class NetDomainConfig {
    private static final String DOUBLE_SLASH = "://";
    public static final String CLIENT_PATH = "/client";
    public static final String OPN_ZT_PATH = "/opn/zt";

    public static class ClientDomainPath {
        public static final String PHPUI2 = "/phpui2/";
        public static final String FOOT_PRINT = "/footprint/"; // 足迹系统
        public static final String GUIDE_BOOK = "/guidebook/";//路书
        public static final String USER_SYSTEM = "/usersystem/";//用户中心接口
        public static final String DSYNC = "/dsync/";//同步服务
        public static final String USYNC = "/usync/";//同步服务
        public static final String CARD_FEED = "/cardfeed/";//卡片引擎接口
        public static final String CROSS_MARKING = "/crossmarketing/";// 跨马引导接口
        public static final String SCRIBE = "/scribe/";
        public static final String SUG = "/su";
        public static final String FOOT_MAP = "/footmap/";
        public static final String IMAP = "/imap/";    //接入NB日程导航
        public static final String MCS = "/mcs/";    //消息中心
    }

    public static String getConfiguredClientUrl(UrlProvider urlProvider, String clientDomainPath) {

        String url;
        if (UrlProviderFactory.isNewClientDomainEnable()) {
            url = urlProvider.getScheme() + DOUBLE_SLASH + urlProvider.getNewClientDomain()
                    + CLIENT_PATH + clientDomainPath;
        } else {
            url = urlProvider.getScheme() + DOUBLE_SLASH + urlProvider.getClientDomain() + clientDomainPath;
        }

        return url;
    }
}
