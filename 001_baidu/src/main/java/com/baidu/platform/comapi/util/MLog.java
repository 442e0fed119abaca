/*
 * Passes debug, warning and error messages to android.util.Log under the caller's tag.
 * String.valueOf turns a null message into the text "null", so the line is still logged.
 */
package com.baidu.platform.comapi.util;

import android.util.Log;

/**
 * The map library's log: each call goes to logcat under its tag.
 */
public class MLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
