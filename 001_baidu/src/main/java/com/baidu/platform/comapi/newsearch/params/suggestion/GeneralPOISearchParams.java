/*
 * Collects a keyword, city, result count, optional coordinate strings and an optional map bound
 * through setters. formJsonData turns them into a cached GET query that asks for JSON replies.
 * Keyword, city and count are always sent. Level and bound are sent only when a bound is set.
 * Coordinates are joined into one comma-separated value.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

public class GeneralPOISearchParams implements SearchParams {

    static final String TAG = GeneralPOISearchParams.class.getSimpleName();
    private String keyword;
    private int count;
    private int cityid;
    private int level;
    /**
     * Coordinate parts, joined in array order into a single comma-separated "xy" value.
     */
    private String[] x_y;
    private MapBound mapBound;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String[] getX_Y() {
        return x_y;
    }

    public void setX_Y(String[] x_y) {
        this.x_y = x_y;
    }

    public MapBound getMapBound() {
        return mapBound;
    }

    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getGeneralPoiSearchUrl());
        engineParams.addQueryParam("qt", "bkg_data_ex");
        // The keyword is passed as-is, even when setKeyword was never called.
        engineParams.addQueryParam("wd", keyword);
        engineParams.addQueryParam("c", cityid);
        engineParams.addQueryParam("rn", count);
        // Joins with a separator before every element after the first; {"1", "2", "3"} becomes
        // "1,2,3".
        StringBuilder strBuilder = new StringBuilder();
        if (null != x_y && x_y.length > 0) {
            for(int i = 0,len = x_y.length; i< len; i++){
                if(i != 0)
                {
                    strBuilder.append(",");
                }
                strBuilder.append(x_y[i]);
            }
        }
        // "xy" is added even when x_y is null or empty, in which case the builder holds no text.
        engineParams.addQueryParam("xy", strBuilder);

        // Level depends on a bound being present; setLevel alone changes nothing in the query.
        if (null != mapBound) {
            engineParams.addQueryParam("l", level);
            engineParams.addQueryParam("b", mapBound.toQuery());
        }
        // Unlike the current-city and reverse-geocode requests, this query is marked cacheable.
        engineParams.setCached(true);
        engineParams.setDataFormat(EngineParams.DataFormat.JSON);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setResultType(510);

        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.GENERAL_POI_SEARCH;
    }
}
