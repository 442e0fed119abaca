/*
 * Stand-in for the native engine's message proxy: the engines post their messages (what, arg1,
 * arg2, obj) through it to the Java handlers registered for each message id.
 */
package com.baidu.platform.comjni.engine;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {

    private static final Map<Integer, List<Handler>> HANDLERS = new HashMap<Integer, List<Handler>>();

    public static void registerMessageHandler(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (HANDLERS) {
            List<Handler> list = HANDLERS.get(what);
            if (list == null) {
                list = new ArrayList<Handler>();
                HANDLERS.put(what, list);
            }
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    public static void unRegisterMessageHandler(int what, Handler handler) {
        synchronized (HANDLERS) {
            List<Handler> list = HANDLERS.get(what);
            if (list != null) {
                list.remove(handler);
                if (list.isEmpty()) {
                    HANDLERS.remove(what);
                }
            }
        }
    }

    public static void destroy() {
        synchronized (HANDLERS) {
            HANDLERS.clear();
        }
    }

    /**
     * The engines' entry: sends the message to every handler registered for what, each on its
     * own looper.
     */
    public static void dispatchMessage(int what, int arg1, int arg2, Object obj) {
        List<Handler> targets;
        synchronized (HANDLERS) {
            List<Handler> list = HANDLERS.get(what);
            if (list == null) {
                return;
            }
            targets = new ArrayList<Handler>(list);
        }
        for (Handler handler : targets) {
            handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
        }
    }
}
