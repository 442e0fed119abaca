/*
 * Answers every UrlProvider question from a few building blocks. client(path) asks NetDomainConfig
 * for the configured URL of a path for this provider. phpui() is that same call with the PHPUI2
 * path, and a few methods add a suffix to another method's result. client is protected, so a
 * subclass can move every path-based URL by overriding that one method.
 */
package com.baidu.platform.comapi.newsearch;

/**
 * URLs over HTTP. Every URL is built from one scheme and one host: the search and route entries
 * go to the client's phpui2 path (the query's "qt" tells them apart), the other services to the
 * client path NetDomainConfig names or, where it names none, the path the method's name gives.
 */
public class DefaultUrlProvider implements UrlProvider {

    /**
     * Host of every URL; requests reach it through the engine.
     */
    protected static final String DOMAIN = "localhost";

    /**
     * Returned unchanged by getVoicePID; nothing else here reads it.
     */
    private static final int VOICE_PID = 123;

    /**
     * Every path-based URL passes through here: phpui, the ClientDomainPath constants and the
     * literal paths such as "/voice/".
     */
    protected String client(String path) {
        return NetDomainConfig.getConfiguredClientUrl(this, path);
    }

    /**
     * Over half the methods return this one URL, so a change to PHPUI2 moves all of them at once.
     */
    private String phpui() {
        return client(NetDomainConfig.ClientDomainPath.PHPUI2);
    }

    @Override
    public String getScheme() {
        // Plain http, fixed; getOperationWebUrl uses it directly, not through NetDomainConfig.
        return "http";
    }

    @Override
    public String getClientDomain() {
        // Both domain getters return the same host, so old and new client domains cannot differ
        // here.
        return DOMAIN;
    }

    @Override
    public String getNewClientDomain() {
        return DOMAIN;
    }

    @Override
    public String getClientUrl() {
        // Passes an empty path, so the result is what NetDomainConfig gives for the client with no
        // path added.
        return NetDomainConfig.getConfiguredClientUrl(this, "");
    }

    @Override
    public String getClientPHPUIUrl() {
        return phpui();
    }

    @Override
    public String getUserSysBaseUrl() {
        // Also the base of getPersonalCompleteInfoUrl, which adds "task/completeinfo/" to it.
        return client(NetDomainConfig.ClientDomainPath.USER_SYSTEM);
    }

    @Override
    public String getMyMapUrl() {
        return phpui();
    }

    @Override
    public String getDeleteMyMapPoi() {
        return phpui();
    }

    @Override
    public String getOneSearchUrl() {
        return phpui();
    }

    @Override
    public String getAreaSearchUrl() {
        return phpui();
    }

    @Override
    public String getBDSearchUrl() {
        return phpui();
    }

    @Override
    public String getSETSearchUrl() {
        return phpui();
    }

    @Override
    public String getForceSearchUrl() {
        return phpui();
    }

    @Override
    public String getRoutePlanByBusUrl() {
        return phpui();
    }

    @Override
    public String getRoutePlanByFootUrl() {
        return phpui();
    }

    @Override
    public String getWNearSearchUrl() {
        return phpui();
    }

    @Override
    public String getBNearSearchUrl() {
        return phpui();
    }

    @Override
    public String getRoutePlanByIndoorUrl() {
        return phpui();
    }

    @Override
    public String getRoutePlanByMCarUrl() {
        return phpui();
    }

    @Override
    public String getCurrentCitySearchUrl() {
        return phpui();
    }

    @Override
    public String getGeneralPoiSearchUrl() {
        return phpui();
    }

    @Override
    public String getReverseGeoCodeSearchUrl() {
        return phpui();
    }

    @Override
    public String getSuggestSearchUrl() {
        // Suggest lookups and real-time bus suggestions share the SUG path, so both requests go to
        // one URL.
        return client(NetDomainConfig.ClientDomainPath.SUG);
    }

    @Override
    public String getRtBusSuggestSearchUrl() {
        return client(NetDomainConfig.ClientDomainPath.SUG);
    }

    @Override
    public String getBuslineDetailSearchUrl() {
        return phpui();
    }

    @Override
    public String getBuslineListSearchUrl() {
        return phpui();
    }

    @Override
    public String getPoiDetailSearchUrl() {
        return phpui();
    }

    @Override
    public String getBusRouteShareUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getCarRouteShareUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getLong2ShortUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getMapShareUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getPoiDetailShareUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getPoiRgcShareUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getPoiRgcShortUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getRecommandLinkSearchUrl() {
        return phpui();
    }

    @Override
    public String getStreetScapeShareUrlSearchUrl() {
        return phpui();
    }

    @Override
    public String getRouteTrafficSearchUrl() {
        return phpui();
    }

    @Override
    public String getRealTimeBusSearchUrl() {
        return phpui();
    }

    @Override
    public String getRealTimeBusLineRecommendSearchUrl() {
        return phpui();
    }

    @Override
    public String getRoutePlanByBikeUrl() {
        return phpui();
    }

    @Override
    public String getPersonalSyncUnSyncUrl() {
        // Up-sync and down-sync use two separate configured paths, USYNC and DSYNC.
        return client(NetDomainConfig.ClientDomainPath.USYNC);
    }

    @Override
    public String getPersonalSyncDSyncUrl() {
        return client(NetDomainConfig.ClientDomainPath.DSYNC);
    }

    @Override
    public String getPersonalCompleteInfoUrl() {
        // No slash is added, so the suffix lands right after whatever the base ends with; a base
        // ending in "/" gives one slash, a base without one gives none.
        return getUserSysBaseUrl() + "task/completeinfo/";
    }

    @Override
    public String getTravelExplorerConfigUrl() {
        // Services with no ClientDomainPath constant pass a literal path with a slash at each end,
        // the same shape for every one of them.
        return client("/travelexplorerconfig/");
    }

    @Override
    public String getUserCtErrRepAddUrl() {
        return client("/usercterrrepadd/");
    }

    @Override
    public String getUserCtErrRepUrl() {
        return client("/usercterrrep/");
    }

    @Override
    public String getUserCtErrRepNearCUrl() {
        return client("/usercterrrepnearc/");
    }

    @Override
    public String getUserCtErrRepNearRUrl() {
        return client("/usercterrrepnearr/");
    }

    @Override
    public String getHotelListUrl() {
        return client("/hotellist/");
    }

    @Override
    public String getCoachUrl() {
        return client("/coach/");
    }

    @Override
    public String getKuaiFlightListUrl() {
        return client("/kuaiflightlist/");
    }

    @Override
    public String getKuaiBusListUrl() {
        return client("/kuaibuslist/");
    }

    @Override
    public String getKuaiTrainListUrl() {
        return client("/kuaitrainlist/");
    }

    @Override
    public String getKuaiTrainDetailUrl() {
        return client("/kuaitraindetail/");
    }

    @Override
    public String getHotWordsUrl() {
        return phpui();
    }

    @Override
    public String getTrafficRemindUrl() {
        return phpui();
    }

    @Override
    public String getRouteBookUrl() {
        return client(NetDomainConfig.ClientDomainPath.GUIDE_BOOK);
    }

    @Override
    public String getSharedBikeUrl() {
        return client("/sharedbike/");
    }

    @Override
    public String getNearbyBarCacheUrl() {
        return phpui();
    }

    @Override
    public String getNearbyDataCacheUrl() {
        // Reaches the same endpoint as the nearby bar, with qt=nlp_get added; adding "?" assumes
        // the base carries no query of its own.
        return getNearbyBarCacheUrl() + "?qt=nlp_get";
    }

    @Override
    public String getFootPrintUrl() {
        // Footprint and foot map each have their own configured path, FOOT_PRINT and FOOT_MAP,
        // unlike the services that pass literal paths.
        return client(NetDomainConfig.ClientDomainPath.FOOT_PRINT);
    }

    @Override
    public String getFootMapUrl() {
        return client(NetDomainConfig.ClientDomainPath.FOOT_MAP);
    }

    @Override
    public String getTripHelperUrl() {
        return client(NetDomainConfig.ClientDomainPath.IMAP);
    }

    @Override
    public String getMyOrderUrl() {
        return client("/myorder/");
    }

    @Override
    public String getUploadPicUrl() {
        return client("/uploadpic/");
    }

    @Override
    public String getComUpdateUrl() {
        return client("/comupdate/");
    }

    @Override
    public String getMaterialCenterUrl() {
        return client("/materialcenter/");
    }

    @Override
    public String getIndoorDetailUrl() {
        return phpui();
    }

    @Override
    public String getOperationMapUrl() {
        return client("/operationmap/");
    }

    @Override
    public String getPoiLikeUrl() {
        return phpui();
    }

    @Override
    public String getSubwayStationUrl() {
        return phpui();
    }

    @Override
    public String getOperationWebUrl() {
        return getScheme() + "://" + DOMAIN + NetDomainConfig.OPN_ZT_PATH;
    }

    @Override
    public String getUlogUrl() {
        return client("/ulog/");
    }

    @Override
    public String getMCSUrl() {
        return client(NetDomainConfig.ClientDomainPath.MCS);
    }

    @Override
    public String getUGCUrl() {
        // UGC and the UGC API go to two distinct literal paths, "/ugc/" and "/ugcapi/".
        return client("/ugc/");
    }

    @Override
    public String getUgcApiUrl() {
        return client("/ugcapi/");
    }

    @Override
    public String getGoOutNewsUrl() {
        return phpui();
    }

    @Override
    public String getNearbyWeatherUrl() {
        return phpui();
    }

    @Override
    public String getNearbyCardUrl() {
        return client(NetDomainConfig.ClientDomainPath.CARD_FEED);
    }

    @Override
    public String getPoiBlockUrl() {
        return phpui();
    }

    @Override
    public String getPoiDetailPageUrl() {
        return phpui();
    }

    @Override
    public String getVoiceUrl() {
        return client("/voice/");
    }

    @Override
    public String getVoiceTripMultiPatternUrl() {
        return client("/voicetripmultipattern/");
    }

    @Override
    public int getVoicePID() {
        return VOICE_PID;
    }

    @Override
    public String getUGCRoadReportUrl() {
        return client("/ugcroadreport/");
    }

    @Override
    public String getAccountCancelUrl() {
        // Account cancellation has its own literal path, apart from the user system base that
        // getUserSysBaseUrl gives.
        return client("/accountcancel/");
    }

    @Override
    public String getNearbyBikeNumberUrl() {
        return phpui();
    }
}
