/*
 * Supplies the search and service URLs of DefaultUrlProvider after passing most of them through
 * the shared UrlJSONUtil lookup. Each of those getters hands the default URL to getReplacedUrl
 * under a key and returns whatever comes back. Keys are often the method name, but several getters
 * share a key such as URL_SEARCH_PB_POI, URL_SEARCH_PB_ROUTE, BusRecommend, BikePlan, USERSYSTEM
 * or Nearby, so one rule reaches all of them. The remaining overrides only return the superclass
 * value. Two getters try a second key when the first leaves the URL unchanged, two append fixed
 * suffixes, and the voice PID is replaced as text and parsed back to an int.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.urlreplace.UrlJSONUtil;

public class QAUrlProvider extends DefaultUrlProvider {

    /**
     * Obtained once in the constructor from UrlJSONUtil.getInstance() and used by every replaced
     * getter; nothing else assigns it.
     */
    private UrlJSONUtil util;

    public QAUrlProvider() {
        super();
        util = UrlJSONUtil.getInstance();
    }

    @Override
    public String getClientPHPUIUrl() {
        // The default URL from the superclass is the input to the lookup, and whatever the lookup
        // returns is handed back without further changes.
        return util.getReplacedUrl("getClientPHPUIUrl", super.getClientPHPUIUrl());
    }

    @Override
    public String getScheme() {
        return util.getReplacedUrl("getScheme", super.getScheme());
    }

    @Override
    public String getClientDomain() {
        return util.getReplacedUrl("getClientDomain", super.getClientDomain());
    }

    @Override
    public String getNewClientDomain() {
        // No lookup here: the default domain is returned as is, like every other getter in this
        // class that only calls super.
        return super.getNewClientDomain();
    }


    @Override
    public String getClientUrl() {
        return util.getReplacedUrl("getClientUrl", super.getClientUrl());
    }

    @Override
    public String getUserSysBaseUrl() {
        // Uses the shared key USERSYSTEM rather than the method name; getPersonalCompleteInfoUrl
        // looks up the same base URL under this key, so a rule for it changes both.
        return util.getReplacedUrl("USERSYSTEM", super.getUserSysBaseUrl());
    }


    @Override
    public String getMyMapUrl() {
        return util.getReplacedUrl("getMyMapUrl", super.getMyMapUrl());
    }

    @Override
    public String getDeleteMyMapPoi() {
        return super.getDeleteMyMapPoi();
    }


    @Override
    public String getOneSearchUrl() {
        // URL_SEARCH_PB_POI is shared by the one, area, force and general POI search URLs, and it
        // is also the first key tried for the W-near and busline-list URLs.
        return util.getReplacedUrl("URL_SEARCH_PB_POI", super.getOneSearchUrl());
    }

    @Override
    public String getAreaSearchUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_POI", super.getAreaSearchUrl());
    }

    @Override
    public String getBDSearchUrl() {
        return util.getReplacedUrl("getBDSearchUrl", super.getBDSearchUrl());
    }

    @Override
    public String getSETSearchUrl() {
        return util.getReplacedUrl("getSETSearchUrl", super.getSETSearchUrl());
    }

    @Override
    public String getForceSearchUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_POI", super.getForceSearchUrl());
    }

    @Override
    public String getRoutePlanByBusUrl() {
        // URL_SEARCH_PB_ROUTE covers the bus, foot, indoor, mcar and route traffic URLs, and it is
        // the fallback key for getWNearSearchUrl.
        return util.getReplacedUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByBusUrl());
    }

    @Override
    public String getRoutePlanByFootUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByFootUrl());
    }

    @Override
    public String getWNearSearchUrl() {
        String url = super.getWNearSearchUrl();
        // The default URL stays in url so that the fallback below starts from it, not from the
        // result of the first lookup.
        String replacePOIUrl = util.getReplacedUrl("URL_SEARCH_PB_POI", url);
        // POI 规则未替换时改用 URL_SEARCH_PB_ROUTE 规则
        if (replacePOIUrl.equalsIgnoreCase(url)) {
            // The comparison ignores case, so a POI result that differs from url only in letter
            // case also counts as unchanged. Example: with no POI rule the lookup returns url
            // itself, the test passes, and the route key is tried on that same url.
            return util.getReplacedUrl("URL_SEARCH_PB_ROUTE", url);
        }
        return replacePOIUrl;
    }

    @Override
    public String getBNearSearchUrl() {
        // BikePlan is shared with getRoutePlanByBikeUrl.
        return util.getReplacedUrl("BikePlan", super.getBNearSearchUrl());
    }

    @Override
    public String getRoutePlanByIndoorUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByIndoorUrl());
    }

    @Override
    public String getRoutePlanByMCarUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_ROUTE", super.getRoutePlanByMCarUrl());
    }

    @Override
    public String getCurrentCitySearchUrl() {
        return super.getCurrentCitySearchUrl();
    }

    @Override
    public String getGeneralPoiSearchUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_POI", super.getGeneralPoiSearchUrl());
    }

    @Override
    public String getReverseGeoCodeSearchUrl() {
        return util.getReplacedUrl("getReverseGeoCodeSearchUrl", super.getReverseGeoCodeSearchUrl());
    }

    @Override
    public String getSuggestSearchUrl() {
        // Both suggestion getters share the BM_URL_BUS_SEARCH_SUG_DOMAIN key.
        return util.getReplacedUrl("BM_URL_BUS_SEARCH_SUG_DOMAIN", super.getSuggestSearchUrl());
    }

    @Override
    public String getRtBusSuggestSearchUrl() {
        return util.getReplacedUrl("BM_URL_BUS_SEARCH_SUG_DOMAIN", super.getRtBusSuggestSearchUrl());
    }

    @Override
    public String getBuslineDetailSearchUrl() {
        // BusRecommend is shared with the real-time busline recommend URL and is the fallback key
        // for getBuslineListSearchUrl.
        return util.getReplacedUrl("BusRecommend", super.getBuslineDetailSearchUrl());
    }

    @Override
    public String getBuslineListSearchUrl() {
        String url = super.getBuslineListSearchUrl();
        String replacePoiUrl = util.getReplacedUrl("URL_SEARCH_PB_POI", url);
        // POI 规则未替换时改用 BusRecommend 规则
        if (replacePoiUrl.equalsIgnoreCase(url)) {
            // Same pattern as getWNearSearchUrl: the BusRecommend lookup starts again from the
            // default url, and control reaches it only when the POI result matches url ignoring
            // case.
            return util.getReplacedUrl("BusRecommend", url);
        }
        return replacePoiUrl;
    }

    @Override
    public String getPoiDetailSearchUrl() {
        return util.getReplacedUrl("getPoiDetailSearchUrl", super.getPoiDetailSearchUrl());
    }

    @Override
    public String getBusRouteShareUrlSearchUrl() {
        return super.getBusRouteShareUrlSearchUrl();
    }

    @Override
    public String getCarRouteShareUrlSearchUrl() {
        return super.getCarRouteShareUrlSearchUrl();
    }

    @Override
    public String getLong2ShortUrlSearchUrl() {
        return super.getLong2ShortUrlSearchUrl();
    }

    @Override
    public String getMapShareUrlSearchUrl() {
        return super.getMapShareUrlSearchUrl();
    }

    @Override
    public String getPoiDetailShareUrlSearchUrl() {
        return super.getPoiDetailShareUrlSearchUrl();
    }

    @Override
    public String getPoiRgcShareUrlSearchUrl() {
        return super.getPoiRgcShareUrlSearchUrl();
    }

    @Override
    public String getPoiRgcShortUrlSearchUrl() {
        return super.getPoiRgcShortUrlSearchUrl();
    }

    @Override
    public String getRecommandLinkSearchUrl() {
        return super.getRecommandLinkSearchUrl();
    }

    @Override
    public String getStreetScapeShareUrlSearchUrl() {
        return super.getStreetScapeShareUrlSearchUrl();
    }

    @Override
    public String getRouteTrafficSearchUrl() {
        return util.getReplacedUrl("URL_SEARCH_PB_ROUTE", super.getRouteTrafficSearchUrl());
    }

    @Override
    public String getRealTimeBusSearchUrl() {
        return super.getRealTimeBusSearchUrl();
    }
    @Override
    public String getRealTimeBusLineRecommendSearchUrl() {
        return util.getReplacedUrl("BusRecommend", super.getRealTimeBusLineRecommendSearchUrl());
    }

    @Override
    public String getRoutePlanByBikeUrl() {
        return util.getReplacedUrl("BikePlan", super.getRoutePlanByBikeUrl());
    }

    @Override
    public String getPersonalCompleteInfoUrl() {
        // Built from the replaced user-system base URL with a fixed path appended, not from
        // super.getPersonalCompleteInfoUrl(). Example: if the lookup returns B, the result is B
        // followed by task/completeinfo/.
        return util.getReplacedUrl("USERSYSTEM", super.getUserSysBaseUrl()) + "task/completeinfo/";
    }

    @Override
    public String getPersonalSyncDSyncUrl() {
        return super.getPersonalSyncDSyncUrl();
    }

    @Override
    public String getPersonalSyncUnSyncUrl() {
        return super.getPersonalSyncUnSyncUrl();
    }

    @Override
    public String getTravelExplorerConfigUrl() {
        return super.getTravelExplorerConfigUrl();
    }

    @Override
    public String getHotelListUrl() {
        return super.getHotelListUrl();
    }

    @Override
    public String getUserCtErrRepAddUrl() {
        return super.getUserCtErrRepAddUrl();
    }

    @Override
    public String getUserCtErrRepUrl() {
        return super.getUserCtErrRepUrl();
    }

    @Override
    public String getUserCtErrRepNearCUrl() {
        return super.getUserCtErrRepNearCUrl();
    }

    @Override
    public String getUserCtErrRepNearRUrl() {
        return super.getUserCtErrRepNearRUrl();
    }

    @Override
    public String getCoachUrl() {
        return super.getCoachUrl();
    }

    @Override
    public String getKuaiFlightListUrl() {
        return super.getKuaiFlightListUrl();
    }

    @Override
    public String getKuaiBusListUrl() {
        return super.getKuaiBusListUrl();
    }

    @Override
    public String getKuaiTrainListUrl() {
        return super.getKuaiTrainListUrl();
    }

    @Override
    public String getKuaiTrainDetailUrl() {
        return super.getKuaiTrainDetailUrl();
    }

    @Override
    public String getHotWordsUrl() {
        return util.getReplacedUrl("getHotWordsUrl", super.getHotWordsUrl());
    }

    @Override
    public String getTrafficRemindUrl() {
        return util.getReplacedUrl("getTrafficRemindUrl", super.getTrafficRemindUrl());
    }

    @Override
    public String getRouteBookUrl() {
        return util.getReplacedUrl("getRouteBookUrl", super.getRouteBookUrl());
    }

    @Override
    public String getNearbyBarCacheUrl() {
        // Nearby is the key for both nearby-cache getters.
        return util.getReplacedUrl("Nearby", super.getNearbyBarCacheUrl());
    }

    @Override
    public String getNearbyDataCacheUrl() {
        // The base is the bar-cache URL looked up under Nearby, built the same way
        // getNearbyBarCacheUrl builds its result, so the two URLs differ only by the query suffix.
        String url = util.getReplacedUrl("Nearby", super.getNearbyBarCacheUrl());
        // The suffix begins with '?', so it is added as the whole query string. Example: base B
        // gives B?qt=nlp_get.
        return url + "?qt=nlp_get";
    }

    @Override
    public String getMaterialCenterUrl() {
        return util.getReplacedUrl("getMaterialCenterUrl",super.getMaterialCenterUrl());
    }

    @Override
    public String getFootPrintUrl() {
        return util.getReplacedUrl("getFootPrintUrl", super.getFootPrintUrl());
    }

    @Override
    public String getFootMapUrl() {
        return util.getReplacedUrl("getFootMapUrl", super.getFootMapUrl());
    }

    @Override
    public String getTripHelperUrl() {
        return util.getReplacedUrl("getTripHelperUrl",super.getTripHelperUrl());
    }

    @Override
    public String getMyOrderUrl() {
        return util.getReplacedUrl("getMyOrderUrl", super.getMyOrderUrl());
    }

    @Override
    public String getUploadPicUrl() {
        return util.getReplacedUrl("getUploadPicUrl", super.getUploadPicUrl());
    }

    @Override
    public String getComUpdateUrl() {
        return util.getReplacedUrl("getComUpdateUrl",super.getComUpdateUrl());
    }

    @Override
    public String getOperationMapUrl() {
        return util.getReplacedUrl("getOperationMapUrl",super.getOperationMapUrl());
    }

    @Override
    public String getPoiLikeUrl() {
        return super.getPoiLikeUrl();
    }

    @Override
    public String getSubwayStationUrl() {
        return util.getReplacedUrl("getSubwayStationUrl",super.getSubwayStationUrl());
    }

    @Override
    public String getOperationWebUrl(){
        return super.getOperationWebUrl();
    }

    @Override
    public String getUlogUrl() {
        return util.getReplacedUrl("getUlogUrl",super.getUlogUrl());
    }

    @Override
    public String getMCSUrl() {
        return util.getReplacedUrl("getMCSUrl",super.getMCSUrl());
    }

    @Override
    public String getUGCUrl() {
        return util.getReplacedUrl("getUGCUrl",super.getUGCUrl());
    }

    @Override
    public String getUgcApiUrl() {
        // The lookup key is the string getUGCApicUrl, not the method name.
        return util.getReplacedUrl("getUGCApicUrl",super.getUgcApiUrl());
    }

    @Override
    public String getGoOutNewsUrl() {
        return util.getReplacedUrl("getGoOutNewsUrl", super.getGoOutNewsUrl());
    }

    @Override
    public String getPoiDetailPageUrl() {
        return util.getReplacedUrl("getPoiDetailPageUrl", super.getPoiDetailPageUrl());
    }

    @Override
    public String getVoiceUrl() {
        return util.getReplacedUrl("getVoiceUrl", super.getVoiceUrl());
    }

    @Override
    public String getVoiceTripMultiPatternUrl() {
        return util.getReplacedUrl("getVoiceTripMultiPatternUrl", super.getVoiceTripMultiPatternUrl());
    }

    @Override
    public int getVoicePID() {
        // The int PID is turned into its decimal text so it can go through the same string lookup.
        // Example: a default of 5 becomes "5", and a replacement of "7" parses to 7.
        String pid = util.getReplacedUrl("getVoicePID", super.getVoicePID() + "");
        try {
            return Integer.parseInt(pid);
        }catch (Exception e){
            // Any parse failure, such as a non-numeric replacement, falls back to the default PID,
            // which is read again from the superclass.
            return super.getVoicePID();
        }
    }
}
