/*
 * Drives the native map engine lifecycle: init sets up the message system and the native engine,
 * and start and stop only flip a static flag. destroy stops the engine if it was started, then
 * tears down messaging before uninitialising the engine.
 */
package com.baidu.platform.comapi;

import android.content.Context;
import android.os.Bundle;

import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.engine.NAEngine;
import com.baidu.vi.VMsg;

/**
 * 地图引擎的管理入口
 *
 */
public class EngineManager {

    /**
     * Static, so the started state is shared by every EngineManager instance.
     */
    static boolean mIsStart = false;
    private NAEngine naEngineInstance;

    public EngineManager() {
    }

    public boolean init(Context context) {
        mIsStart = false;
        //初始化本地消息管理者
        VMsg.getInstance().init();
        naEngineInstance = new NAEngine();

        return NAEngine.initEngine(context, null);
    }

    public boolean start() {
        if (mIsStart) {
            return true;
        }
        mIsStart = true;
        return true;
    }

    public boolean stop() {
        mIsStart = false;
        return true;
    }

    public Bundle getFlaxLength() {
        Bundle b = new Bundle();
        // The native call fills the fresh Bundle in place.
        NAEngine.getFlaxLength(b);
        return b;
    }

    public void destroy() {
        if (mIsStart) {
            stop();
        }
        VMsg.getInstance().destroy();
        MessageProxy.destroy();

        NAEngine.unInitEngine();
    }
}
