/*
 * Gathers device details: the model, the OS version as "Android" plus the SDK level, the brand,
 * and an ART flag taken from the VM version. The device ID comes from DeviceId. Each getter calls
 * init with the cached JNI context when its field is empty, so init must be safe to run again at
 * any time.
 */
package com.baidu.platform.comapi.util.os;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;
import com.baidu.platform.comapi.JNIInitializer;

public class DeviceIdInfo implements Info {
    private String mDeviceId;

    private String mPhoneType;

    private String mOSVersion;

    private String mPhoneBrand;

    private String mIsArt;

    @Override
    public void init(Context context) {
        mPhoneType = android.os.Build.MODEL;
        mOSVersion = "Android" + android.os.Build.VERSION.SDK_INT;
        mPhoneBrand = (Build.BRAND != null) ? Build.BRAND : "";

        String vmVersion = System.getProperty("java.vm.version");

        // A java.vm.version such as "2.1.0" sets the flag to "1". Any other value, or null, gives
        // "0".
        if (vmVersion != null && vmVersion.startsWith("2")) {
            mIsArt = "1";
        } else {
            mIsArt = "0";
        }
    }

    public String getPhoneBrand() {
        // This checks for null, not empty. init stores "" when there is no brand, so an empty
        // brand does not cause init to run again.
        if (mPhoneBrand == null) {
            init(JNIInitializer.getCachedContext());
        }
        return mPhoneBrand;
    }
    
    public String getPhoneType() {
        if (TextUtils.isEmpty(mPhoneType)) {
            init(JNIInitializer.getCachedContext());
        }
        return mPhoneType;
    }

    public String getOSVersion() {
        if (TextUtils.isEmpty(mOSVersion)) {
            init(JNIInitializer.getCachedContext());
        }
        return mOSVersion;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            // The device ID is fetched only here; init does not set it.
            mDeviceId = DeviceId.getDeviceID(JNIInitializer.getCachedContext());
            init(JNIInitializer.getCachedContext());
        }

        return mDeviceId;
    }

    public String isArt() {
        if (TextUtils.isEmpty(mIsArt)) {
            init(JNIInitializer.getCachedContext());
        }
        return mIsArt;
    }
}
