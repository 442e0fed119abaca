/*
 * Holds the inputs of a forced keyword search in a city. It builds the request either into a
 * JsonBuilder through addRequestUrl or as an EngineParams query for the force-search URL through
 * formJsonData. Extras are stored as given, with no "from" filtering and no "center_rank" entry,
 * and the city id is sent as "c" on both paths. Extras stay null until setExtraParams is called.
 * formJsonData then skips them, while addRequestUrl hands the null map to convertMapToJson.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.SearchParamUtils;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.Map;

public class ForceSearchParams implements PoiSearchParams, ExtraSearchParams {
    private String word;
    private int level;
    private MapBound mapBound;
    private int pageNum;
    private int resultNum;
    private Point location;
    private String cityId;
    private Map<String, String> extraParams;

    public ForceSearchParams(String word, MapBound mapBound, int level, Point loc, int pageNum) {
        this.word = word;
        this.level = level;
        this.mapBound = mapBound;
        this.pageNum = pageNum;
        this.location = loc;
        // The defaults are city "-1", ten results per page and no extras.
        cityId = "-1";
        resultNum = 10;
        extraParams = null;
    }

    protected void addRequestUrl(JsonBuilder builder) {
        builder.key("l").value(level);
        builder.key("pn").value(pageNum);
        builder.key("rn").value(resultNum);
        builder.putStringValue("wd", word);
        builder.putStringValue("c", cityId);
        builder.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        builder.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        // The extras go out as-is, which may be null if setExtraParams was never called.
        builder.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.FORCE_SEARCH;
    }

    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    @Override
    public void setExtraParams(Map<String, String> params) {
        // Stores the caller's map by reference, so later changes to that map show up in the next
        // request.
        extraParams = params;
    }

    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @Override
    public String getWord() {
        return word;
    }

    @Override
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public int getPageNum() {
        return pageNum;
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
        return cityId;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams params = new EngineParams(urlProvider.getForceSearchUrl());
        params.addQueryParam("qt", "con");
        params.addQueryParam("ie", "utf-8");
        // The word is added without URL encoding. The city id is always sent, as "-1" unless
        // setCityId was called.
        params.addQueryParam("wd", word);
        params.addQueryParam("c", cityId);
        params.addQueryParam("l", level);
        params.addQueryParam("pn", pageNum);
        params.addQueryParam("rn", resultNum);
        if (mapBound != null) {
            params.addQueryParam("b", mapBound.toQuery());
        }
        // Extras are added after the map bound and before "loc". With null extras the loop is
        // skipped entirely.
        if (extraParams != null) {
            for (Map.Entry<String, String> param : extraParams.entrySet()) {
                params.addQueryParam(param.getKey(), param.getValue());
            }
        }
        // The location is included only when one was given.
        if (location != null) {
            params.addQueryParam("loc", location.toQuery());
        }
        params.addQueryParam("rp_format", "pb");
        // Marks the request as a cached protobuf GET with monitor action 205. No business id,
        // result type or offline flag is set here.
        params.setCached(true);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(205);
        params.setMmproxy(false);
        return params.toString();
    }
}
