/*
 * Holds the inputs of a search for places along a route from a start node to an end node,
 * optionally through via nodes. formJsonData turns these into an EngineParams query for the B-near
 * search URL. Start, end and word are fixed at construction, while setViaNodes appends, so via
 * nodes accumulate across calls.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BNearSearchParams implements SearchParams {
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private String word;
    private List<RouteNodeInfo> viaNodes = new LinkedList<>();
    private Map<String, Object> param = new HashMap<>();

    public BNearSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode, String word) {
        // All three arguments are required; a null throws NullPointerException before any field is
        // set.
        if (startNode == null || endNode == null || word == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
        this.word = word;
    }

    public void setViaNodes(List<RouteNodeInfo> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each given node takes the start node's city. This writes into the caller's node
            // objects before they are appended.
            list.get(i).setCity(startNode.getCity());
        }
        viaNodes.addAll(list);
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.B_NEAR_SEARCH;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams params = new EngineParams(urlProvider.getBNearSearchUrl());
        params.addQueryParam("qt", "wplaceapi");
        params.addQueryParam("action", "croutesearch");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("sn", startNode.toQuery());
        params.addQueryParam("en", endNode.toQuery());
        JSONArray array = new JSONArray();
        for (int i = 0; i < viaNodes.size(); i++) {
            JSONObject nodeObj = null;
            try {
                // Each via node's query string is parsed as a JSON object. A node whose string
                // fails to parse is printed and skipped, so "wp" can hold fewer entries than
                // viaNodes.
                nodeObj = new JSONObject(viaNodes.get(i).toQuery());
                if (nodeObj != null) {
                    array.put(nodeObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (array != null) {
            // "wp" is sent on every call, as "[]" when there are no via nodes.
            params.addQueryParam("wp", array.toString());
        }
        // The word is never null here, but an empty word is left out.
        if (!TextUtils.isEmpty(word)) {
            params.addQueryParam("word", word);
        }
        // Mode, range 1000, start, first page and ten results are fixed values. No field or setter
        // can change them.
        params.addQueryParam("lsearch_mode", 1);
        params.addQueryParam("range", 1000);
        params.addQueryParam("lsearch_st", 0);
        params.addQueryParam("pn", 0);
        params.addQueryParam("rn", 10);
        params.addQueryParam("version", 1);
        params.addQueryParam("rp_format", "pb");
        params.setCached(true);
        params.setMmproxy(false);
        params.setMonitorAction(216);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        return params.toString();
    }
}
