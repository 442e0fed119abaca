/*
 * One eagerly created instance holds the application context for the SDK's helpers; getContext
 * returns null until setContext runs.
 */
package com.baidu.navisdk.framework;

import android.content.Context;

/**
 * Holds the application context the host gives at start-up; the SDK's helpers read it from here.
 */
public class FrameworkContextProvider {
    private static final FrameworkContextProvider instance = new FrameworkContextProvider();

    /**
     * Volatile, so a context set on one thread is seen by helpers that read it on another.
     */
    private volatile Context context;

    private FrameworkContextProvider() {
    }

    public static FrameworkContextProvider getInstance() {
        return instance;
    }

    /**
     * Called by the host once at start-up; only the application context is kept.
     */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
