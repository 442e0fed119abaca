/*
 * Builds a GET request for a search scoped to one area uid ("qt=set"), optionally narrowed to an
 * indoor floor. The constructor takes keyword, uid, zoom level, bound string, page and page size,
 * and sets city to "-1" with no "from" value. setExtraParams stores the map and then runs
 * paramFilter, which recomputes form from that map. formJsonData turns the fields and extra params
 * into an EngineParams string. Both addRequestUrl and formJsonData create an empty extraParams map
 * when none is set and keep it, so getExtraParams can change from null to an empty map after
 * either call.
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

import java.util.HashMap;
import java.util.Map;

public class SetSearchParams implements PoiSearchParams, OfflineableSearchParams, ExtraSearchParams {

    private String word;

    private int pageNum;

    private int resultNum;

    private MapBound mapBound;

    private MapBound arBound;

    /**
     * Raw bound string from the constructor, sent as "b" verbatim without conversion.
     */
    private String bound;

    private Point location;

    private int level;

    private String uid;

    /**
     * Backs both the deprecated setCity and setCityId/getCityId, so either setter replaces the
     * "-1" default.
     */
    private String city;

    /**
     * Sent under the key "from"; it is replaced whenever setExtraParams runs paramFilter.
     */
    private String form;

    private Map<String, String> extraParams;

    private boolean isOfflineSearch;

    /** 室内图扩展参数:需要请求的楼层 id */
    private String floorId;

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public SetSearchParams(String word, String uid, int zoomLevel, String bound, int pageNum, int resultNum) {
        this.word = word;
        this.uid = uid;
        this.pageNum = pageNum;
        level = zoomLevel;
        this.bound = bound;
        this.resultNum = resultNum;
        form = null;
        city = "-1";
    }

    /**
     * Writes the current fields into the JSON form. The extra map gets a center_rank entry before
     * it is serialized, which mutates the caller's map.
     */
    protected void addRequestUrl(JsonBuilder json) {
        json.key("l").value(level);
        json.key("pn").value(pageNum);
        json.key("rn").value(resultNum);
        json.putStringValue("wd", word);
        json.putStringValue("from", form);
        json.putStringValue("c", city);
        json.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        json.putObjectValue("ar", SearchParamUtils.convertMapBoundToJson(arBound));
        json.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        if (extraParams == null) {
            extraParams = new HashMap<String, String>();
        }
        // center_rank is "3" when a "distance" key is present and "2" otherwise, e.g.
        // {"distance":"500"} gives "3"; any center_rank the caller supplied is overwritten.
        extraParams.put("center_rank", extraParams.containsKey("distance") ? "3" : "2");
        json.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
    }

    /**
     * Passes the current form, the key "from" and the extra map to SearchParamUtils.filterParam
     * and keeps its result as the new form.
     */
    private void paramFilter() {
        form = SearchParamUtils.filterParam(form, "from", extraParams);
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.AREA_SEARCH;
    }

    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    @Override
    public String getWord() {
        return word;
    }

    public MapBound getArBound() {
        return arBound;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

    public void setForm(String form) {
        this.form = form;
    }

    //deprecated，应该使用setCityId的方式
    @Deprecated
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        // The filter runs after the assignment so it sees the new map; a null map still reaches
        // filterParam.
        paramFilter();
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
    public MapBound getMapBound() {
        return mapBound;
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
        return city;
    }

    @Override
    public void setCityId(String id) {
        city = id;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams params = new EngineParams(urlProvider.getSETSearchUrl());
        params.addQueryParam("qt", "set");
        params.addQueryParam("ie", "utf-8");

        params.addQueryParam("l", level);

        // Unlike OneSearchParams, the keyword is added without URL encoding.
        params.addQueryParam("wd", word);
        params.addQueryParam("pn", pageNum);
        params.addQueryParam("rn", resultNum);
        // With uid "abc" and no floor this gives "uid:abc,rule:filt"; with floor "F1" it gives
        // "uid:abc,rule:filt,floor:F1". A null uid becomes the text "null" through string
        // concatenation.
        if (TextUtils.isEmpty(floorId)) {
            params.addQueryParam("scenic_parameters", "uid:" + uid + "," + "rule:filt");
        } else {
            params.addQueryParam("scenic_parameters", "uid:" + uid + "," + "rule:filt" + "," + "floor:" + floorId);
        }
        if (!TextUtils.isEmpty(form)) {
            params.addQueryParam("from", form);
        }

        // The new empty map is stored in the field, not just used locally.
        if (extraParams == null) {
            extraParams = new HashMap<String, String>();
        }

        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            params.addQueryParam(entry.getKey(), entry.getValue());
        }
        // When both mapBound and bound are set, addQueryParam is called twice with "b", mapBound
        // first. mapBound is also sent separately as "mapbound".
        if (mapBound != null) {
            params.addQueryParam("b", mapBound.toQuery());
        }
        if (bound != null) {
            params.addQueryParam("b", bound);
        }
        if (mapBound != null) {
            params.addQueryParam("mapbound", mapBound.toQuery());
        }

        // Always "2" here, whether or not extra params contain "distance", and it is added after
        // any center_rank from the extra map.
        params.addQueryParam("center_rank", "2");
        params.addQueryParam("rp_format", "pb");
        // rp_version and rp_oue both take the USE_UNICODE native type.
        params.addQueryParam("rp_version", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
        params.addQueryParam("rp_oue", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
        params.addQueryParam("rp_filter", "simplified");
        params.setBusinessid(SearchBusinessId.SET);
        params.setCached(true);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(214);
        params.setResultType(303);
        params.setOfflineSearch(isOfflineSearch);
        params.setMmproxy(false);
        return params.toString();
    }
}
