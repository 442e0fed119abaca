/*
 * Holds two mutable corner points in public, unchecked fields, so toQuery needs both set; corners
 * (100.7,200.2) and (300.9,400.5) give "(100,200;300,400)".
 */
package com.baidu.platform.comapi.basestruct;

/**
 * A map rectangle given by its left-bottom and right-top corners.
 */
public class MapBound {
    public Point leftBottomPt;
    public Point rightTopPt;

    public MapBound(Point leftBottom, Point rightTop) {
        leftBottomPt = leftBottom;
        rightTopPt = rightTop;
    }

    /**
     * Query form "(llx,lly;rux,ruy)" with integer coordinates.
     */
    public String toQuery() {
        return "(" + leftBottomPt.getIntX() + "," + leftBottomPt.getIntY() + ";"
                + rightTopPt.getIntX() + "," + rightTopPt.getIntY() + ")";
    }
}
