/*
 * Lists the service addresses that search parameters need. SearcherImpl gets an instance from
 * UrlProviderFactory (HTTPSUrlProvider or DefaultUrlProvider) and passes it to
 * SearchParams.formJsonData, which reads whichever getters a request needs. Each method returns a
 * String except getVoicePID, which returns an int. An implementation has to provide every method,
 * so adding one here means adding it to both factory-returned classes as well.
 */
package com.baidu.platform.comapi.newsearch;

public interface UrlProvider {
    public String getScheme();
 
    public String getClientDomain();

    public String getNewClientDomain();

    public String getClientUrl();

    public String getClientPHPUIUrl();

    public String getUserSysBaseUrl();

    public String getMyMapUrl();

    public String getDeleteMyMapPoi();

    public String getOneSearchUrl();

    public String getAreaSearchUrl();

    public String getBDSearchUrl();

    public String getSETSearchUrl();

    public String getForceSearchUrl();

    public String getRoutePlanByBusUrl();

    public String getRoutePlanByFootUrl();

    public String getWNearSearchUrl();

    public String getBNearSearchUrl();

    public String getRoutePlanByIndoorUrl();

    public String getRoutePlanByMCarUrl();

    public String getCurrentCitySearchUrl();
    
    public String getGeneralPoiSearchUrl();

    /**
     * 获取逆向地址解析的http url
     * @return
     */
    public String getReverseGeoCodeSearchUrl();
    
    public String getSuggestSearchUrl();

    /**
     * 实时公交模糊查询提醒
     */
    public String getRtBusSuggestSearchUrl();

    public String getBuslineDetailSearchUrl();

    /**
     * 根据busline_id获取bus线路列表
     */
    public String getBuslineListSearchUrl();
    
    /**
     * poi详情
     * @return
     */
    public String getPoiDetailSearchUrl();

        /*
       *根据起终点坐标获取城市内公交、步行、驾车方案分享短链
       */
    public String getBusRouteShareUrlSearchUrl();

    public String getCarRouteShareUrlSearchUrl();

    /*
    *长url转短url
    */
    public String getLong2ShortUrlSearchUrl();

    /*
    *地图Url分享短链
    */
    public String getMapShareUrlSearchUrl();

    public String getPoiDetailShareUrlSearchUrl();

    public String getPoiRgcShareUrlSearchUrl();

    /*
    * poi rgc shorturl
    * */
    public String getPoiRgcShortUrlSearchUrl();

    /*
    *附近经过公交和站点url
    * */
    public String getRecommandLinkSearchUrl();

    /*
    * 街景分享接口url
    * */
    public String getStreetScapeShareUrlSearchUrl();

    public String getRouteTrafficSearchUrl();

    public String getRealTimeBusSearchUrl();

    public String getRealTimeBusLineRecommendSearchUrl();

    public String getRoutePlanByBikeUrl();

    //个人中心
    public String getPersonalSyncUnSyncUrl();

    //个人中心
    public String getPersonalSyncDSyncUrl();

    //个人中心
    public String getPersonalCompleteInfoUrl();

    // 景点导览配置文件获取
    public String getTravelExplorerConfigUrl();

    // 云云交换wap站url
    public String getUserCtErrRepAddUrl();

    // 云云交换json数据url
    public String getUserCtErrRepUrl();

    public String getUserCtErrRepNearCUrl();

    public String getUserCtErrRepNearRUrl();

    // 国内酒店
    public String getHotelListUrl();

    // 长途汽车
    public String getCoachUrl();

    // 快飞机票
    public String getKuaiFlightListUrl();

    // 快汽车票
    public String getKuaiBusListUrl();

    // 快火车票
    public String getKuaiTrainListUrl();

    // 快车次详情
    public String getKuaiTrainDetailUrl();

    // 热词
    public String getHotWordsUrl();

    // 交通伴报
    public String getTrafficRemindUrl();

    // 路书
    public String getRouteBookUrl();

    // 共享单车
    public String getSharedBikeUrl();

    /**
     * 路况条  路况数据缓存请求url
     */
    public String getNearbyBarCacheUrl();
    
    /**
     * 地图首页附近数据 缓存请求url 
     */
    public String getNearbyDataCacheUrl();

    /**
     * 获取足迹服务的URL
     * @return
     */
    public String getFootPrintUrl();
    /**
     * 获取足迹地图的URL
     * @return
     */
    public String getFootMapUrl();


    /**
     * 获取旅程管家URL
     * @return
     */
    public String getTripHelperUrl();

    /**
     * 获取我的火车订单列表url
     * @return
     */
    public String getMyOrderUrl();


    public String getUploadPicUrl();

    public String getComUpdateUrl();


    /**
     * 素材中心
     * @return
     */
    public String getMaterialCenterUrl();


    public String getIndoorDetailUrl();

    /**
     * 获取运营地图
     * @return
     */
    public String getOperationMapUrl();

    public String getPoiLikeUrl();

    /**
     * 获取地图service地下服务地址更新策略
     * @return
     */
    public String getSubwayStationUrl();

    /**
     * 地图下所有webview的url
     * @return
     */
    public String getOperationWebUrl();
    /**
     * 获取ulog服务器
     * @return
     */
    public String getUlogUrl();
    /**
     * 获取MCS服务器
     * @return
     */
    public String getMCSUrl();
    /**
     * 获取UGC服务器
     * @return
     */
    public String getUGCUrl();
    /**
     * 获取数据打点和分享调用地址
     * @return
     */

    public String getUgcApiUrl();
    /**
     * 地图定制的出行信息url
     * **/
    public String getGoOutNewsUrl();

    /**
    * 附近天气url
    * */
    public  String getNearbyWeatherUrl();
    /**
     * 外卖附近卡片入口接口
     * **/
    public String getNearbyCardUrl();

    /**获取Poi搜索相关功能入口
     * @return
     */
    public String  getPoiBlockUrl();

    /**
     * 获取poidetailpage url
     * @return
     */
    public String getPoiDetailPageUrl();

    /**
     * 获取语音云控URL
     * @return
     */
    public String getVoiceUrl();

    /**
     * 获取语音多点云控多条路线对比URL
     * @return
     */
    public String getVoiceTripMultiPatternUrl();

    /**
     * 获取语音云控P_id
     * @return
     */
    public int getVoicePID();

    /**
     * 获取UGC事件上报地址
     * @return
     */
     public String getUGCRoadReportUrl();

    /**
     * 添加账号注消
     * */
    public String getAccountCancelUrl();

    /**
     * 获取附近车数量
     * @return
     */
    public String getNearbyBikeNumberUrl();

}
