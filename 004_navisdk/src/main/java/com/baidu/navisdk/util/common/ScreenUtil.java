/*
 * Converts dips to pixels through one shared instance, reading density from the resources JarUtils
 * supplies.
 */
package com.baidu.navisdk.util.common;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Screen metrics of the host's display.
 */
public class ScreenUtil {
    private static final ScreenUtil instance = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return instance;
    }

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public int dip2px(int dip) {
        float density = JarUtils.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // + 0.5, so 5.
        return (int) (dip * density + 0.5f);
    }
}
