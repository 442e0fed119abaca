package com.baidu.platform.comapi.newsearch;

public enum SearchType {
    /**
     * 单独检索
     */
    ONE_SEARCH(1),
    /**
     * 周边检索
     */
    AREA_SEARCH(2),
    /**
     * 城市范围检索
     */
    FORCE_SEARCH(3),
    /**
     * 范围搜索
     */
    MAP_BOUND_SEARCH(4),
    /**
     * 公交换乘
     */
    ROUTE_PLAN_BY_BUS(5),
    /**
     * 跨城公交
     */
    ROUTE_PLAN_BY_CITY_CROSS_BUS(6),
    /**
     * 驾车搜索
     */
    ROUTE_PLAN_BY_CAR(7),
    /**
     * 步行搜索
     */
    ROUTE_PLAN_BY_FOOT(8),
    /**
     * 根据poi uid 获取poi详情
     */
    POI_DETAIL_SEARCH(9),
    /**
     * 根据busline uid 获取 busline 详情
     */
    BUSLINE_DETAIL_SEARCH(10),
    /**
     * 区域查询
     */
    GENERAL_POI_SEARCH(11),
    /**
     * por查询
     */
    CURRENT_CITY_SEARCH(12),
    /**
     * 逆地理编码
     */
    REVERSE_GEO_CODE_SEARCH(13),
    /**
     * 搜索推荐词
     */
    SUGGESTION_SEARCH(14),
    /**
     * 分享地图
     */
    MAP_SHAREURL_SEARCH(15),
    /**
     * 分享POIRGC
     */
    POIRGC_SHAREURL_SEARCH(16),
    /**
     * 分享POI详情
     */
    POIDETAIL_SHAREURL_SEARCH(17),
    /**
     * 分享公交路线
     */
    BUSROUTE_SHAREURL_SEARCH(18),
    /**
     * 驾车分享
     */
    CARROUTE_SHAREURL_SEARCH(19),
    /**
     * 全景图分享
     */
    STREETSCAPE_SHAREURL_SEARCH(20),
    /**
     * 长url
     */
    LONGURL_SEARCH(21),

    /**
     * 短url逆地理
     */
    POIRGC_BY_SHORTURL_SEARCH(22),
    /**
     * Poi下载短连接
     */
    RECOMMANDLINK_SEARCH(23),
    /**
     * 智能驾车路线规划
     */
    ROUTE_PLAN_BY_MCAR(24),
    /**
     * 转换短连接
     */
    LONG_TO_SHORT_URL(25),
    /**
     * 室内路线规划
     */
    ROUTE_PLAN_BY_INDOOR(26),
    /**
     * 楼层切换
     */
    FLOOR_GUIDE_SEARCH(27),
    /**
     * WNear
     */
    W_NEAR_SEARCH(28),

    /**
     * Bike Route Plan
     */
    ROUTE_PLAN_BY_BIKE(29),
    /**
     * 骑行周边检索
     */
    B_NEAR_SEARCH(30);

    private SearchType(int type) {
        this.nativeType = type;
    }

    /**
     * 当前搜索类型对应的ID。
     */
    private int nativeType;

    /**
     * 获取当前搜索类型对应的ID。
     */
    public int getNativeType() {
        return nativeType;
    }
}
