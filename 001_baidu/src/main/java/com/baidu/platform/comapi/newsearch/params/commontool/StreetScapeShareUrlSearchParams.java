/*
 * Builds a panorama share request. formJsonData first composes a view link from the id, type,
 * rotation and overlooking, and adds pid and iid when they are set. It then posts that whole link
 * as one url parameter. The constructor does not take pid and iid, so they appear only if their
 * setters are called before formJsonData.
 */
package com.baidu.platform.comapi.newsearch.params.commontool;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * 获得全景的分享url入参参数
 * 
 */
public class StreetScapeShareUrlSearchParams implements SearchParams {

    static final String TAG = StreetScapeShareUrlSearchParams.class.getSimpleName();

    private String id;

    private String type;

    private String pid;

    private String iid;

    /**
     * Sent unchanged as heading in the composed link.
     */
    private int rotation;

    /**
     * Not sent as it is: formJsonData turns it into the pitch value.
     */
    private int overlooking;

    public StreetScapeShareUrlSearchParams(String id, String type, int rotation, int overlooking) {
        super();
        this.id = id;
        this.type = type;
        this.rotation = rotation;
        this.overlooking = overlooking;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOverlooking() {
        return overlooking;
    }

    public void setOverlooking(int overlooking) {
        this.overlooking = overlooking;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        final EngineParams engineParams = new EngineParams(
                urlProvider.getStreetScapeShareUrlSearchUrl());
        StringBuilder data = new StringBuilder("http://wapmap.baidu.com/s");
        // Pitch is the negation of 90 plus overlooking. For example, overlooking 0 gives pitch -90
        // and overlooking 10 gives -100. Rotation passes into heading as it is.
        data.append(String.format("?heading=%d&pitch=%d", rotation, -(90 + overlooking)));
        // id and type are URL-encoded because they are embedded in a link that is itself sent as a
        // parameter value.
        data.append("&panoid=").append(EngineParams.urlencode(id));
        data.append("&panotype=").append(EngineParams.urlencode(type));
        // TextUtils.isEmpty treats null and "" alike, so an unset or empty pid leaves the pid
        // parameter out of the link altogether; iid below follows the same rule.
        if (!TextUtils.isEmpty(pid)) {
            data.append("&pid=").append(EngineParams.urlencode(pid));
        }
        if (!TextUtils.isEmpty(iid)) {
            data.append("&iid=").append(EngineParams.urlencode(iid));
        }
        // The whole composed link travels in the POST body, and only qt goes into the query
        // string.
        engineParams.addPostParam("url", data);
        engineParams.addQueryParam("qt", "share");
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.JSON);
        engineParams.setMethod(EngineParams.HttpMethod.POST);
        engineParams.setResultType(500);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.STREETSCAPE_SHAREURL_SEARCH;
    }

}
