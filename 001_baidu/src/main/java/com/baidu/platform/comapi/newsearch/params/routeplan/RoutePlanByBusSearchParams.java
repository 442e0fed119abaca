/*
 * Gathers a transit route query and turns it into a GET request string with formJsonData, or
 * writes its fields as JSON through addRequestUrl. Start and end nodes are required; strategy,
 * cross-city options, cities, view bound, zoom, paging, travel date and time, tick and extra
 * key–value pairs are optional. The constructor seeds the extra map with exptype, and setExtParams
 * fills defaults before merging caller entries. The builders read all fields at call time, so
 * setters must run first, and formJsonData stamps the device clock as phone_time on every call.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 公交路线搜索
 */
public class RoutePlanByBusSearchParams extends AbstractRoutePlanSearchParams {
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private String currentCityId;
    private String startCityId;
    private String endCityId;
    private RoutePlanByBusStrategy strategy;
    private int zoomLevel;
    private MapBound mapBound;
    /**
     * lrn is not range-checked by setLrn; formJsonData sends it only when positive, while
     * addRequestUrl always writes it.
     */
    private int lrn = 20;
    private int rtInfo = 1;
    private RoutePlanByCityCrossBusStrategy cityCrossStrategy = null;
    private RoutePlanByCityCrossBusType cityCrossType = null;
    private int fy = 0;

    public int getFy() {
        return fy;
    }

    /**
     * 设置用户意图
     */
    public void setFy(int fy) {
        this.fy = fy;
    }
    private int pn = 0;
    /**
     * Page number pn starts at 0 and page size rn at 5; both are always sent.
     */
    private int rn = 5; // 默认取值5条
    private String date;
    private String startTimes;
    /**
     * Hides the base class map of the same name; it holds exptype=depall from the constructor
     * unless an extra entry replaces it.
     */
    private Map<String, Object> param = new HashMap<String, Object>();
    public static final int BUS_VERSION = 5;
    public static final int BUS_SUB_VERSION = 975;
    /**
     * Both formatters are static and shared by all instances, and both use the default locale.
     * SimpleDateFormat is not thread-safe, so each use is wrapped in synchronized on the
     * formatter.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private static final DateFormat INTERNAL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Zero means unset: formJsonData adds tick only when it is non-zero.
     */
    private long tick;

    private static final String REQ_FILTER = "simplified";
    private boolean isMixRide = false;
    /**
     * Only the value "bubble" changes the request; setTarget(null) makes formJsonData throw on
     * equals.
     */
    private String target = "";

    public void setTarget(String target) {
        this.target = target;
    }

    public void setMixRide(boolean isMixRide) {
        this.isMixRide = isMixRide;
    }

    /**
     * A null start or end throws NullPointerException before any field is set.
     */
    public RoutePlanByBusSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        if (startNode == null || endNode == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
        param.put("exptype", "depall");
    }

    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null) {
            return;
        }
        // The caller's map is itself changed: the four defaults, and tick as the current time in
        // milliseconds when missing, are put into it before its entries overwrite same keys here.
        preProcessExtParams(param);
        if (!param.containsKey("tick")) {
            param.put("tick", System.currentTimeMillis() + "");
        }
        this.param.putAll(param);
    }

    /**
     * 终点城市id 未设置返回车上关键字最优的城市
     *
     * @param endCityId终点城市id
     */
    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    /**
     * 起点城市id 未设置返回车上关键字最优的城市
     *
     * @param startCityId起点城市id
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
     * 公交查询条件，默认为推荐，可以为以下几种：
     * 0：推荐
     * 2：少换乘
     * 3：少步行
     * 4：不坐地铁
     * 5：时间少
     *
     * @param sy如下： 0：推荐 2：少换乘 3：少步行 4：不坐地铁 5：时间少 6: 地铁优先
     */
    public void setRoutePlanByBusStrategy(RoutePlanByBusStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * 设置区域缩放级别
     *
     * @param zoomLevel 区域缩放级别，有效值为（1-20）
     */
    public void setZoomLevel(int zoomLevel) {
        // Only 1 to 20 is accepted; other values are ignored and the 0 default keeps l out of both
        // builders.
        if (zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }
    }

    /**
     * 设置可视区域
     *
     * @param mapBound 可视区域
     */
    public void setMapBound(MapBound mapBound) {
        // Stored by reference, unlike the bike class, which copies into a bound it already holds.
        this.mapBound = mapBound;
    }

    /**
     * 设置返回的公交结果条目数
     *
     * @param lrn 结果条目数
     */
    public void setLrn(int lrn) {
        this.lrn = lrn;
    }

    /**
     * 设置rt_info
     *
     * @param rtInfo
     */
    public void setRtInfo(int rtInfo) {
        this.rtInfo = rtInfo;
    }

    /**
     * 设置跨城策略
     */
    public void setRoutePlanByCityCrossBusStrategy(RoutePlanByCityCrossBusStrategy strategy) {
        cityCrossStrategy = strategy;
    }

    /**
     * 设置跨城公交类型
     */
    public void setRoutePlanByCityCrossBusType(RoutePlanByCityCrossBusType type) {
        cityCrossType = type;
    }

    /**
     * 设置页码
     *
     * @param pn 页码
     */
    public void setPageNumber(int pn) {
        this.pn = pn;
    }

    /**
     * 设置每页个线路数
     *
     * @param rn 每页几个线路结果
     */
    public void setRn(int rn) {
        this.rn = rn;
    }

    /**
     * 设置乘车日期
     *
     * @param date 格式为 yyyyMMdd
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 设置乘车日期
     *
     * @param date
     */
    public void setDate(Date date) {
        // A null date leaves any earlier value; otherwise it is formatted as yyyyMMdd.
        if (date != null) {
            synchronized (DATE_FORMAT) {
                this.date = DATE_FORMAT.format(date);
            }
        }
    }

    public String getStartTimes() {
        return startTimes;
    }

    /**
     * 设置出发时间
     *
     * @param startTimes
     */
    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }

    /**
     * 设置tick
     *
     * @param tick
     */
    public void setTick(long tick) {
        this.tick = tick;
    }

    /**
     * Expects an open object on the builder, since it writes bare keys. Strategy, cross-city
     * options, zoom and bound appear only when set, while lrn, rt_info, pn and rn are always
     * written. Inside "param" the extra entries are written as strings, followed by version "5".
     */
    protected void addRequestUrl(JsonBuilder json) {
        json.key("sn");
        startNode.appendJsonBuilder(json);
        json.key("en");
        endNode.appendJsonBuilder(json);

        if (!TextUtils.isEmpty(currentCityId)) {
            json.key("c").value(currentCityId);
        }
        if (strategy != null) {
            json.key("sy").value(strategy.getNativeValue());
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
        json.key("lrn").value(lrn);
        json.key("rt_info").value(rtInfo);
        if (cityCrossStrategy != null) {
            json.key("csy").value(cityCrossStrategy.getNativeValue());
        }
        if (cityCrossType != null) {
            json.key("cty").value(cityCrossType.getNativeValue());
        }
        json.key("pn").value(pn);
        json.key("rn").value(rn);
        json.key("param").object();
        if (!this.param.isEmpty()) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                Object value = entry.getValue();
                json.putStringValue(entry.getKey(), String.valueOf(value));
            }
        }
        json.putStringValue("version", "5");
        json.endObject();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_BUS;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(provider.getRoutePlanByBusUrl());
        params.addQueryParam("qt", "bus");
        params.addQueryParam("ie", "utf-8");
        // sy carries the strategy's native number, e.g. LESS_WALK sends 3.
        if (strategy != null) {
            params.addQueryParam("sy", strategy.getNativeValue());
        }
        params.addQueryParam("sn", startNode.toQuery());
        params.addQueryParam("en", endNode.toQuery());


        // mix_riding is 1 when setMixRide(true) was called and 0 otherwise.
        int mixRiding = 0;
        if (isMixRide) {
            mixRiding = 1;
        } else {
            mixRiding = 0;
        }
        // 骑行换乘
        params.addQueryParam("mix_riding", mixRiding);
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
        // Only the no-subway strategy adds the fixed f list.
        if (strategy != null && RoutePlanByBusStrategy.NO_SUBWAY.getNativeValue() == strategy.getNativeValue()) {
            params.addQueryParam("f", "[0,2,3,4,7,5,6,8,9,10,11]");
        }
        if (cityCrossStrategy != null) {
            params.addQueryParam("csy", cityCrossStrategy.getNativeValue());
        }
        if (cityCrossType != null) {
            params.addQueryParam("cty", cityCrossType.getNativeValue());
        }
        if (!TextUtils.isEmpty(date)) {
            params.addQueryParam("date", date);
        }
        if (!TextUtils.isEmpty(startTimes)) {
            params.addQueryParam("start_times", startTimes);
        }
        // phone_time is the device clock in the default time zone, formatted as yyyy-MM-dd HH:mm.
        // INTERNAL_DATE_FORMAT is shared like DATE_FORMAT, hence the same kind of lock.
        synchronized (INTERNAL_DATE_FORMAT) {
            params.addQueryParam("phone_time", INTERNAL_DATE_FORMAT.format(Calendar.getInstance().getTime()));
        }
        params.addQueryParam("rt_info", rtInfo);
        params.addQueryParam("pn", pn);
        params.addQueryParam("rn", rn);
        params.addQueryParam("fy",fy);
        params.addQueryParam("fy_ex",1);
        if (lrn > 0) {
            params.addQueryParam("lrn", lrn);
        }
        if (0 != tick) {
            params.addQueryParam("tick", tick);
        }
        // Extra entries, including the seeded exptype and the tick put in by setExtParams, are
        // added after the fields, so a tick can come from both the field and the map.
        if (!this.param.isEmpty()) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        // version and sub_version come from the public BUS_VERSION and BUS_SUB_VERSION constants,
        // while addRequestUrl writes a literal "5".
        params.addQueryParam("version", BUS_VERSION);
        params.addQueryParam("sub_version", BUS_SUB_VERSION);
        params.addQueryParam("rp_version", 1);
        params.addQueryParam("rp_format", "pb");
        // 外部已指定rp_filter时不使用默认的过滤器
        if (TextUtils.isEmpty(params.getQueryParam("rp_filter"))) {
            params.addQueryParam("rp_filter", REQ_FILTER);
        }
        // This check runs after the default filter, so with target "bubble" rp_filter is added a
        // second time with that value.
        if (target.equals("bubble")) {
            params.addQueryParam("rp_filter", target);
        }
        params.addQueryParam("rp_oue", 1);
        params.setBusinessid(SearchBusinessId.BUS);
        params.setCached(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(206);
        params.setMmproxy(false);
        // The full request string is logged at debug level before it is returned.
        MLog.d("BaiduMap++", "BaiduMap++ url = " + params.toString());
        return params.toString();
    }
}
