/*
 * Holds one process-wide Android Context found by reflection, created lazily through a holder
 * class and handed out by getContext.
 */
package com.baidu.platform.base;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 提供百度地图应用的全局上下文
 *
 */
public class ApplicationProvider {
    private Context context;

    /**
     * 获取单例对象
     *
     * @return ApplicationProvider
     */
    public static ApplicationProvider getInstance() {
        return Holder.PROVIDER;
    }

    private static class Holder {
        /**
         * JVM class initialisation runs this once, on the first getInstance call, and is
         * thread-safe by the class-loading rules.
         */
        public static final ApplicationProvider PROVIDER = new ApplicationProvider();
    }

    /**
     * 通过反射获取BaiduMapApplication实例作为全局上下文，获取失败时上下文为null
     *
     */
    private ApplicationProvider() {
        try {
            Class<?> clazz = Class.forName("com.baidu.baidumaps.BaiduMapApplication");
            Method method = clazz.getDeclaredMethod("getInstance");
            // A null receiver invokes the method as static; a null result is turned into an
            // exception so the shared catch leaves context null.
            Object instance = method.invoke(null);
            if (instance == null) {
                throw new RuntimeException("BaiduMapApplication.getInstance() return null!");
            }
            context = (Context) instance;
        } catch (Exception e) {

        }
    }

    public Context getContext() {
        return context;
    }
}
