/*
 * The command string tells the listener which registration a result belongs to.
 */
package com.baidu.platform.comapi.cloudcontrol;

import org.json.JSONObject;

/**
 * 云控结果监听者：收到注册命令的云控数据。
 */
public interface CloudControlListener {

    void onCloudControlResult(String command, JSONObject result);
}
