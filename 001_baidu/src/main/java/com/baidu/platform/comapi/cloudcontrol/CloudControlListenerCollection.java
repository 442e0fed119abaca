/*
 * Maps each cloud-control command string to at most one listener and routes incoming results to
 * it, guarding the map with the instance lock. Registering an existing command replaces its
 * listener. Dispatch parses the result as JSON, except for one special command whose listener may
 * take the raw string.
 */
package com.baidu.platform.comapi.cloudcontrol;

import com.baidu.platform.comapi.util.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 管理监听者集合。
 *
 */
class CloudControlListenerCollection {

    /**
     * Results for this command go to the listener as a raw string when it implements the
     * special-content interface.
     */
    private static final String NAVI_COMMAND = "cctc";
    private Map<String, CloudControlListener> mCloudControlResultListeners;

    CloudControlListenerCollection() {
        mCloudControlResultListeners = new HashMap<>();
    }

    /**
     * 注册监听者。
     *
     * @param command  命令。
     * @param listener 监听者。
     * @return 操作结果。
     */
    boolean addResultListener(String command, CloudControlListener listener) {
        if (null != command && null != listener) {
            synchronized (this) {
                // A first registration returns true; a repeat for the same command overwrites the
                // old listener yet returns false, so the manager skips its native registration.
                if (!mCloudControlResultListeners.containsKey(command)) {
                    mCloudControlResultListeners.put(command, listener);
                    return true;
                } else {
                    mCloudControlResultListeners.put(command, listener);
                }
            }
        }
        return false;
    }

    /**
     * 反注册监听者。
     *
     * @param command  命令。
     * @param listener 监听者。
     */
    boolean deleteResultListeners(String command, CloudControlListener listener) {
        if (null != command && null != listener) {
            synchronized (this) {
                if (!mCloudControlResultListeners.containsKey(command)) {
                    return false;
                }
                // Removal is by command alone; the listener argument must be non-null but is not
                // compared with the stored one.
                mCloudControlResultListeners.remove(command);
            }
            return true;
        }
        return false;
    }

    /**
     * 删除所有监听者。
     */
    synchronized void deleteResultListeners() {
        mCloudControlResultListeners.clear();
    }

    /**
     * 获取当前监听者个数。
     *
     * @return 监听者个数。
     */
    int countListeners() {
        return mCloudControlResultListeners.size();
    }

    /**
     * 通过命令字查询已注册监听者列表，如指定命令已注册过监听者，将通知监听者，如没有命令相同的监听者则弃掉通知。
     *
     * @param command 命令。
     * @param result  结果数据。
     * @return 是否通知监听者（此API也可以做为命令是否已注册的判断依据）。
     */
    boolean doDispatch(String command, String result) {
        synchronized (this) {
            if (mCloudControlResultListeners.containsKey(command)) {
                try {
                    if (NAVI_COMMAND.equals(command) && mCloudControlResultListeners.get(
                            command) instanceof CloudControlListenerForSpecialContent) {

                        ((CloudControlListenerForSpecialContent) mCloudControlResultListeners.get(
                                command)).onCloudControlResult(command, result);
                    } else {
                        // A result that is not valid JSON throws here; the catch only logs it, and
                        // the method still reports the command as handled.
                        mCloudControlResultListeners.get(command).onCloudControlResult(command,
                                new JSONObject(result));
                    }

                } catch (Exception e) {
                    MLog.d("CloudControl onCloudControlResult",
                            "get exception with command: " + command);
                }
                // True whenever a listener exists, even if it threw, so the notifier still sends
                // its acknowledgement.
                return true;
            }
        }
        return false;
    }
}
