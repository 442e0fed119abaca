/*
 * Checks two device identifiers. CuidInfo keeps returning the cuid it first computed even after
 * the Android ID changes. The secure MAC address is the Base64 of the AES-encrypted MAC written
 * without colons.
 */
package com.baidu.platform.comapi.util.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cuidInfoGivesTheSameCuidAgainFromItsPreferences() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0c3e7f9b2468");
        CuidInfo first = new CuidInfo();
        first.init(app);
        String cuid = first.getCuid();
        assertFalse(TextUtils.isEmpty(cuid));

        // Changing the Android ID makes CommonParam compute a different cuid, so a matching value
        // from the second CuidInfo must come from what the first one stored in preferences.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f0e0d0c0b0a0908");
        assertNotEquals(cuid, CommonParam.getCUID(app));
        CuidInfo again = new CuidInfo();
        again.init(app);
        assertEquals(cuid, again.getCuid());
    }

    @Test
    public void secureMacAddressDecryptsBackToTheMacWithoutColons() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("a4:5e:60:c2:1b:07");
        // The shadow Wi-Fi manager reports this MAC, which MacAddressInfo reads during init.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        MacAddressInfo info = new MacAddressInfo();
        info.init(app);

        String secure = info.getSecureMacAddress();
        // Reverses the encoding: Base64-decode, then decrypt with AES/ECB/PKCS5Padding and the
        // test's 16-byte key, then read the bytes as UTF-8.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
        String mac = new String(cipher.doFinal(Base64.getDecoder().decode(secure)), StandardCharsets.UTF_8);
        // Colons are removed and the hex digits stay lowercase.
        assertEquals("a45e60c21b07", mac);
    }
}
