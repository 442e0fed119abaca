/*
 * A plain mutable holder with public fields and no logic; every value starts at zero.
 */
package com.baidu.navisdk.module.routeresultbase.view.panel.bottom;

/**
 * Where the list stood at one touch event: its first visible position, that item's decorated
 * bottom edge, and the finger's raw y.
 */
public class TouchInfo {
    public int position;
    public int decoratedEnd;
    public float rawY;
}
