/*
 * Builds a route-traffic request for a list of origin–destination pairs. The constructor
 * serializes the pairs into a JSON array string stored as keyword. Setters and setExtParams then
 * set the strategy, city IDs, page size, tick and the route_traffic flag. formJsonData turns these
 * into a query string for the route-traffic URL, and getParam returns the same query fields as a
 * map of strings.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteTrafficSearchParams extends AbstractRoutePlanSearchParams {

    public static final int ROUTE_TRAFFIC_VERSION = 6;
    private final static int MRS = 1;

    private String keyword;
    /**
     * Defaults to LESS_TIME, so "sy" is sent unless setSy is given null.
     */
    private RoutePlanByCarStrategy strategy = RoutePlanByCarStrategy.LESS_TIME;
    /**
     * Defaults to 20. setLrn accepts any value, and a zero or negative value drops "lrn" from both
     * outputs.
     */
    private int countPerPage = 20;
    private String startCityId;
    private String endCityId;
    private long tick;
    private int route_traffic;



    /**
     * For each map, "sn" and "en" are cast to RouteNodeInfo, and their toQuery strings are parsed
     * as JSON objects. "label" is copied as-is. A failure drops only that key, and the pair object
     * is still appended. For example, two maps give "[{…},{…}]". A null or empty list leaves
     * keyword null.
     */
    public RouteTrafficSearchParams(List<Map<String, Object>> keywordParams) {
        if (keywordParams != null && !keywordParams.isEmpty()) {
            JSONArray jsonArr = new JSONArray();
            for (Map<String, Object> od : keywordParams) {
                JSONObject odObj = new JSONObject();
                if (od.containsKey("sn")) {
                    try {
                        odObj.put("sn", new JSONObject(((RouteNodeInfo) od.get("sn")).toQuery()));
                    } catch (Exception e) {

                    }
                }

                if (od.containsKey("en")) {
                    try {
                        odObj.put("en", new JSONObject(((RouteNodeInfo) od.get("en")).toQuery()));
                    } catch (Exception e) {

                    }
                }
                if (od.containsKey("label")) {
                    try {
                        odObj.put("label", od.get("label"));
                    } catch (Exception e) {

                    }
                }
                jsonArr.put(odObj);
            }
            setKeyword(jsonArr.toString());
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSy(RoutePlanByCarStrategy strategy) {
        this.strategy = strategy;
    }

    public void setLrn(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    public void setSc(String startCityId) {
        this.startCityId = startCityId;
    }

    public void setEc(String endCityId) {
        this.endCityId = endCityId;
    }

    public void setTick(long tick) {
        this.tick = tick;
    }

    public void setRoute_traffic(int route_traffic) {
        this.route_traffic = route_traffic;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    /**
     * Keys are read but not removed. Only the keys handled below affect this request, and no other
     * entries are kept.
     */
    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null)
            return;

        if (param.containsKey("tick")) {
            try {
                setTick((Long) param.get("tick"));
            } catch (Exception e) {

            }
        }
        if(tick != 0) {
            setTick(System.currentTimeMillis());
        }
        if (param.containsKey("lrn")) {
            try {
                // The value must be an Integer. Any other type, or null, is swallowed by the catch
                // and lrn stays unchanged.
                setLrn((int) param.get("lrn"));
            } catch (Exception e) {

            }
        }
        if (param.containsKey("sc")) {
            try {
                setSc((String) param.get("sc"));
            } catch (Exception e) {

            }
        }
        if (param.containsKey("ec")) {
            try {
                setEc((String) param.get("ec"));
            } catch (Exception e) {

            }
        }
        if (param.containsKey("route_traffic")) {
            try {
                setRoute_traffic((int) param.get("route_traffic"));
            } catch (Exception e) {

            }
        }
        // Codes 1, 2 and 3 select a strategy. Codes 0, 4 to 7 and any other code keep the current
        // one. For example, sy=2 selects LESS_HIGHWAY, whose native value is later sent as "sy".
        if (param.containsKey("sy")) {
            try {
                int routePlanByCarStrategy = (int) param.get("sy");
                switch ( routePlanByCarStrategy) {
                    case 0:
                        break;
                    case 1:
                        setSy(RoutePlanByCarStrategy.LESS_WAY);//最短里程
                        break;
                    case 2:
                        setSy(RoutePlanByCarStrategy.LESS_HIGHWAY);//不走高速
                        break;
                    case 3:
                        setSy(RoutePlanByCarStrategy.LESS_BLOCK);
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                }


            } catch (Exception e) {

            }
        }
    }

    @Override
    public SearchType getSearchType() {
        return null;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        // Fixed fields come first, then the optional strategy, cities, lrn, tick and
        // route_traffic. Caching is off, and the data is protobuf over GET.
        EngineParams p = new EngineParams(urlProvider.getRouteTrafficSearchUrl());
        p.addQueryParam("qt", "mrtl");
        p.addQueryParam("ie", "utf-8");
        p.addQueryParam("version", ROUTE_TRAFFIC_VERSION);
        p.addQueryParam("rp_format", "pb");
        p.addQueryParam("mrs", MRS);
        // keyword is the pair array serialized by the constructor.
        p.addQueryParam("ods", keyword);
        p.addQueryParam("da_src", "navigationpg.lukuangshow");
        p.addQueryParam("da_act", "show");
        if (strategy != null)
            p.addQueryParam("sy", strategy.getNativeValue());// strategy 策略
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
        if(route_traffic != 0) {
            p.addQueryParam("route_traffic", route_traffic);
        }
        p.setCached(false);
        p.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        p.setMethod(EngineParams.HttpMethod.GET);
        return p.toString();
    }

    /**
     * Mirrors the query fields of formJsonData with every value turned into a string. It omits the
     * URL and the request settings such as caching, format and method.
     */
    public HashMap getParam() {
        HashMap params = new HashMap();
        params.put("qt", "mrtl");
        params.put("ie", "utf-8");
        params.put("version", ROUTE_TRAFFIC_VERSION + "");
        params.put("rp_format", "pb");
        params.put("mrs", MRS + "");
        params.put("ods", keyword);
        params.put("da_src", "navigationpg.lukuangshow");
        params.put("da_act", "show");

        if (strategy != null)
            params.put("sy", strategy.getNativeValue() + "");// strategy 策略
        if(!TextUtils.isEmpty(startCityId)) {
            params.put("sc", startCityId);// start cityid
        }
        if(!TextUtils.isEmpty(endCityId)) {
            params.put("ec", endCityId);// end cityid
        }
        if (countPerPage > 0)
            params.put("lrn", countPerPage + "");
        if(tick != 0)
            params.put("tick",tick + "");
        if(route_traffic != 0) {
            params.put("route_traffic", route_traffic + "");
        }
        return  params;
    }


}
