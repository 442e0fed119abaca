/*
 * Wraps a short share id in a POST request that reads a shared item back by that id. Only the id
 * varies between requests.
 */
package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * 根据短分享url获取point入参参数
 * 
 */
public class PoiRGCShortUrlSearchParams implements SearchParams {

    static final String TAG = PoiRGCShortUrlSearchParams.class.getSimpleName();

    private String id;

    public PoiRGCShortUrlSearchParams(String id) {
        super();
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        final EngineParams engineParams = new EngineParams(
                urlProvider.getPoiRgcShortUrlSearchUrl());
        // act and shareId go into the POST body, while qt stays in the query string, so the id is
        // not part of the request URL.
        engineParams.addPostParam("act", "read_share");
        engineParams.addPostParam("shareId", id);
        engineParams.addQueryParam("qt", "share");
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.JSON);
        // The method must be POST here, because the request's data was added with addPostParam
        // rather than addQueryParam.
        engineParams.setMethod(EngineParams.HttpMethod.POST);
        engineParams.setResultType(33);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.POIRGC_BY_SHORTURL_SEARCH;
    }
}
