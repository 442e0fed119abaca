/*
 * Builds a reverse-geocode query from a point, an optional floor id and extra integer parameters,
 * asking for protobuf replies with business id RGCID. Online queries are cached in jsonData and
 * returned unchanged until setPt, setFloorId or setExtParams clears the cache. Offline queries are
 * rebuilt on every call. setOfflineSearch does not clear the cache, so switching back to online
 * returns the last online string if one is still held. A point must be set before the first build.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;

import java.util.HashMap;
import java.util.Map;

public class ReverseGeoCodeSearchParams implements OfflineableSearchParams {
    private Point mPt;
    private String floorId;
    /**
     * Private copy of the caller's map; the getter and setter copy on the way out and in, so
     * outside edits cannot change a cached query.
     */
    private Map<String, Integer> extParams = new HashMap<>();
    private boolean isOfflineSearch;
    /**
     * Holds the last online query; setting the point, floor or extra params clears it.
     */
    private String jsonData;

    public Point getPt() {
        return mPt;
    }

    public void setPt(Point pt) {
        mPt = pt;
        jsonData = null;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
        jsonData = null;
    }

    public Map<String, Integer> getExtParams() {
        // Returns a fresh copy, so changing it has no effect until it is passed back through
        // setExtParams.
        return new HashMap<>(extParams);
    }

    /**
     * A null map is ignored, which keeps the previous entries and any cached query; an empty map
     * clears all entries.
     */
    public void setExtParams(Map<String, Integer> extParams) {
        if (extParams == null) {
            return;
        }
        this.extParams.clear();
        this.extParams.putAll(extParams);
        jsonData = null;
    }

    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        // Online requests are built once and reused until a setter changes them
        if (!isOfflineSearch && !TextUtils.isEmpty(jsonData)) {
            return jsonData;
        }
        EngineParams engineParams = new EngineParams(urlProvider.getReverseGeoCodeSearchUrl());
        // mPt is dereferenced without a check, so building before setPt fails; "%f" gives six
        // decimals, for example 12.5 becomes "12.500000".
        engineParams.addQueryParam("x", String.format("%f", mPt.getDoubleX()));
        engineParams.addQueryParam("y", String.format("%f", mPt.getDoubleY()));
        engineParams.addQueryParam("floor", floorId);
        engineParams.addQueryParam("qt", "rgc");
        if (extParams != null) {
            for (Map.Entry<String, Integer> entry : extParams.entrySet()) {
                // Extra entries go in before qt and rp_format are added, in HashMap iteration
                // order.
                engineParams.addQueryParam(entry.getKey(), entry.getValue());
            }
            // extf defaults to 0 unless the caller supplied it; a supplied value, even 0, is not
            // duplicated.
            if (!extParams.containsKey("extf")) {
                engineParams.addQueryParam("extf", 0);
            }
        }
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.setBusinessid(SearchBusinessId.RGCID);
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(203);
        engineParams.setResultType(932);
        engineParams.setOfflineSearch(isOfflineSearch);
        // Only online queries are cached. Offline queries are rebuilt on every call.
        if (!isOfflineSearch) {
            jsonData = engineParams.toString();
            return jsonData;
        }
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.REVERSE_GEO_CODE_SEARCH;
    }
}
