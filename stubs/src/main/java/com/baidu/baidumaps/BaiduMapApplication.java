/*
 * Stand-in for the host app's application class, which the SDK finds by reflection to get the
 * app's context.
 */
package com.baidu.baidumaps;

import android.app.Application;

public class BaiduMapApplication extends Application {
    private static BaiduMapApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * The running application, or null before it is created.
     */
    public static BaiduMapApplication getInstance() {
        return sInstance;
    }
}
