/*
 * Turns a place's name, address and point into a GET request for a share link, using the URL the
 * provider gives for this search. formJsonData reads the fields at call time, so setters called
 * before it change the request. The point must be set before formJsonData runs, because it is
 * dereferenced there.
 */
package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * 获得地点的分享url入参参数
 * 
 */
public class PoiRGCShareUrlSearchParams implements SearchParams {

    static final String TAG = PoiRGCShareUrlSearchParams.class.getSimpleName();

    private Point point;

    private String name;

    private String addr;

    public PoiRGCShareUrlSearchParams(String name, Point point, String addr) {
        super();
        this.name = name;
        this.point = point;
        this.addr = addr;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        final EngineParams engineParams = new EngineParams(
                urlProvider.getPoiRgcShareUrlSearchUrl());
        engineParams.addQueryParam("qt", "cs");
        // geo joins the point's integer x and y with a pipe; for example, x 1295 and y 4825 give
        // "1295|4825". A null point throws a NullPointerException on this line.
        engineParams.addQueryParam("geo", String.format("%d|%d", point.getIntX(), point.getIntY()));
        // The name goes in as t and the address as cnt, exactly as they are held.
        engineParams.addQueryParam("t", name);
        engineParams.addQueryParam("cnt", addr);
        // All settings are applied before toString, since the returned string comes from the
        // finished EngineParams.
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.JSON);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setResultType(500);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.POIRGC_SHAREURL_SEARCH;
    }
}
