/*
 * Holds the inputs of a keyword POI search within the current map view and builds its request in
 * one of two ways. addRequestUrl writes keyed values into a JsonBuilder, and formJsonData builds
 * an EngineParams query for the BD search URL. The constructor takes only word, map bound, level
 * and page, and location can be filled in only through setLocation. The two paths send different
 * data. The JSON path includes city, location, area bound and a "center_rank" entry built on a
 * copy of the extras. The query path sends none of those and instead asks for unicode output with
 * the "simplified" filter. getSearchType reports AREA_SEARCH.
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

public class BDSearchParams implements PoiSearchParams, OfflineableSearchParams, ExtraSearchParams {
    private String word;
    private MapBound arBound;
    private int pageNum;
    private int resultNum;
    private MapBound mapBound;
    private int level;
    private Point location;
    private String city;
    private String form;
    private Map<String, String> extraParams;
    private boolean isOfflineSearch;

    public BDSearchParams(String searchWord, MapBound mapBound, int level, int pageNum) {
        word = searchWord;
        this.pageNum = pageNum;
        this.mapBound = mapBound;
        this.level = level;
        // The defaults are ten results per page, no "from" value and city "-1".
        resultNum = 10;
        form = null;
        city = "-1";
    }

    protected void addRequestUrl(JsonBuilder builder) {
        builder.key("l").value(level);
        builder.key("pn").value(pageNum);
        builder.key("rn").value(resultNum);
        builder.putStringValue("wd", word);
        builder.putStringValue("from", form);
        builder.putStringValue("c", city);
        builder.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        builder.putObjectValue("ar", SearchParamUtils.convertMapBoundToJson(arBound));
        builder.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        // A copy, so neither the caller's map nor formJsonData gains "center_rank".
        Map<String, String> param = extraParams == null ? new HashMap<String, String>()
                : new HashMap<String, String>(extraParams);
        // With {"distance": "500"} in the extras the copy gets "center_rank" = "3". Without that
        // key it gets "2", overwriting any value the caller supplied.
        param.put("center_rank", param.containsKey("distance") ? "3" : "2");
        builder.putObjectValue("param", SearchParamUtils.convertMapToJson(param));
    }

    private void paramFilter() {
        // Runs on every setExtraParams call and replaces form with what filterParam returns for
        // the "from" key. A later setForm call overrides it.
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

    @Deprecated
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setExtraParams(Map<String, String> params) {
        extraParams = params;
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
    public void setMapBound(MapBound bound) {
        mapBound = bound;
    }

    @Override
    public Point getLocation() {
        return location;
    }

    @Override
    public void setLocation(Point loc) {
        location = loc;
    }

    @Override
    public String getCityId() {
        return city;
    }

    @Override
    public void setCityId(String cityId) {
        city = cityId;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams params = new EngineParams(urlProvider.getBDSearchUrl());
        params.addQueryParam("qt", "bd");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("l", level);
        // The word is added as given, without URL encoding.
        params.addQueryParam("wd", word);
        params.addQueryParam("pn", pageNum);
        params.addQueryParam("rn", resultNum);
        if (!TextUtils.isEmpty(form)) {
            params.addQueryParam("from", form);
        }
        // A null extras map is replaced by an empty one and kept in the field, so getExtraParams
        // returns an empty map rather than null after this call.
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        // Extras are sent unchanged. No "center_rank" is added on this path.
        for (Map.Entry<String, String> param : extraParams.entrySet()) {
            params.addQueryParam(param.getKey(), param.getValue());
        }
        // Of the geometry fields, only the map bound is part of this query. Location is not sent
        // even when set.
        if (mapBound != null) {
            params.addQueryParam("b", mapBound.toQuery());
        }
        params.addQueryParam("rp_format", "pb");
        // The response options ask for a protobuf payload, the native value of the USE_UNICODE
        // encoding type and the "simplified" filter.
        params.addQueryParam("rp_oue", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
        params.addQueryParam("rp_filter", "simplified");
        // The request is cached, protobuf, GET, with this business id, monitor action and result
        // type plus the offline flag. Unlike the area request, no new-signature flag is set.
        params.setBusinessid(SearchBusinessId.BD);
        params.setCached(true);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(213);
        params.setResultType(302);
        params.setOfflineSearch(isOfflineSearch);
        params.setMmproxy(false);
        return params.toString();
    }
}
