/*
 * Describes a POI detail request keyed by uid, with an optional scene tag, an offline-search flag
 * and a geoname. Extras are reached through two pairs of accessors: the deprecated getExtParams
 * and setExtParams, and the ExtraSearchParams pair that delegates to them, so both pairs share one
 * map. formJsonData reads every field at call time. It marks the request as cached, sets a
 * business id, and copies the offline flag and geoname onto the EngineParams.
 */
package com.baidu.platform.comapi.newsearch.params.detail;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;

import java.util.HashMap;
import java.util.Map;

public class PoiDetailSearchParams implements OfflineableSearchParams, ExtraSearchParams {

    static final String TAG = PoiDetailSearchParams.class.getSimpleName();

    private String uid;

    /**
     * Defaults to false; when it is true, formJsonData adds scene=click.
     */
    private boolean shouldAddScene = false;

    /**
     * Never null: entries are copied in by the constructor or setter and copied out by the getter.
     */
    private Map<String, String> extParams = new HashMap<>();

    private boolean isOfflineSearch;

    private String geoname;

    public PoiDetailSearchParams(String uid, Map<String, String> extParams) {
        super();
        this.uid = uid;
        if (extParams != null && !extParams.isEmpty()) {
            this.extParams.putAll(extParams);
        }
    }

    public boolean getShouldAddScene() {
        return shouldAddScene;
    }

    public void setShouldAddScene(boolean shouldAddScene) {
        this.shouldAddScene = shouldAddScene;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Deprecated
    public Map<String, String> getExtParams() {
        return new HashMap<String, String>(extParams);
    }

    /**
     * Replaces rather than merges. A null or empty map clears the current extras, and any other
     * map becomes the full set.
     */
    @Deprecated
    public void setExtParams(Map<String, String> extParams) {
        if (extParams != null && !extParams.isEmpty()) {
            this.extParams.clear();
            this.extParams.putAll(extParams);
        } else {
            this.extParams.clear();
        }
    }

    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        setExtParams(extraParams);
    }

    @Override
    public Map<String, String> getExtraParams() {
        return getExtParams();
    }

    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

    /**
     * There is no getter and no constructor argument for this field, so if it is never set, null
     * is what reaches setGeoname in formJsonData.
     */
    public void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        final EngineParams engineParams = new EngineParams(urlProvider.getPoiDetailSearchUrl());
        engineParams.addQueryParam("qt", "infp");
        engineParams.addQueryParam("rt_info", 1);
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("uid", uid);
        engineParams.addQueryParam("t", System.currentTimeMillis());
        // scene is added only when the flag is set; otherwise the key is absent rather than sent
        // empty.
        if (shouldAddScene) {
            engineParams.addQueryParam("scene", "click");
        }
        // Extras follow uid, t and scene, and rp_format is appended after them.
        if (!extParams.isEmpty()) {
            for (Map.Entry<String, String> entry : extParams.entrySet()) {
                engineParams.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.setBusinessid(SearchBusinessId.INF);
        engineParams.setCached(true);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(211);
        engineParams.setResultType(6);
        // The offline flag and geoname are copied last, so the values current when formJsonData
        // runs are the ones sent.
        engineParams.setOfflineSearch(isOfflineSearch);
        engineParams.setGeoname(geoname);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.POI_DETAIL_SEARCH;
    }
}
