/*
 * Builds the request for a walking or running route plan between a start node and an end node. The
 * constructors fix the two endpoints and the walk/run mode. Setters then store optional city IDs,
 * the map view, zoom level, page size, via nodes and extra parameters in fields. formJsonData
 * reads those fields to build the query string for the walking-plan URL, and addRequestUrl writes
 * a subset of them into a JsonBuilder. Call setStartCityId before setViaNodes, because via nodes
 * take whatever start city is set at that moment.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.MLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlanByFootSearchParams extends AbstractRoutePlanSearchParams {
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private String currentCityId;
    private String startCityId;
    private String endCityId;
    private MapBound mapBound;
    /**
     * Zero means unset. The setter accepts only 1 to 20, so "l" is emitted only after a valid
     * setZoomLevel call.
     */
    private int zoomLevel;
    /**
     * Starts at 15, and the setter rejects values below 1, so both builders always emit "lrn".
     */
    private int countPerPage = 15;
    private List<RouteNodeInfo> viaNodes = new LinkedList<RouteNodeInfo>();
    /**
     * Entries accumulate across setExtParams calls, and a repeated key keeps the later value.
     * HashMap iteration order is not fixed, so the order of these keys in the output can vary.
     */
    private Map<String, Object> extParams = new HashMap<String, Object>();
    /**
     * WALK unless a run-mode constructor is used. mRunDis and mRunIndex are sent only in RUNNING
     * mode.
     */
    private WalkSearchType mSearchType = WalkSearchType.WALK;
    private int mRunDis;//跑步距离
    private int mRunIndex;
    public enum WalkSearchType {
        WALK,//普通步行线路
        RUNNING//跑步线路
    }
    /**
     * Both endpoints are required because formJsonData and addRequestUrl dereference them with no
     * null check.
     */
    public RoutePlanByFootSearchParams(RouteNodeInfo start, RouteNodeInfo end) {
        if (start == null || end == null) {
            throw new NullPointerException();
        }
        this.startNode = start;
        this.endNode = end;
    }
    public RoutePlanByFootSearchParams(RouteNodeInfo start, RouteNodeInfo end, Map<String, Object> param) {
        this(start, end);

        if (param != null)
            setExtParams(param);
    }
    /**
     * Does not chain to the two-node constructor. A null searchType matches neither mode branch,
     * so "run" is left out of the query.
     */
    public RoutePlanByFootSearchParams(RouteNodeInfo start, RouteNodeInfo end,
                                       WalkSearchType searchType, int dis, int index) {
        if (start == null || end == null) {
            throw new NullPointerException();
        }
        this.startNode = start;
        this.endNode = end;
        this.mSearchType = searchType;
        this.mRunDis = dis;
        this.mRunIndex = index;
    }
    public RoutePlanByFootSearchParams(RouteNodeInfo start, RouteNodeInfo end,
                                       Map<String, Object> param, WalkSearchType searchType, int dis, int index) {
        this(start, end, searchType, dis, index);
        if (param != null)
            setExtParams(param);
    }
    public void setEndCityId(String cityId) {
        endCityId = cityId;
    }
    public void setStartCityId(String cityId) {
        startCityId = cityId;
    }
    public void setCurrentCityId(String cityId) {
        currentCityId = cityId;
    }
    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null)
            return;
        extParams.putAll(param);
    }
    /**
     * The first call keeps the caller's object itself. Later calls copy the new corners into that
     * stored object instead of replacing it.
     */
    public void setMapBound(MapBound mapBound) {
        if (this.mapBound == null) {
            this.mapBound = mapBound;
        } else {
            this.mapBound.leftBottomPt.setTo(mapBound.leftBottomPt);
            this.mapBound.rightTopPt.setTo(mapBound.rightTopPt);
        }
    }

    /**
     * Values outside 1 to 20 are silently ignored and the previous zoom is kept.
     */
    public void setZoomLevel(int zoomLevel) {
        if (zoomLevel > 0 && zoomLevel < 21)
            this.zoomLevel = zoomLevel;
    }
    public void setCountPerPage(int countPerPage) {
        if (countPerPage > 0)
            this.countPerPage = countPerPage;
    }
    /**
     * Each node's city is overwritten with the current startCityId before the nodes are appended.
     * Repeated calls therefore accumulate nodes.
     */
    public void setViaNodes(List<RouteNodeInfo> viaNodes) {
        for(int i = 0; i < viaNodes.size(); i++) {
            RouteNodeInfo node = viaNodes.get(i);
            node.setCity(startCityId);
        }
        this.viaNodes.addAll(viaNodes);
    }

    /**
     * Writes the endpoints, any non-empty city IDs, "lrn", "l" and the bound as a "b" object whose
     * int corner coordinates are widened to double. Then it writes a nested "param" object. Via
     * nodes and the run mode are not written here.
     */
    protected void addRequestUrl(JsonBuilder sb) {
        sb.key("sn");
        startNode.appendJsonBuilder(sb);
        sb.key("en");
        endNode.appendJsonBuilder(sb);

        if (!TextUtils.isEmpty(currentCityId)) {
            sb.key("c").value(currentCityId);
        }
        if (!TextUtils.isEmpty(startCityId)) {
            sb.key("sc").value(startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            sb.key("ec").value(endCityId);
        }

        if (countPerPage > 0)
            sb.key("lrn").value(countPerPage);

        if (zoomLevel > 0)
            sb.key("l").value(zoomLevel);

        if (mapBound != null) {
            sb.key("b").object();
            sb.key("ll_x").value((double)mapBound.leftBottomPt.getIntX());
            sb.key("ll_y").value((double)mapBound.leftBottomPt.getIntY());
            sb.key("ru_x").value((double)mapBound.rightTopPt.getIntX());
            sb.key("ru_y").value((double)mapBound.rightTopPt.getIntY());
            sb.endObject();
        }

        sb.key("param").object();
        if(!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                Object value = entry.getValue();
                // Every value is stringified, so 3 becomes "3" and a null value becomes "null".
                // For example, extParams {"x":3} yields param {"x":"3","version":"4"}.
                sb.putStringValue(entry.getKey(), value + "");
            }
        }
        sb.putStringValue("version", "4");
        sb.endObject();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_FOOT;
    }
    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams p = new EngineParams(urlProvider.getRoutePlanByFootUrl());
        p.addQueryParam("qt","walkplan");// 服务请求说明
        p.addQueryParam("ie","utf-8");// 标示源编码
        p.addQueryParam("sn", startNode.toQuery());
        p.addQueryParam("en", endNode.toQuery());
        // 0步行路线导航  1 跑步路线导航
        if (mSearchType == WalkSearchType.WALK) {
            // The query sends run=0 for WALK and run=1 for RUNNING.
            p.addQueryParam("run",0);
        }
        else if (mSearchType == WalkSearchType.RUNNING) {
            p.addQueryParam("run",1);
        }
        if (mSearchType == WalkSearchType.RUNNING) {
            p.addQueryParam("run_dis",mRunDis);
            p.addQueryParam("run_index",mRunIndex);
        }
        // Each via node's toQuery string is parsed as JSON. A node whose string fails to parse is
        // logged and skipped, so "wp" can hold fewer entries than viaNodes. With no via nodes,
        // "wp" is sent as "[]".
        JSONArray wpArray = new JSONArray();
        for (int i = 0; i < viaNodes.size(); i++) {
            JSONObject viaNodeJson = null;
            try {
                viaNodeJson =new JSONObject(viaNodes.get(i).toQuery());

                if(viaNodeJson != null){
                    wpArray.put(viaNodeJson);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(wpArray != null){
            p.addQueryParam("wp", wpArray.toString());
        }
        // The city ID and the map view are alternatives. When currentCityId is non-empty, "b" and
        // "l" are not sent even if they are set.
        if(!TextUtils.isEmpty(currentCityId)) {
            p.addQueryParam("c", currentCityId);
        }else{
            if (mapBound != null)
                p.addQueryParam("b", mapBound.toQuery());// 视野
            if(zoomLevel > 0)
                p.addQueryParam("l", zoomLevel);// 地图zoom级别
        }
        if(!TextUtils.isEmpty(startCityId)) {
            p.addQueryParam("sc", startCityId);// start cityid
        }
        if(!TextUtils.isEmpty(endCityId)) {
            p.addQueryParam("ec", endCityId);// end cityid
        }
        // Extra parameters are added after the endpoint, city and view fields and before "version"
        // and the fixed "rp_" fields.
        if(!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                p.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        p.addQueryParam("version", 6);
        if(countPerPage > 0)
            p.addQueryParam("lrn", countPerPage);
        p.addQueryParam("rp_version", 1);
        p.addQueryParam("rp_format", "pb");
        p.addQueryParam("rp_oue", 1);
        p.addQueryParam("spath_type", 1);
        // The request is cached, encoded as protobuf and sent with GET.
        p.setBusinessid(SearchBusinessId.WALKPLAN);
        p.setCached(true);
        p.setMmproxy(false);
        p.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        p.setMethod(EngineParams.HttpMethod.GET);
        p.setMonitorAction(208);
        // Logs the full request string at error level before returning it.
        MLog.e("tag", "formJsonData:" + p.toString());
        return p.toString();
    }

}
