/*
 * Node kinds for route planning, each holding the integer that RouteNodeInfo writes under "type";
 * KEYWORD is a new node's default.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

/**
 * 线路规划节点类型
 */
public enum RouteNodeType {
    /**
     * UID
     */
    UID(0),
    /**
     * 经纬度
     */
    LOCATION(1),
    /**
     * 关键字
     */
    KEYWORD(2),

    /**
     * 我的位置
     */
    MYLOCATION(3),
    ;
    private int nativeType;

    RouteNodeType(int type) {
        nativeType = type;
    }

    public int getNativeType() {
        return nativeType;
    }
}
