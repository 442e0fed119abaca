/*
 * Holds the inputs for a keyword POI search and turns them into one engine request string. The
 * constructor fixes defaults: city "0", 10 results, 20 bus results, user suggestion type, request
 * type 1 and extinfo 32, with route traffic starting at 1. The setters then adjust any of these.
 * formJsonData reads every field into an EngineParams sent by POST as protobuf and posts bduss
 * only when it is non-empty. addRequestUrl writes the same values into a JsonBuilder under the
 * same short keys, so both outputs must change together when a field is added.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.params.SearchParamConst;
import com.baidu.platform.comapi.newsearch.params.SearchParamUtils;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

import java.util.Map;

public class OneSearchParams implements PoiSearchParams, ExtraSearchParams, OfflineableSearchParams {

    private String word;

    private MapBound mapBound;

    private int pageNum;

    private int resultNum;

    private Point location;

    private int level;

    private int requestType; /*request type*/

    private int extInfo;

    private SearchParamConst.SuggestionType suggestionType;

    private String cityId;

    private int busResultNum;

    private Map<String, String> extraParams;

    /**
     * Starts at 1, so traffic is requested unless setRouteTraffic(0) is called; both addRequestUrl
     * and formJsonData write it unconditionally.
     */
    private int routeTraffic = 1;

    private boolean isOfflineSearch;

    private String bduss;

    /**
     * Only the five arguments come from the caller; word and location may be null, and
     * formJsonData then skips loc but still passes word to URL encoding.
     */
    public OneSearchParams(String word, MapBound currentMapBound, int zoomLevel, Point userLocation, int pageNum) {
        this.word = word;
        level = zoomLevel;
        mapBound = currentMapBound;
        this.pageNum = pageNum;
        location = userLocation;
        // These defaults are what the request carries when no setter overrides them, e.g. rn=10
        // and lrn=20 with c="0".
        cityId = "0";
        resultNum = 10;
        busResultNum = 20;
        suggestionType = SearchParamConst.SuggestionType.USER;
        extraParams = null;
        requestType = 1;
        extInfo = 32;
    }

    /**
     * sug and param are written only when their fields are non-null, while b and loc always go
     * through the SearchParamUtils converters, whatever they do with a null bound or point.
     */
    protected void addRequestUrl(JsonBuilder json) {
        json.key("l").value(level);
        json.key("req").value(requestType);
        if (suggestionType != null) {
            json.key("sug").value(suggestionType.getNativeType());
        }
        json.key("pn").value(pageNum);
        json.key("rn").value(resultNum);
        json.key("lrn").value(busResultNum);
        json.key("extinfo").value(extInfo);
        json.putStringValue("c", cityId);
        json.putStringValue("wd", word);
        json.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        json.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        if (extraParams != null) {
            json.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
        }
        //存入路况开关
        json.key("route_traffic").value(routeTraffic);
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ONE_SEARCH;
    }

    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

    public void setSuggestionType(SearchParamConst.SuggestionType suggestionType) {
        this.suggestionType = suggestionType;
    }

    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setBusResultNum(int busResultNum) {
        this.busResultNum = busResultNum;
    }

    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * 设置是否请求路况
     *
     * @param routeTraffic 请求路况, 1请求; 0不请求.
     */
    public void setRouteTraffic(int routeTraffic) {
        this.routeTraffic = routeTraffic;
    }

    @Override
    public String getWord() {
        return word;
    }

    @Override
    public MapBound getMapBound() {
        return mapBound;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @Override
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public int getResultNum() {
        return resultNum;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    @Override
    public Point getLocation() {
        return location;
    }

    @Override
    public void setLocation(Point loc) {
        this.location = loc;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    public String getBduss() {
        return bduss;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        // Built-in keys are added first and extraParams entries after them, so the order of
        // addQueryParam calls follows the order below.
        EngineParams params = new EngineParams(urlProvider.getOneSearchUrl());
        params.addQueryParam("qt", "s");
        params.addQueryParam("ie", "utf-8");
        if (suggestionType != null) {
            params.addQueryParam("sug", suggestionType.getNativeType());
        }
        params.addQueryParam("l", level);
        // The keyword is URL-encoded only here; addRequestUrl hands the raw string to JsonBuilder.
        params.addQueryParam("wd", URLEncodeUtils.urlEncode(word));
        params.addQueryParam("c", cityId);
        params.addQueryParam("pn", pageNum);
        params.addQueryParam("rn", resultNum);
        params.addQueryParam("route_traffic", routeTraffic);
        params.addQueryParam("req", requestType);
        params.addQueryParam("lrn", busResultNum);
        params.addQueryParam("extinfo", extInfo);
        // 登陆百度账号：一搜接口中传递bduss
        if (!TextUtils.isEmpty(bduss)) {
            params.addPostParam("bduss", bduss);
        }
        if (mapBound != null) {
            params.addQueryParam("b", mapBound.toQuery());
        }
        // Each extra entry becomes its own query parameter, in the map's iteration order.
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        if (location != null) {
            params.addQueryParam("loc", location.toQuery());
        }
        // rp_format "pb" pairs with the PROTOBUF data format set below, so the reply is parsed as
        // protobuf; the offline flag is passed through unchanged.
        params.addQueryParam("rp_format", "pb");
        params.setBusinessid(SearchBusinessId.SBOX);
        params.setCached(true);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.POST);
        params.setMonitorAction(201);
        params.setResultType(11);
        params.setOfflineSearch(isOfflineSearch);
        params.setMmproxy(false);
        params.setHasNewSign(true);
        return params.toString();
    }
}
