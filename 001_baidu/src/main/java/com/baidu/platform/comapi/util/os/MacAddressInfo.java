/*
 * Reads the Wi-Fi MAC address through WifiManager and returns it either raw or AES-encrypted and
 * Base64-encoded. getSecureMacAddress first looks in the private "mac" preferences under "macid".
 * If nothing is there, it removes the colons, encrypts the result and saves it, so later calls
 * return the saved value. init both reads the address and opens the preferences, and the getters
 * call it with the cached JNI context when either is missing.
 */
package com.baidu.platform.comapi.util.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.util.AESUtil;
import com.baidu.platform.comapi.util.Base64;

public class MacAddressInfo implements Info {

    private String mMacAddress;

    SharedPreferences preferences;

    final static String MAC_ID_KEY = "macid";

    final static String MAC_ID_PREF = "mac";

    private byte[] macKey = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00 };

    @Override
    public void init(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wInfo = wm.getConnectionInfo();
                if (wInfo != null) {
                    mMacAddress = wInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            // An exception leaves the address empty. A null WifiManager or connection info leaves
            // the earlier value as it was.
            mMacAddress = "";
        }

        if (preferences == null) {
            preferences = context.getSharedPreferences(MAC_ID_PREF, Context.MODE_PRIVATE);
        }

    }

    public String getMacAddress() {
        if (TextUtils.isEmpty(mMacAddress)) {
            init(JNIInitializer.getCachedContext());
        }
        return mMacAddress;
    }

    private String getMacAddressWithoutSeparator() {
        String macAddress = getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // For example, "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
            return macAddress.replaceAll(":", "");
        }

        return "";
    }

    private String getSecureValue(String macAddress) {
        String secureVal = null;
        try {
            byte[] encrypted = AESUtil.encrypt(new String(macKey), macAddress.getBytes());
            secureVal = Base64.encode(encrypted);
        } catch (Exception e) {}

        return secureVal;
    }

    public String getSecureMacAddress() {
        // init runs again when the preferences are missing, because the lookup below needs them.
        if (TextUtils.isEmpty(mMacAddress) || preferences == null) {
            init(JNIInitializer.getCachedContext());
        }

        String secureMacAddr = preferences.getString(MAC_ID_KEY, "");
        if (TextUtils.isEmpty(secureMacAddr)) {
            secureMacAddr = getMacAddressWithoutSeparator();
            secureMacAddr = getSecureValue(secureMacAddr);
            // A null or empty result is not saved, so the next call tries the encryption again.
            if (!TextUtils.isEmpty(secureMacAddr)) {
                preferences.edit().putString(MAC_ID_KEY, secureMacAddr).commit();
            }
        }

        return secureMacAddr;
    }
}
