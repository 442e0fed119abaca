/*
 * Collects real-time bus query inputs (a station uid, comma-joined station and line uid lists and
 * a city id) and turns them into one GET request string for a protobuf reply. The constructor
 * fills only the non-empty inputs, and the setters can change any field later. formJsonData reads
 * the fields at call time to build the request on the URL from UrlProvider.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

import java.util.List;
import java.util.Map;

/**
 * 实时公交查询
 */
public class RealTimeBusSearchParams extends AbstractRoutePlanSearchParams {
    private String stationUid;
    private String stationUids;
    private String lineUids;
    private String cityId;
    private int scene;
    private int needgeo;
    private int geotype;

    public String getCityId() {
        return cityId;
    }

    /**
     * 设置cityId
     *
     * @param cityId
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStationUid() {
        return stationUid;
    }

    /**
     * 设置stationUid
     *
     * @param stationUid
     */
    public void setStationUid(String stationUid) {
        this.stationUid = stationUid;
    }

    /**
     * 设置stationUids
     *
     * @param stationUids
     */
    public void setStationUids(String stationUids) {
        this.stationUids = stationUids;
    }

    /**
     * 设置lineUids
     *
     * @param lineUids
     */
    public void setLineUids(String lineUids) {
        this.lineUids = lineUids;
    }

    /**
     * 设置scene
     *
     * @param scene
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * 设置needgeo
     *
     * @param needgeo
     */
    public void setNeedgeo(int needgeo) {
        this.needgeo = needgeo;
    }

    /**
     * 设置Geotype类型
     *
     * @param geotype
     */
    public void setGeotype(int geotype) {
        this.geotype = geotype;
    }

    /**
     * Null or empty arguments leave their field null; lists are joined by appendParams, e.g.
     * ["a","b"] becomes "a,b".
     */
    public RealTimeBusSearchParams(String stationUid, List<String> stationUids, List<String> lineUids, String cityId) {
        // 初始化
        if (!TextUtils.isEmpty(stationUid)) {
            setStationUid(stationUid);
        }

        if (stationUids != null && !stationUids.isEmpty()) {
            setStationUids(appendParams(stationUids));
        }

        if (lineUids != null && !lineUids.isEmpty()) {
            setLineUids(appendParams(lineUids));
        }

        if (!TextUtils.isEmpty(cityId)) {
            setCityId(cityId);
        }
    }

    /**
     * Joins entries with commas in list order; a null entry becomes the text "null" through
     * StringBuilder, and a null or empty list yields the empty string.
     */
    private String appendParams(List<String> datas) {
        if (datas != null && !datas.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String data : datas) {
                builder.append(data).append(",");
            }

            // The list is non-empty here, so at least one comma was appended and dropping the last
            // character removes only the trailing separator.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    /**
     * Like the base hook, this ignores the map it gets; formJsonData adds no entries from any map.
     */
    @Override
    public void setExtParams(Map<String, Object> param) {
    }

    @Override
    public SearchType getSearchType() {
        return null;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        // scene, need_geo and geo_type are sent as 0 unless their setters ran; the uid and city
        // params carry whatever the fields hold, which may be null.
        EngineParams params = new EngineParams(provider.getRealTimeBusSearchUrl());
        params.addQueryParam("qt", "rtbus");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("type", "station");
        params.addQueryParam("station_uid", stationUid);
        params.addQueryParam("station_uids", stationUids);
        params.addQueryParam("line_uids", lineUids);
        params.addQueryParam("c", cityId);
        params.addQueryParam("scene", scene);
        params.addQueryParam("need_geo", needgeo);
        params.addQueryParam("geo_type", geotype);
        params.addQueryParam("rp_format", "pb");
        params.setCached(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setResultType(943);
        return params.toString();
    }
}
