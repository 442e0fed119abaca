/*
 * Stand-in for the native cloud-control engine: a key/value store of local cloud data, the
 * commands registered for pushed data, and the pushed cloud data itself, which it keeps as
 * {"id","type","content"} and announces with message 522 (arg1 0 = pulled, arg2 its index)
 * through MessageProxy. Acknowledgements sent back through doCallback are written to logcat.
 */
package com.baidu.platform.comjni.map.cloudcontrol;

import android.util.Log;

import com.baidu.platform.comjni.engine.MessageProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NACloudControl {

    private static final String TAG = "NACloudControl";
    private static final int MSG_CLOUD_CONTROL = 522;
    private static final int MSG_CLOUD_PULL_OK = 0;

    private final Map<String, String> store = new HashMap<String, String>();
    private final Set<String> commands = new HashSet<String>();
    private final List<String> cloudData = new ArrayList<String>();
    private String cfgRoot;
    private boolean started;

    public synchronized boolean init(String cfgRoot, boolean isFirstLaunch) {
        this.cfgRoot = cfgRoot;
        if (isFirstLaunch) {
            store.clear();
        }
        return cfgRoot != null;
    }

    public synchronized void startup() {
        started = true;
    }

    public synchronized void dispose() {
        started = false;
        commands.clear();
        cloudData.clear();
    }

    public synchronized boolean regCloudControlListener(String command) {
        return commands.add(command);
    }

    public synchronized boolean unRegCloudControlListener(String command) {
        return commands.remove(command);
    }

    public synchronized boolean add(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        store.put(key, value);
        return true;
    }

    public synchronized String getValue(String key) {
        return store.get(key);
    }

    public synchronized boolean containsKey(String key) {
        return store.containsKey(key);
    }

    public synchronized boolean remove(String key) {
        return store.remove(key) != null;
    }

    /**
     * Takes cloud data pushed for a key and announces it; the id is its index.
     */
    public boolean synCloudData(String key, String data) {
        int index;
        synchronized (this) {
            index = cloudData.size();
            try {
                JSONObject item = new JSONObject();
                item.put("id", index);
                item.put("type", key);
                item.put("content", data);
                cloudData.add(item.toString());
            } catch (JSONException e) {
                return false;
            }
        }
        MessageProxy.dispatchMessage(MSG_CLOUD_CONTROL, MSG_CLOUD_PULL_OK, index, null);
        return true;
    }

    public synchronized String getCloudData(int index) {
        return index >= 0 && index < cloudData.size() ? cloudData.get(index) : null;
    }

    public void doCallback(String notice) {
        Log.i(TAG, notice);
    }
}
