/*
 * Transit strategies, each with the number sent as sy; getByInt maps such a number back to a
 * constant.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 公交路线查询策略枚举
 */
public enum RoutePlanByBusStrategy {
    /**
     * 推荐
     */
    RECOMMEND(0),
    /**
     * 少换乘
     */
    LESS_STOP(2),
    /**
     * 少步行
     */
    LESS_WALK(3),
    /**
     * 不坐地铁
     */
    NO_SUBWAY(4),
    /**
     * 时间少
     */
    LESS_TIME(5),
    /**
     * 地铁优先
     */
    SUBWAY_FIRST(6),
    ;

    /**
     * Values skip 1, so they are not the ordinal positions; compare by this number.
     */
    private int nativeValue;

    RoutePlanByBusStrategy(int value) {
        nativeValue = value;
    }

    public int getNativeValue() {
        return nativeValue;
    }

    /**
     * 通过int 构造相应的枚举查询项，未匹配时返回推荐
     *
     * @param value
     * @return
     */
    public static RoutePlanByBusStrategy getByInt(int value) {
        // Each constant is tested in turn, and any value without a match, such as 1 or 7, falls
        // back to RECOMMEND, so the result is never null.
        if (RECOMMEND.nativeValue == value) {
            return RECOMMEND;
        }

        if (LESS_STOP.nativeValue == value) {
            return LESS_STOP;
        }

        if (LESS_WALK.nativeValue == value) {
            return LESS_WALK;
        }

        if (NO_SUBWAY.nativeValue == value) {
            return NO_SUBWAY;
        }

        if (SUBWAY_FIRST.nativeValue == value) {
            return SUBWAY_FIRST;
        }
        if (LESS_TIME.nativeValue == value) {
            return LESS_TIME;
        }

        return RECOMMEND;
    }
}
