/*
 * Builds the bus suggestion query from setter fields: keyword, city id, type, an optional map
 * bound with level, an optional location and an optional search city. formJsonData returns a
 * cacheable GET query whose reply format follows dataFormat, protobuf unless changed. Keyword,
 * city id and type are always sent; level and bound only with a bound, and the location only with
 * a point. It matches SuggestionSearchParams except that it sends no qt, st or offline flag and
 * adds searchCity.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

public class RtBusSuggestionSearchParams implements SearchParams {
    private String keyword;
    private int cityId;
    private int type;
    private MapBound mapBound;
    private int level;
    private Point pt;
    /**
     * 0 means "send no searchCity parameter"; any non-zero id is sent as-is.
     */
    private int searchCity;
    /**
     * Also decides the rp_format parameter: only PROTOBUF adds "rp_format=pb", while any other
     * format sends no rp_format.
     */
    private EngineParams.DataFormat dataFormat = EngineParams.DataFormat.PROTOBUF;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public MapBound getMapBound() {
        return mapBound;
    }

    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Point getPt() {
        return pt;
    }

    public void setPt(Point pt) {
        this.pt = pt;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSearchCity() {
        return searchCity;
    }

    public void setSearchCity(int searchCity) {
        this.searchCity = searchCity;
    }

    public void setDataFormat(EngineParams.DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getRtBusSuggestSearchUrl());
        engineParams.addQueryParam("wd", keyword);
        engineParams.addQueryParam("cid", cityId);
        engineParams.addQueryParam("type", type);
        if (null != mapBound) {
            // Level is sent only together with the bound, so setLevel without setMapBound has no
            // effect.
            engineParams.addQueryParam("l", level);
            engineParams.addQueryParam("b", mapBound.toQuery());
        }
        if (null != pt) {
            // The location is sent in whatever text form Point.toQuery produces.
            engineParams.addQueryParam("loc", pt.toQuery());
        }
        if (dataFormat == EngineParams.DataFormat.PROTOBUF) {
            engineParams.addQueryParam("rp_format", "pb");
        }
        if(searchCity != 0)
        {
            engineParams.addQueryParam("searchCity", searchCity);
        }
        engineParams.addQueryParam("highlight_flag", "2");
        engineParams.setCached(true);
        // The same dataFormat that chose rp_format above is given to EngineParams, so the request
        // and the reply handling agree.
        engineParams.setDataFormat(dataFormat);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(202);
        engineParams.setResultType(506);

        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.SUGGESTION_SEARCH;
    }
}
