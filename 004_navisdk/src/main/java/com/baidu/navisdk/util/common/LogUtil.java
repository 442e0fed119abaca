/*
 * Keeps one mutable, process-wide switch that every error write through e checks before reaching
 * logcat.
 */
package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * Logcat output of the SDK; callers check LOGGABLE before building a message.
 */
public class LogUtil {
    public static boolean LOGGABLE = true;

    public static void e(String tag, String msg) {
        if (LOGGABLE) {
            Log.e(tag, msg);
        }
    }
}
