/*
 * Singleton front end for cloud-control data: it owns one native NACloudControl object and one
 * CloudControlNotifier, wired together in the constructor. init must run before other calls; it
 * registers the notifier for engine messages and initialises the native side with the output
 * directory. Listener registration succeeds only when both the Java collection and the native side
 * accept it. The data access methods forward straight to the native object.
 */
package com.baidu.platform.comapi.cloudcontrol;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.cloudcontrol.NACloudControl;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 云控制类型。
 */
public class CloudControlManager {

    private NACloudControl naCloudControl = new NACloudControl();
    private CloudControlNotifier mNotifier;//云控消息通知者


    private static final class SingleInstanceHolder{
        private static final CloudControlManager sInstance = new CloudControlManager();
    }
    public static CloudControlManager getInstance(){
        return SingleInstanceHolder.sInstance;
    }

    private CloudControlManager(){

        mNotifier = new CloudControlNotifier();
        mNotifier.setNaCloudControl(naCloudControl);
    }

    /**
     * 初始化CloudControlManager类。
     * 在使用其它功能前必须首先调用此API来初始化。
     *
     * @return 是否初始化成功
     */
    public boolean init(boolean isFirstLaunch) {
        String cfgPath = SysOSAPIv2.getInstance().getOutputDirPath();
        // Ensures the root ends with a separator: "/data/out" becomes "/data/out/", while a path
        // already ending in "/" is kept as is.
        String cfgRoot = cfgPath.endsWith("/") ? cfgPath : cfgPath + "/";
        // The notifier is hooked to engine messages before the native side is initialised.
        mNotifier.init();
        return naCloudControl.init(cfgRoot, isFirstLaunch);
    }

    /**
     * 销毁CloudControlManager类。
     */
    public void destroy() {
        // Destroy first unhooks the notifier, which also drops every listener, and then disposes
        // the native object.
        if (null != mNotifier) {
            mNotifier.unInit();
        }
        if (null != naCloudControl) {
            naCloudControl.dispose();
        }
    }

    /**
     * 注册监听
     *
     * @param command 云控制关心的命令字串
     * @param listener 云控结果的监听者
     * @return 是否注册成功
     */
    public boolean regCloudControlListener(@NotNull String command, @NotNull CloudControlListener listener) {
        // The native command is registered only on a first Java registration; replacing an
        // existing listener returns false without touching the native side.
        if(mNotifier.regCloudControlListener(command, listener)){
            return naCloudControl.regCloudControlListener(command);
        }
        return false;
    }

    /**
     * 反注册监听
     *
     * @param command 云控制关心的命令字串
     * @param listener 云控结果的监听者
     * @return 是否反注册成功
     */
    public boolean unRegCloudControlListener(@NotNull String command, @NotNull CloudControlListener listener) {
        // Native unregistration runs only if the command was present in the Java collection.
        if(mNotifier.unRegCloudControlListener(command, listener)){
            return naCloudControl.unRegCloudControlListener(command);
        }
        return false;
    }

    /**
     * 启动云控制模块。在调用此接口之前，必须已经初始化成功。
     */
    public void startup() {
        naCloudControl.startup();
    }

    /**
     * 直接加入本地云控制数据
     *
     * @param key 云控数据的key
     * @param value 云控数据
     * @return 是否add成功
     */
    public boolean add(@NotNull String key, @NotNull JSONObject value) {
        // The JSON value is stored in its serialised string form.
        return naCloudControl.add(key, value.toString());
    }

    /**
     * 获取云控制数据
     *
     * @param key 云控数据的key
     */
    public String getValue(@NotNull String key) {
        return naCloudControl.getValue(key);
    }

    /**
     * 判断对应key的云控数据是否存在
     *
     * @param key 云控数据的key
     */
    public boolean isExist(@NotNull String key) {
        return naCloudControl.containsKey(key);
    }

    /**
     * 删除对应key的云控数据
     *
     * @param key key名称
     */
    public boolean remove(String key) {
        return naCloudControl.remove(key);
    }

    /**
     * 同步云端数据
     *
     * @param cloudKey cloudKey 云端key
     * @param cloudData cloudData 云端数据
     * @return true or false
     */
    public boolean synCloudData(@NotNull String cloudKey, @NotNull String cloudData) {
        return naCloudControl.synCloudData(cloudKey, cloudData);
    }
}
