/*
 * Driving route strategies, each tied to a fixed int, from 0 for LESS_TIME to 3 for LESS_BLOCK;
 * getNativeValue returns that int.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 驾车路线查询策略枚举
 */
public enum RoutePlanByCarStrategy {
    /**
     * 时间优先
     */
    LESS_TIME(0),
    /**
     * 最短里程
     */
    LESS_WAY(1),
    /**
     * 不走高速
     */
    LESS_HIGHWAY(2),
    /**
     * 躲避拥堵
     */
    LESS_BLOCK(3),
    ;

    /**
     * Assigned only in the constructor; the field is not final, but nothing here writes it again.
     */
    private int nativeValue;

    /**
     * nativeValue is what goes out as "sy".
     */
    RoutePlanByCarStrategy(int value) {
        nativeValue = value;
    }

    public int getNativeValue() {
        return nativeValue;
    }
}
