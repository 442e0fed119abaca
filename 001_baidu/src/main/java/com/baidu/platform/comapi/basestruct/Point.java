/*
 * A mutable map coordinate in doubles whose integer views cut toward zero, e.g. x = 12.9 gives 12
 * and -12.9 gives -12. The no-argument constructor starts at (0,0), and setTo copies another
 * point's values.
 */
package com.baidu.platform.comapi.basestruct;

/**
 * A point in map coordinates.
 */
public class Point {
    private double x;
    private double y;

    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public int getIntX() {
        return (int) x;
    }

    public int getIntY() {
        return (int) y;
    }

    public double getDoubleX() {
        return x;
    }

    public double getDoubleY() {
        return y;
    }

    public void setTo(Point other) {
        x = other.x;
        y = other.y;
    }

    /**
     * Query form "(x,y)" with integer coordinates, e.g. "(12958160,4825947)".
     */
    public String toQuery() {
        return "(" + getIntX() + "," + getIntY() + ")";
    }
}
