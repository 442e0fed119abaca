/*
 * Builds the general suggestion query ("qt=sug") from setter fields: keyword, city id, type, a
 * search type code, an optional map bound with level and an optional location. formJsonData
 * returns a cacheable GET query with mmproxy turned off and the offline flag passed through. The
 * reply format follows dataFormat, protobuf by default, and it also decides whether "rp_format=pb"
 * is sent. Level and bound are sent only when a bound is set, and the location only when a point
 * is set.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;

public class SuggestionSearchParams implements OfflineableSearchParams {
    private String keyword;
    private int cityId;
    private int type;
    private MapBound mapBound;
    private int level;
    private Point pt;
    private boolean isOfflineSearch;
    /**
     * Defaults to -1 and is always sent as "st", so an unset object sends "st=-1".
     */
    private int newSearchType = -1;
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

    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

    public int getNewSearchType() {
        return newSearchType;
    }

    public void setNewSearchType(int newSearchType) {
        this.newSearchType = newSearchType;
    }

    /**
     * Changes both the reply format given to EngineParams and whether rp_format=pb is sent;
     * anything other than PROTOBUF drops rp_format.
     */
    public void setDataFormat(EngineParams.DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getSuggestSearchUrl());
        engineParams.addQueryParam("qt", "sug");
        // Keyword, city id and type are sent unconditionally, so unset values go out as their
        // defaults (null, 0, 0).
        engineParams.addQueryParam("wd", keyword);
        engineParams.addQueryParam("cid", cityId);
        engineParams.addQueryParam("type", type);
        engineParams.addQueryParam("st", newSearchType);
        if (null != mapBound) {
            // setLevel only matters once a bound is set; without one neither l nor b is sent.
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
        engineParams.addQueryParam("highlight_flag", "2");
        // Of the classes here, only this one turns mmproxy off explicitly.
        engineParams.setMmproxy(false);
        engineParams.setCached(true);
        engineParams.setDataFormat(dataFormat);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(202);
        engineParams.setResultType(506);
        // Unlike ReverseGeoCodeSearchParams, nothing is cached here, so every call builds the
        // query again whether the search is offline or online.
        engineParams.setOfflineSearch(isOfflineSearch);

        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.SUGGESTION_SEARCH;
    }
}
