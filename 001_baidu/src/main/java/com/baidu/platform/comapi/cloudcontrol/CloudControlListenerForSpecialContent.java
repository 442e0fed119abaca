/*
 * Adds a raw-string overload next to the inherited JSON one, so an implementer must provide both
 * methods.
 */
package com.baidu.platform.comapi.cloudcontrol;

/**
 * A listener that takes its command's content as the raw string, not parsed as JSON.
 */
public interface CloudControlListenerForSpecialContent extends CloudControlListener {

    void onCloudControlResult(String command, String result);
}
