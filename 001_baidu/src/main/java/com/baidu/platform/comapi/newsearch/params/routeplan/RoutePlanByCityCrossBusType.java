/*
 * Cross-city transport modes, each tied to a fixed int, from ALL as 0 to COACH as 3, which
 * getNativeValue returns.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 跨城公交交通方式枚举
 */
public enum RoutePlanByCityCrossBusType {
    /**
     * 全部
     */
    ALL(0),
    /**
     * 火车
     */
    TRAIN(1),
    /**
     * 飞机
     */
    PLANE(2),
    /**
     * 大巴
     */
    COACH(3),
    ;

    /**
     * Assigned only by the constructor; it is not final, but nothing in this enum writes it again.
     */
    private int nativeValue;

    /**
     * nativeValue is what goes out as "cty".
     */
    RoutePlanByCityCrossBusType(int value) {
        nativeValue = value;
    }

    public int getNativeValue() {
        return nativeValue;
    }
}
