/*
 * Wraps logcat with a fixed tag per instance and gates output on the global LogUtil.LOGGABLE
 * switch, except for error, which writes unconditionally.
 */
package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * A logger per SDK module, writing to logcat under the module's tag. IMLog is the IM module's.
 */
public class CommonLogger {
    public static final CommonLogger IMLog = new CommonLogger("BNIM");

    private final String tag;

    public CommonLogger(String tag) {
        this.tag = tag;
    }

    /** Whether this module's logging is on at all. */
    public boolean isEnabled() {
        return LogUtil.LOGGABLE;
    }

    /** Whether debug output is on: the module's logging and logcat's debug level for its tag. */
    public boolean d() {
        // With LOGGABLE false this is false for every tag; with it true, logcat's configured level
        // for the tag decides.
        return isEnabled() && Log.isLoggable(tag, Log.DEBUG);
    }

    /** Logs when enabled; callers usually check isEnabled() or d() first. */
    public void e(String msg) {
        // Silent while LOGGABLE is false because LogUtil.e checks it; a null message is written as
        // "null".
        LogUtil.e(tag, String.valueOf(msg));
    }

    /** Logs an error whether or not the module's logging is on. */
    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
