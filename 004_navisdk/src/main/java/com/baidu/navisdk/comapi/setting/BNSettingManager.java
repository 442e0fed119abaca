/*
 * Stores boolean settings in private preferences through the shared context.
 */
package com.baidu.navisdk.comapi.setting;

import android.content.Context;

import com.baidu.navisdk.framework.FrameworkContextProvider;

/**
 * The SDK's settings, kept in SharedPreferences.
 */
public class BNSettingManager {
    public static final String PREFS_NAME = "navi_settings";

    public static void putBoolean(String key, boolean value) {
        // getContext is null until the host calls setContext, and before that this line throws
        // NullPointerException; apply writes to disk asynchronously.
        FrameworkContextProvider.getInstance().getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
