/*
 * Central debug switches: compile-time boolean and string constants read by other code, plus a
 * singleton whose getters and setters do nothing. Every getter returns false, null or the given
 * default, and every setter discards its argument.
 */
package com.baidu.platform.comapi;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

/**
 * 提供打开引擎调试日志的配置，开发和测试阶段打开，正式版本应关闭
 * 公开类中的方法请勿删除，位于该类中的常量请勿删除
 */
public class DebugConfig {

    private SharedPreferences sp;
    private SharedPreferences.Editor ed;

    private static final String LONGLINK_KEY = "longlink";
    public static final String MMPROXY_KEY = "mmproxy";

    private DebugConfig() {
    }

    private static final class HOLDER {
        /**
         * Created once, on the first getInstance call, through the holder class.
         */
        private static DebugConfig instance = new DebugConfig();
    }

    public static DebugConfig getInstance() {
        return HOLDER.instance;
    }

    /**
     * Being static final false, checks against these flags are constant at compile time, so javac
     * drops code guarded by them.
     */
    public static final boolean DISPLAY_DEBUG_UI = false;

    public static final boolean DEBUG = false;

    @SuppressLint("NewApi")
    public void setLongLinkDebugDomain(String longLinkDebugDomain) {
    }

    /**
     * Returns null, matching setLongLinkDebugDomain, which stores nothing.
     */
    public String getLongLinkDebugDomain() {
        return null;
    }

    @SuppressLint("NewApi")
    public void setUseMmproxy(boolean useMmproxy) {
    }

    /**
     * 获取是否使用mmproxy
     *
     * @return 始终为false
     */
    public boolean getUseMmproxy() {
        return false;
    }

    public boolean getHttpsConfig() {
        return false;
    }

    @SuppressLint("NewApi")
    public void setAimeDebugDomain(String aimeDebugDomain) {
    }

    public String getAimeDebugDomain() {
        return null;
    }

    @SuppressLint("NewApi")
    public void setUseAimeDebug(boolean useAimeDebug) {
    }

    public boolean getUseAimeDebug() {
        return false;
    }

    public static final boolean USERTEST = false;
    public static final String USERTEST_POST_URL = "http://devmap.baidu.com/ulog/public/up.php";
    public static final String USERTEST_GET_URL = "http://devmap.baidu.com/ulog/public/index.php";
    public static final String USERTEST_VERTIME = "201408011200";

    /**
     * 动态配置，当前不保存任何值
     *
     * @param key
     * @param val
     * @return 始终为false
     */
    @SuppressLint("NewApi")
    public boolean putDebugConfig(String key, Object val) {
        // Nothing is stored, so a later getDebugConfig for the same key still returns its
        // defaultVal argument.
        return false;
    }

    @SuppressLint("NewApi")
    public Object getDebugConfig(String key, Class<?> type, Object defaultVal) {
        // Returns the caller's default unchanged; key and type are not consulted, so callers must
        // supply a usable fallback.
        return defaultVal;
    }


    /**
     * 基线开关
     */
    public static final boolean BASELINE_RELEASE = false;

    /**
     * 开放给用户的监控接口开关
     */
    public static final boolean ONLINE_DATA_OPEN = true;

    //monkey自动化测试相关开关
    public static final boolean MONKEY_COPY_CRASH = false;
}
