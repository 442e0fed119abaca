/*
 * Cross-city transit strategies, each tied to a fixed int, from 0 for LESS_TIME to 2 for
 * LESS_PRICE; getNativeValue returns that int.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 跨城公交路线查询策略枚举
 */
public enum RoutePlanByCityCrossBusStrategy {
    /**
     * 时间短
     */
    LESS_TIME(0),
    /**
     * 出发早
     */
    START_EARLY(1),
    /**
     * 价格低
     */
    LESS_PRICE(2),
    ;

    /**
     * Assigned only by the constructor; the field is not declared final, but nothing here changes
     * it later.
     */
    private int nativeValue;

    /**
     * nativeValue is what goes out as "csy".
     */
    RoutePlanByCityCrossBusStrategy(int value) {
        nativeValue = value;
    }

    public int getNativeValue() {
        return nativeValue;
    }
}
