/*
 * Bundles the Android context with one config manager and one task scheduler per instance. The
 * scheduler is handed the whole context so it can reach the other two.
 */
package com.baidu.net;

import android.content.Context;

/**
 * 网络上下文：持有 Context、配置管理器和任务调度器
 */
public class NetContext {
    private Context mContext = null;
    private ConfigManager mConfigManager = null;
    private HttpTaskScheduler mTaskScheduler = null;

    /**
     * The scheduler registers itself with the config manager, so the manager is built first.
     */
    public NetContext(Context context) {
        mContext = context;
        mConfigManager = new ConfigManager();
        mTaskScheduler = new HttpTaskScheduler(this);
    }

    public Context getContext() {
        return mContext;
    }

    public ConfigManager getConfigManager() {
        return mConfigManager;
    }

    public HttpTaskScheduler getTaskScheduler() {
        return mTaskScheduler;
    }
}
