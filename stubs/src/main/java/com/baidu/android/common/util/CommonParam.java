/*
 * Stand-in for the common device-id library's CommonParam: the CUID is derived from the device's
 * ANDROID_ID.
 */
package com.baidu.android.common.util;

import android.content.Context;

import java.util.Locale;

public final class CommonParam {

    private CommonParam() {
    }

    /**
     * The device id in upper case: 32 hex digits, the same on each call for one device.
     */
    public static String getCUID(Context context) {
        return DeviceId.getDeviceID(context).toUpperCase(Locale.US);
    }
}
