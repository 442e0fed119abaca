package com.baidu.navisdk.module.routeresultbase.interfaces;

/**
 * Told by a panel list whether it has taken the nested scroll.
 */
public interface ScrollCallback {
    /** 0 while the list has accepted a nested scroll, 2 otherwise. */
    void onNestedScrollAccepted(int state);
}
