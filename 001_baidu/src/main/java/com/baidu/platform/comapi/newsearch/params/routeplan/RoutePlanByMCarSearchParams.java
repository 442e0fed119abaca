/*
 * Builds the request for a car route plan of the MCar search type. It holds the endpoints,
 * strategy, city IDs, map view, tick, extinfo and traffic options. The constructor fixes the
 * endpoints, and setters fill in the rest. setExtParams moves "tick", "extinfo" and
 * "route_traffic" out of the map into their own fields, then adds the remaining entries to
 * extParams. formJsonData turns the fields into the query string for the MCar URL, and
 * addRequestUrl writes them, including via nodes, into a JsonBuilder.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RoutePlanByMCarSearchParams extends AbstractRoutePlanSearchParams {
    /**
     * Sent as the query "version". The JSON "param" object carries its own "5" instead.
     */
    public final static int CAR_VERSION = 6;
    /**
     * Emitted unchanged as "mrs" by both builders.
     */
    private final static int MRS = 1;
    /**
     * Used as "rp_filter" only when the extra parameters do not already supply one.
     */
    private static final String REQ_FILTER = "mobile";

    private RoutePlanByCarStrategy strategy;
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private long tick;
    /**
     * Starts at 20, and the setter rejects values below 1, so "lrn" is always emitted.
     */
    private int countPerPage = 20;
    private int zoomLevel;
    private String currentCityId;
    private String startCityId;
    private String endCityId;
    private MapBound mapBound;
    /**
     * Passed to setCached in formJsonData. It defaults to true.
     */
    private boolean bCache = true;
    private List<RouteNodeInfo> viaNodes = new LinkedList<RouteNodeInfo>();
    private Map<String, Object> extParams = new HashMap<String, Object>();
    /**
     * Zero means "omit". The same holds for routeTraffic and tick.
     */
    private int extinfo;
    private int routeTraffic;


    /**
     * Both endpoints are required because both builders dereference them with no null check.
     */
    public RoutePlanByMCarSearchParams(RouteNodeInfo start, RouteNodeInfo end) {
        if (start == null || end == null) {
            throw new NullPointerException();
        }
        this.startNode = start;
        this.endNode = end;
    }

    public void setRoutePlanByCarStrategy(RoutePlanByCarStrategy strategy) {
        this.strategy = strategy;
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
    public void setRouteTraffic(int routeTraffic) {
        this.routeTraffic = routeTraffic;
    }
    /**
     * The first call keeps the caller's object. Later calls copy corners into that stored object
     * instead of replacing it.
     */
    public void setMapBound(MapBound mapBound) {
        if (this.mapBound == null) {
            this.mapBound = mapBound;
        } else {
            this.mapBound.leftBottomPt.setTo(mapBound.leftBottomPt);
            this.mapBound.rightTopPt.setTo(mapBound.rightTopPt);
        }
    }

    public void setZoomLevel(int zoomLevel) {
        if (zoomLevel > 0 && zoomLevel < 21)
            this.zoomLevel = zoomLevel;
    }
    public void setCountPerPage(int countPerPage) {
        if (countPerPage > 0)
            this.countPerPage = countPerPage;
    }
    public void setbCache(boolean bCache) { this.bCache = bCache; }
    public void setTick(long tick) { this.tick = tick; }
    public void setExtinfo(int extinfo) { this.extinfo = extinfo; }
    /**
     * Nodes are appended as given, with no city stamped on them. addRequestUrl skips null entries.
     */
    public void addViaNodes(List<RouteNodeInfo> viaNodes) {
        this.viaNodes.addAll(viaNodes);
    }

    /**
     * The caller's map is modified: each handled key is removed from it, so those keys never reach
     * extParams.
     */
    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null)
            return;

        preProcessExtParams(param);

        // "tick" must be a Long. A value of another type, such as Integer 5, is swallowed by the
        // catch, leaving tick unchanged, yet the key is still removed.
        if (param.containsKey("tick")) {
            try {
                setTick((Long) param.get("tick"));
            } catch (Exception e) {}
            param.remove("tick");
        }
        if(tick != 0) {
            setTick(System.currentTimeMillis());
        }
        if (param.containsKey("extinfo")) {
            try {
                setExtinfo((Integer) param.get("extinfo"));
            } catch (Exception e) {}
            param.remove("extinfo");
        }
        // "route_traffic" must map to an Integer. This step has no catch, so any other value
        // throws out of the method before extParams is updated.
        if (param.containsKey("route_traffic")) {
            setRouteTraffic((Integer) param.get("route_traffic"));
            param.remove("route_traffic");
        }
        extParams.putAll(param);

    }

    /**
     * The order of writes is endpoints, strategy, city IDs, lrn, l, the bound object, tick as a
     * string, the "wp" array and the "param" object. After these come the top-level "extinfo",
     * "mrs" and "route_traffic".
     */
    protected void addRequestUrl(JsonBuilder sb) {
        sb.key("sn");
        startNode.appendJsonBuilder(sb);
        sb.key("en");
        endNode.appendJsonBuilder(sb);

        if (strategy != null)
            sb.key("sy").value(strategy.getNativeValue());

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
        if(tick != 0) {
            sb.key("tick").value("" + tick);
        }

        // The "wp" array is written only when via nodes exist. Null entries inside it are skipped.
        if(!viaNodes.isEmpty()) {
            sb.key("wp").arrayValue();
            for(RouteNodeInfo pt : viaNodes) {
                if(pt != null)
                    pt.appendJsonBuilder(sb);
            }
            sb.endArrayValue();
        }

        sb.key("param").object();
        if(!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                Object value = entry.getValue();
                sb.putStringValue(entry.getKey(), value + "");
            }
        }
        sb.putStringValue("version","5");
        sb.endObject();
        // These keys go after the "param" object closes, so they sit at the top level, not inside
        // "param".
        if(extinfo != 0)
            sb.key("extinfo").value(extinfo);
        sb.key("mrs").value(MRS);
        if (routeTraffic != 0) {
            sb.key("route_traffic").value(routeTraffic);
        }
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_MCAR;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams p = new EngineParams(urlProvider.getRoutePlanByMCarUrl());
        p.addQueryParam("qt", "cars");
        p.addQueryParam("ie", "utf-8");// 标示源编码
        if (strategy != null)
            p.addQueryParam("sy", strategy.getNativeValue());// strategy 策略
        p.addQueryParam("sn",startNode.toQuery());// start node
        p.addQueryParam("en",endNode.toQuery());// end node
        // As in the walking request, a non-empty currentCityId replaces the "b" and "l" view
        // fields.
        if(!TextUtils.isEmpty(currentCityId)) {
            p.addQueryParam("c", currentCityId);
        } else {
            if (mapBound != null)
                p.addQueryParam("b", mapBound.toQuery());// 视野
            if (zoomLevel > 0)
                p.addQueryParam("l", zoomLevel);// 地图zoom级别
        }
        if(!TextUtils.isEmpty(startCityId)) {
            p.addQueryParam("sc", startCityId);// start cityid
        }
        if(!TextUtils.isEmpty(endCityId)) {
            p.addQueryParam("ec", endCityId);// end cityid
        }
        if (countPerPage > 0)
            p.addQueryParam("lrn", countPerPage);
        if(tick != 0)
            p.addQueryParam("tick",tick);
        if(routeTraffic != 0) {
            p.addQueryParam("route_traffic", routeTraffic);
        }
        p.addQueryParam("mrs", MRS);
        if(!viaNodes.isEmpty()) {
        }
        // Extra parameters go in before the fixed fields. This lets a caller-supplied "rp_filter"
        // win over the default checked below.
        if(!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                p.addQueryParam(entry.getKey(), entry.getValue());
            }
        }

        p.addQueryParam("version", CAR_VERSION);
        p.addQueryParam("rp_version", 1);
        p.addQueryParam("rp_format","pb");
        p.addQueryParam("rp_oue", 1);
        if (TextUtils.isEmpty(p.getQueryParam("rp_filter")))
            p.addQueryParam("rp_filter",REQ_FILTER);

        // Caching follows bCache. The request is protobuf over GET.
        p.setBusinessid(SearchBusinessId.MULTINAVI);
        p.setCached(bCache);
        p.setMmproxy(false);
        p.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        p.setMethod(EngineParams.HttpMethod.GET);
        p.setMonitorAction(207);
        return p.toString();
    }
}
