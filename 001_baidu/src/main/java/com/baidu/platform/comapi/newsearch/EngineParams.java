/*
 * Builds one engine request step by step and writes it out. The add methods fill insertion-ordered
 * maps. The setters fill flags that default to zero, false, JSON and GET. toString writes
 * everything as one JSON object through JsonBuilder: the query params as a single joined string,
 * the post params as a nested object. Nothing is checked, so the url and the values are sent as
 * given.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One engine request: the url, its query params in the order added, the post params and the
 * settings the search params give. toString is the JSON request handed to the search engine.
 */
public class EngineParams {

    public enum DataFormat {
        PROTOBUF,
        JSON
    }

    public enum HttpMethod {
        GET,
        POST
    }

    private final String url;
    /**
     * LinkedHashMap keeps the order in which keys were first added, which fixes the order of the
     * joined query string.
     */
    private final Map<String, String> queryParams = new LinkedHashMap<String, String>();
    private final Map<String, String> postParams = new LinkedHashMap<String, String>();

    private int businessid;
    private boolean cached;
    private DataFormat dataFormat = DataFormat.JSON;
    private HttpMethod method = HttpMethod.GET;
    private int monitorAction;
    private int resultType;
    private boolean offlineSearch;
    private boolean mmproxy;
    private boolean hasNewSign;
    private String geoname;
    private boolean phoneInfo;

    public EngineParams(String url) {
        this.url = url;
    }

    public static String urlencode(String value) {
        // Query values are stored as given, so a value holding "&" or "=" must go through this
        // first to keep the joined query intact.
        return URLEncodeUtils.urlEncode(value);
    }

    /**
     * A null value is not sent; adding a key again replaces its value in its first place.
     */
    public void addQueryParam(String key, Object value) {
        if (value != null) {
            // String.valueOf turns numbers and booleans into text, e.g. 3 becomes "3" and true
            // becomes "true".
            queryParams.put(key, String.valueOf(value));
        }
    }

    /**
     * Null when the key was never added, or only ever added with a null value.
     */
    public String getQueryParam(String key) {
        return queryParams.get(key);
    }

    public void addPostParam(String key, Object value) {
        // A null value neither adds the key nor removes an earlier value; the same holds for query
        // params.
        if (value != null) {
            postParams.put(key, String.valueOf(value));
        }
    }

    public void setBusinessid(int businessid) {
        this.businessid = businessid;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setDataFormat(DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setMonitorAction(int monitorAction) {
        this.monitorAction = monitorAction;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setOfflineSearch(boolean offlineSearch) {
        this.offlineSearch = offlineSearch;
    }

    public void setMmproxy(boolean mmproxy) {
        this.mmproxy = mmproxy;
    }

    public void setHasNewSign(boolean hasNewSign) {
        this.hasNewSign = hasNewSign;
    }

    public void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    public void setPhoneInfo(boolean phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    /**
     * The query params joined as "k1=v1&k2=v2", values as given.
     */
    private String buildQuery() {
        // Adding "qt"="s" then "wd"="x" gives "qt=s&wd=x"; with no params the result is "", and
        // "&" goes only between pairs.
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return query.toString();
    }

    @Override
    public String toString() {
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        builder.putStringValue("url", url);
        builder.key("query").value(buildQuery());
        // An empty post map leaves out the "post" key entirely instead of writing an empty object.
        if (!postParams.isEmpty()) {
            builder.key("post").object();
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                builder.putStringValue(entry.getKey(), entry.getValue());
            }
            builder.endObject();
        }
        builder.key("businessid").value(businessid);
        builder.key("cached").value(cached);
        // Enums are written by name, e.g. "JSON" and "GET" for the defaults.
        builder.key("data_format").value(dataFormat.name());
        builder.key("method").value(method.name());
        builder.key("monitor_action").value(monitorAction);
        builder.key("result_type").value(resultType);
        builder.key("offline").value(offlineSearch);
        builder.key("mmproxy").value(mmproxy);
        builder.key("new_sign").value(hasNewSign);
        // geoname stays null unless setGeoname was called, and is passed to putStringValue even
        // when null.
        builder.putStringValue("geoname", geoname);
        builder.key("phone_info").value(phoneInfo);
        builder.endObject();
        return builder.toString();
    }
}
