/*
 * Builds the request for the city-at-this-view lookup from the visible map rectangle, the zoom
 * level and two city ids, all set beforehand through setters. formJsonData reads the fields and
 * returns a GET query with caching off, JSON replies, phone info attached and the offline flag
 * passed through. mapBound must be set before formJsonData is called, because its corner points
 * are read without a null check.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;

public class CurrentCitySearchParams implements OfflineableSearchParams {
    private MapBound mapBound;
    private int level;
    private int mapCityId;
    /**
     * locCityId and mapCityId are sent as city_id and mcid; both default to 0 and are sent even
     * when unset.
     */
    private int locCityId;
    private boolean isOfflineSearch;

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

    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

    public int getMapCityId() {
        return mapCityId;
    }

    public void setMapCityId(int mapCityId) {
        this.mapCityId = mapCityId;
    }

    public int getLocCityId() {
        return locCityId;
    }

    public void setLocCityId(int locCityId) {
        this.locCityId = locCityId;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {

        EngineParams engineParams = new EngineParams(urlProvider.getCurrentCitySearchUrl());

        engineParams.addQueryParam("qt", "cen");
        // Lays out the bound as "leftX,bottomY;rightX,topY"; corners at (10,20) and (30,40) give
        // "10,20;30,40".
        engineParams.addQueryParam("b", String.format("%d,%d;%d,%d", mapBound.leftBottomPt.getIntX(),
                mapBound.leftBottomPt.getIntY(),mapBound.rightTopPt.getIntX(),mapBound.rightTopPt.getIntY()));
        // The level is always sent, as 0 if setLevel was never called.
        engineParams.addQueryParam("l", level);
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("tn", "wl01");
        engineParams.addQueryParam("oue", 0);
        engineParams.addQueryParam("city_id", locCityId);
        engineParams.addQueryParam("mcid", mapCityId);

        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.JSON);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setResultType(4);
        // The offline choice goes to EngineParams unchanged; this class builds the same query in
        // both modes.
        engineParams.setOfflineSearch(isOfflineSearch);
        engineParams.setPhoneInfo(true);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.CURRENT_CITY_SEARCH;
    }
}
