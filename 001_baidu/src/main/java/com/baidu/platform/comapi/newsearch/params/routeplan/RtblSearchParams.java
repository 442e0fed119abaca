/*
 * Builds the query for a real-time bus line request by collecting fields through one of two
 * constructors and three setters, then handing them to EngineParams in formJsonData, which returns
 * the finished GET query string. The second constructor fixes return_all to 1, page 0, 10000
 * results per page and version 1. The first constructor takes paging from the caller and leaves
 * version at -1, so no version parameter is sent. formJsonData may overwrite cityId, so getCityId
 * can return a different value after the first call.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * Builds the GET query for the "qt=rtbl" real-time bus line request, answered in protobuf.
 */
public class RtblSearchParams implements SearchParams {

    private String cityId;
    private int returnAll;
    private int pageNum;
    private int numPerPage;
    private String pos;
    private String subLines;
    private String subStains;
    private int isRecommend;
    private int mergetype;
    private int uniontype;
    private String unionname;
    /**
     * -1 means "send no version parameter"; only the second constructor replaces it, with 1.
     */
    private int version = -1;

    public RtblSearchParams(String cityId, int returnAll, int pageNum, int numPerPage, String pos) {
        this.cityId = cityId;
        this.returnAll = returnAll;
        this.pageNum = pageNum;
        this.numPerPage = numPerPage;
        this.pos = pos;
    }

    /**
     * mergetype defaults to 0 and is always sent as merge_type, whether or not this is called.
     */
    public void setMergeType(int mergeType) {
        this.mergetype = mergeType;
    }

    /**
     * Has no effect on the query unless setUnionname is also given a non-empty name.
     */
    public void setUniontype(int uniontype) {
        this.uniontype = uniontype;
    }

    public void setUnionname(String unionname) {
        this.unionname = unionname;
    }

    /**
     * Asks for every line in one page: return_all 1, page 0, up to 10000 results, plus version 1
     * so the version parameter is included.
     */
    public RtblSearchParams(String cityId, String pos, int isRecommend, String subLines, String subStains) {
        this.returnAll = 1;
        this.pageNum = 0;
        this.numPerPage = 10000;
        this.version = 1;
        this.cityId = cityId;
        this.pos = pos;
        this.isRecommend = isRecommend;
        this.subLines = subLines;
        this.subStains = subStains;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getRealTimeBusLineRecommendSearchUrl());
        engineParams.addQueryParam("qt", "rtbl");
        engineParams.addQueryParam("ie", "utf-8");
        // A null or empty city becomes "1" and is written back into the field, so getCityId
        // returns "1" after this call.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "1";
        }
        engineParams.addQueryParam("c", cityId);
        // Numeric fields are always sent, even when left at their default of 0; the string fields
        // below are sent only when non-empty.
        engineParams.addQueryParam("return_all", returnAll);
        engineParams.addQueryParam("pn", pageNum);
        engineParams.addQueryParam("num_per_page", numPerPage);
        if (!TextUtils.isEmpty(subLines)) {
            engineParams.addQueryParam("sub_lines", subLines);
        }
        if (!TextUtils.isEmpty(subStains)) {
            engineParams.addQueryParam("sub_stains", subStains);
        }
        if (!TextUtils.isEmpty(pos)) {
            engineParams.addQueryParam("pos", pos);
        }
        if (version != -1) {
            engineParams.addQueryParam("version", version);
        }
        engineParams.addQueryParam("rp_format", "pb");
        // is_recommend is always sent; objects built with the first constructor send 0.
        engineParams.addQueryParam("is_recommend", isRecommend);
        engineParams.addQueryParam("merge_type", mergetype);
        // union_type and union_name are sent together and only when a name is set; a union type
        // without a name is dropped.
        if (!TextUtils.isEmpty(unionname)) {
            engineParams.addQueryParam("union_type", uniontype);
            engineParams.addQueryParam("union_name", unionname);
        }
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(916);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return null;
    }

    public String getCityId() {
        return cityId;
    }

    public int getReturnAll() {
        return returnAll;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public String getPos() {
        return pos;
    }
}
