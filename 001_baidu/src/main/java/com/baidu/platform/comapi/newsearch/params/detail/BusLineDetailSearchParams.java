/*
 * Describes a bus line detail request for one line uid in one city, sent as a GET that expects a
 * protobuf reply. The constructor copies the caller's extra map, and getExtParams returns a fresh
 * copy, so outside code cannot change the stored extras. formJsonData appends those extras after
 * its fixed query parameters.
 */
package com.baidu.platform.comapi.newsearch.params.detail;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

import java.util.HashMap;
import java.util.Map;

public class BusLineDetailSearchParams implements SearchParams {

    static final String TAG = BusLineDetailSearchParams.class.getSimpleName();

    private String uid;

    private String cityId;

    /**
     * Never null: it starts empty and is filled only by the constructor's copy.
     */
    private Map<String, String> extParams = new HashMap<>();

    public BusLineDetailSearchParams(String uid, String cityId, Map<String, String> extParams) {
        super();
        this.uid = uid;
        this.cityId = cityId;
        // A null or empty map leaves the extras empty instead of failing.
        if (extParams != null && !extParams.isEmpty()) {
            this.extParams.putAll(extParams);
        }
    }

    public Map<String, String> getExtParams() {
        return new HashMap<String, String>(extParams);
    }

    public String getUid() {
        return uid;
    }

    public String getCityId() {
        return cityId;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        final EngineParams engineParams = new EngineParams(urlProvider.getBuslineDetailSearchUrl());
        engineParams.addQueryParam("qt", "bsl");
        engineParams.addQueryParam("rt_info", 1);
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("oue", 0);
        engineParams.addQueryParam("c", cityId);
        engineParams.addQueryParam("uid", uid);
        engineParams.addQueryParam("ugc_num", 2);
        // t is the current time in milliseconds, so two calls on the same object produce different
        // strings.
        engineParams.addQueryParam("t", System.currentTimeMillis());
        // Extras are added after the fixed keys. If an extra reuses a key such as c or uid,
        // whether it replaces the earlier value or adds a second one depends on addQueryParam.
        if (!extParams.isEmpty()) {
            for (Map.Entry<String, String> entry : extParams.entrySet()) {
                engineParams.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        // rp_format=pb is sent alongside the PROTOBUF data format set just above.
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(209);
        engineParams.setResultType(941);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.BUSLINE_DETAIL_SEARCH;
    }

}
