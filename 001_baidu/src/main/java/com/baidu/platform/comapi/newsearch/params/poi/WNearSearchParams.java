/*
 * Collects a route's start and end nodes, a keyword and optional waypoints, then emits a GET
 * request that searches for places along that route. The constructor rejects null arguments.
 * setViaNodes gives each waypoint the start node's city and appends it. formJsonData serializes
 * each node through toQuery, parsing waypoint queries into a JSON array sent as "wp", and adds
 * fixed search mode, range, paging and format values before returning the EngineParams string.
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

/**
 * Search for places matching a keyword near the route from a start node to an end node, with
 * optional via nodes.
 */
public class WNearSearchParams implements SearchParams {
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private String word;
    /**
     * waypoints
     */
    private List<RouteNodeInfo> viaNodes = new LinkedList<RouteNodeInfo>();
    private Map<String, Object> param = new HashMap<String, Object>();

    /**
     * Throwing on any null argument lets formJsonData call toQuery on both endpoints and read word
     * without further checks.
     */
    public WNearSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode, String word) {
        if (startNode == null || endNode == null || word == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
        this.word = word;
    }

    /**
     * Mutates the caller's nodes by overwriting their city with the start node's city before
     * appending. Repeated calls accumulate waypoints rather than replacing them, and a null list
     * is ignored.
     */
    public void setViaNodes(List<RouteNodeInfo> viaNodes) {
        if (viaNodes == null) {
            return;
        }
        for (int i = 0; i < viaNodes.size(); i++) {
            viaNodes.get(i).setCity(startNode.getCity());
        }

        this.viaNodes.addAll(viaNodes);
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.W_NEAR_SEARCH;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams params = new EngineParams(urlProvider.getWNearSearchUrl());

        params.addQueryParam("qt", "wplaceapi");
        params.addQueryParam("action", "wroutesearch");

        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("sn", startNode.toQuery());
        params.addQueryParam("en", endNode.toQuery());

        JSONArray vlist = new JSONArray();
        // Each waypoint's toQuery must yield a JSON object string; one that fails to parse is
        // logged and skipped. For example, three waypoints with one bad string give a two-element
        // array.
        for (int i = 0; i < viaNodes.size(); i++) {
            JSONObject vnode = null;
            try {
                vnode = new JSONObject(viaNodes.get(i).toQuery());
                if (vnode != null) {
                    vlist.put(vnode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (vlist != null) {
            // vlist is created above and never null, so wp is always sent, as "[]" when there are
            // no waypoints.
            params.addQueryParam("wp", vlist.toString());
        }
        // word is non-null by construction, but an empty keyword is left out of the request.
        if (!TextUtils.isEmpty(word)) {
            params.addQueryParam("word", word);
        }

        // 搜索模式
        params.addQueryParam("lsearch_mode", 1);
        // 周边搜索的距离范围
        params.addQueryParam("range", 1000);
        // 召回方式
        params.addQueryParam("lsearch_st", 0);
        // 页数
        params.addQueryParam("pn", 0);
        // 批数
        params.addQueryParam("rn", 10);

        //RP类型设置
        params.addQueryParam("version", 1);
        //按照proto格式获取接口数据
        params.addQueryParam("rp_format", "pb");
        //数据是否能从缓存中获取
        params.setCached(true);
        //设置是否支持MM代理
        params.setMmproxy(false);
        //设置监控上报的参数值
        params.setMonitorAction(216);
        //设置数据接口解析方式
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        //设置请求方式
        params.setMethod(EngineParams.HttpMethod.GET);
        // With the fixed values above, every request asks for page 0 with 10 results within range
        // 1000, whatever the caller passed.
        return params.toString();
    }
}
