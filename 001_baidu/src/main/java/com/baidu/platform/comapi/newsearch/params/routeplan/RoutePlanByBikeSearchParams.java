/*
 * Gathers a cycling route query and turns it into a GET request string through formJsonData, or
 * into JSON fields through addRequestUrl. Start and end nodes are required; cities, view bound,
 * zoom, page size, way points and extra key–value pairs are optional. Setters only record values
 * and both builders read the fields at call time, so every setter must run before the build. The
 * vehicle value does not come from this object but from Android shared preferences, read on each
 * formJsonData call.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.MLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自行车路线搜索
 *
 */
public class RoutePlanByBikeSearchParams extends AbstractRoutePlanSearchParams {
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private String startCityId;
    private String endCityId;
    private String currentCityId;
    private int zoomLevel;
    private MapBound mapBound;
    /**
     * Kept positive by setCountPerPage, so lrn is always sent.
     */
    private int countPerPage = 15; // 默认取值15条
    /**
     * Way points accumulate across setViaNodes calls and are not cleared in this class.
     */
    private List<RouteNodeInfo> viaNodes = new LinkedList<RouteNodeInfo>();
    /**
     * This private map hides the base class field of the same name, so both builders read only
     * entries merged by setExtParams.
     */
    private Map<String, Object> param = new HashMap<String, Object>();

    /**
     * Shared-preferences key, under walknavi_preference, whose int value formJsonData sends as
     * vehicle; 0 when absent.
     */
    public static final String BIKE_ROUTE_PLAN_MODE = "bike_route_plan_mode";

    public RoutePlanByBikeSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        if (startNode == null || endNode == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
    }

    /**
     * Extra params are merged after the null checks, so a null start or end still throws before
     * any map work.
     */
    public RoutePlanByBikeSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode, Map<String, Object> params) {
        this(startNode, endNode);
        if (params != null) {
            setExtParams(params);
        }
    }

    /**
     * 终点城市id 未设置返回车上关键字最优的城市
     *
     * @param endCityId
     */
    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    /**
     * 起点城市id 未设置返回车上关键字最优的城市
     *
     * @param startCityId
     */
    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    /**
     * 设置当前城市id
     *
     * @param currentCityId 当前城市id
     */
    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    /**
     * 扩展参数接口，不同的参数类型添加不同的KV定义
     */
    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null) {
            return;
        }
        this.param.putAll(param);
    }

    /**
     * 设置可视区域
     *
     * @param mapBound 可视区域，已设置时复制其左下角与右上角坐标
     */
    public void setMapBound(MapBound mapBound) {
        // The first bound is kept by reference; later calls copy both corners into it, so a null
        // argument then throws NullPointerException on the field read.
        if (this.mapBound == null) {
            this.mapBound = mapBound;
        } else {
            this.mapBound.leftBottomPt.setTo(mapBound.leftBottomPt);
            this.mapBound.rightTopPt.setTo(mapBound.rightTopPt);
        }
    }

    /**
     * 设置区域缩放级别
     *
     * @param zoomLevel 区域缩放级别，有效值为（1-20）
     */
    public void setZoomLevel(int zoomLevel) {
        // Only 1 to 20 is accepted; other values are ignored, and the 0 default keeps zoom out of
        // both builders.
        if (zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }
    }

    /**
     * 设置每页返回个数
     *
     * @param countPerPage 有效值为大于0
     */
    public void setCountPerPage(int countPerPage) {
        if (countPerPage > 0) {
            this.countPerPage = countPerPage;
        }
    }

    /**
     * 设置途经点
     *
     * @param wayPoints
     */
    public void setViaNodes(List<RouteNodeInfo> wayPoints) {
        // Each way point's city is overwritten with the start city as it stands now, so
        // setStartCityId must run first; a later change does not reach nodes already added.
        for (int i = 0; i < wayPoints.size(); i++) {
            wayPoints.get(i).setCity(startCityId);
        }
        this.viaNodes.addAll(wayPoints);
    }

    /**
     * Expects the caller's builder to have an object open, since it writes bare keys. Node objects
     * come from appendJsonBuilder, extra entries are written as strings, and version "4" follows
     * them inside "param".
     */
    protected void addRequestUrl(JsonBuilder json) {
        json.key("sn");
        startNode.appendJsonBuilder(json);
        json.key("en");
        endNode.appendJsonBuilder(json);
        if (!TextUtils.isEmpty(currentCityId)) {
            json.key("c").value(currentCityId);
        }
        if (!TextUtils.isEmpty(startCityId)) {
            json.key("sc").value(startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            json.key("ec").value(endCityId);
        }
        if (countPerPage > 0) {
            json.key("lrn").value(countPerPage);
        }
        if (zoomLevel > 0) {
            json.key("l").value(zoomLevel);
        }
        if (mapBound != null) {
            json.key("b").object();
            json.key("ll_x").value((double) mapBound.leftBottomPt.getIntX());
            json.key("ll_y").value((double) mapBound.leftBottomPt.getIntY());
            json.key("ru_x").value((double) mapBound.rightTopPt.getIntX());
            json.key("ru_y").value((double) mapBound.rightTopPt.getIntY());
            json.endObject();
        }
        json.key("param").object();
        if (!this.param.isEmpty()) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                Object value = entry.getValue();
                json.putStringValue(entry.getKey(), String.valueOf(value));
            }
        }
        json.putStringValue("version", "4");
        json.endObject();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_BIKE;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(provider.getRoutePlanByBikeUrl());
        params.addQueryParam("qt", "cycleplan");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("sn", startNode.toQuery());
        params.addQueryParam("en", endNode.toQuery());
        int vehicle = 0;
        // Read fresh on every call, so a mode saved in preferences affects the next request
        // without touching this object.
        SharedPreferences prefs = JNIInitializer.getCachedContext().getSharedPreferences("walknavi_preference",
                Context.MODE_PRIVATE);
        vehicle = prefs.getInt(BIKE_ROUTE_PLAN_MODE, 0);
        params.addQueryParam("vehicle", vehicle);
        JSONArray wpJsonArray = new JSONArray();
        // Each way point's query string is parsed back into a JSONObject; a node that fails to
        // parse is skipped, so wp may hold fewer entries than viaNodes, and with no way points it
        // is "[]".
        for (int i = 0; i < this.viaNodes.size(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(this.viaNodes.get(i).toQuery());
                if (jsonObject != null) {
                    wpJsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (wpJsonArray != null) {
            params.addQueryParam("wp", wpJsonArray.toString());
        }
        // A current city takes the place of bound and zoom: with c set, b and l are never sent.
        if (!TextUtils.isEmpty(currentCityId)) {
            params.addQueryParam("c", currentCityId);
        } else {
            if (mapBound != null) {
                params.addQueryParam("b", mapBound.toQuery());
            }
            if (zoomLevel > 0) {
                params.addQueryParam("l", zoomLevel);
            }
        }
        if (!TextUtils.isEmpty(startCityId)) {
            params.addQueryParam("sc", startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            params.addQueryParam("ec", endCityId);
        }
        // Extra entries are added after the fixed keys above and before version and the rp_ keys.
        if (!this.param.isEmpty()) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        params.addQueryParam("version", 6);
        if (countPerPage > 0) {
            params.addQueryParam("lrn", countPerPage);
        }
        params.addQueryParam("rp_version", 1);
        params.addQueryParam("rp_format", "pb");
        params.addQueryParam("rp_oue", 1);
        params.addQueryParam("spath_type", 1);
        params.setBusinessid(SearchBusinessId.CYCLEPLAN);
        params.setCached(true);
        params.setMmproxy(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(208);
        params.setBusinessid(SearchBusinessId.CYCLEPLAN);
        MLog.e("tag","formJsonData:"+params.toString());
        return params.toString();
    }
}
