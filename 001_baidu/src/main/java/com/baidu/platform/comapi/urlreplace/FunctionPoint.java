/*
 * Holds the device paths of the working and default URL config files, plus the key strings that
 * name each function point inside them. UrlJSONUtil reads and rewrites the working file and reads
 * the default file only on request. It matches a caller's key against each entry's functionPoint
 * field, ignoring case and outer spaces. UrlRunnable fills both files from the same bundled asset.
 */
package com.baidu.platform.comapi.urlreplace;

/**
 * 功能点：统一管理所有功能点字符串常量
 */
public class FunctionPoint {
    /**
     * Working config, read once when the UrlJSONUtil singleton is built and overwritten in GBK on
     * every setCachedUrlList call.
     */
    public final static String path = "/data/data/com.baidu.BaiduMap/QA_URL.cfg";
    /**
     * Copy written next to the working file on first run; the code here only reads it back
     * afterwards, through readDefaultFile, and never rewrites it.
     */
    public final static String defaultPath = "/data/data/com.baidu.BaiduMap/QA_URL_default.cfg";

    /**
     * A key below takes effect only when it equals, apart from case and outer spaces, the
     * functionPoint value of some config entry; an unmatched key leaves the caller's URL
     * unchanged.
     */
    public final static String getClientPHPUIUrl = "getClientPHPUIUrl";
    public final static String getScheme = "getScheme";
    public final static String getClientDomain = "getClientDomain";
    public final static String getClientUrl = "getClientUrl";
    public final static String USERSYSTEM = "USERSYSTEM";
    public final static String getMyMapUrl = "getMyMapUrl";
    public final static String getSETSearchUrl = "getSETSearchUrl";
    public final static String getBDSearchUrl = "getBDSearchUrl";
    public final static String URL_SEARCH_PB_ROUTE = "URL_SEARCH_PB_ROUTE";
    public final static String URL_SEARCH_PB_POI = "URL_SEARCH_PB_POI";
    public final static String BM_URL_BUS_SEARCH_SUG_DOMAIN = "BM_URL_BUS_SEARCH_SUG_DOMAIN";
    public final static String getReverseGeoCodeSearchUrl = "getReverseGeoCodeSearchUrl";
    public final static String BusRecommend = "BusRecommend";
    public final static String BikePlan = "BikePlan";
    public final static String getHotWordsUrl = "getHotWordsUrl";
    public final static String getTrafficRemindUrl = "getTrafficRemindUrl";
    public final static String getRouteBookUrl = "getRouteBookUrl";
    public final static String Nearby = "Nearby";
    public final static String getMaterialCenterUrl = "getMaterialCenterUrl";
    public final static String getFootPrintUrl = "getFootPrintUrl";
    public final static String getFootMapUrl = "getFootMapUrl";
    public final static String getMyOrderUrl = "getMyOrderUrl";
    public final static String getUploadPicUrl = "getUploadPicUrl";
    public final static String getComUpdateUrl = "getComUpdateUrl";
    public final static String getOperationMapUrl = "getOperationMapUrl";
    public final static String getSubwayStationUrl = "getSubwayStationUrl";
    public final static String getUlogUrl = "getUlogUrl";
    public final static String getMCSUrl = "getMCSUrl";
    public final static String getUGCUrl = "getUGCUrl";
    public final static String getUGCApicUrl = "getUGCApicUrl";
    public final static String getGoOutNewsUrl = "getGoOutNewsUrl";
    public final static String getPoiDetailSearchUrl = "getPoiDetailSearchUrl";
    public final static String getPoiDetailPageUrl = "getPoiDetailPageUrl";
    public final static String getTripHelperUrl = "getTripHelperUrl";
    public final static String getVoiceTripMultiPatternUrl = "getVoiceTripMultiPatternUrl";
    public final static String getVoiceUrl = "getVoiceUrl";
    public final static String getVoicePID = "getVoicePID";
}
