/*
 * Static holder: setContext stores one context for the process and getCachedContext returns it,
 * null until the first setContext.
 */
package com.baidu.platform.comapi;

import android.content.Context;

/**
 * Keeps the context the host app gives at start-up, for the parts that have none of their own.
 */
public class JNIInitializer {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getCachedContext() {
        return sContext;
    }
}
