/*
 * Caches the device CUID from CommonParam and keeps a copy in the private "cuid" preferences file,
 * so later init calls reuse the stored value. getCuid runs init lazily with the cached JNI
 * context, and updateCuid fetches a new value and overwrites the stored copy.
 */
package com.baidu.platform.comapi.util.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.platform.comapi.JNIInitializer;

public class CuidInfo implements Info {

    private String cuid;

    private SharedPreferences preferences;

    @Override
    public void init(Context context) {
        preferences = context.getSharedPreferences("cuid", Context.MODE_PRIVATE);

        try {
            if (preferences != null && preferences.contains("cuid")) {
                cuid = preferences.getString("cuid", "");
            }
            // Also runs when the stored value is empty, so a fresh CUID is fetched and written
            // back.
            if (TextUtils.isEmpty(cuid)) {
                cuid = CommonParam.getCUID(context);
                preferences.edit().putString("cuid", cuid).commit();
            }

        } catch (Exception e) {
            // If reading or writing preferences throws, the CUID is still fetched but not saved.
            cuid = CommonParam.getCUID(context);
        }
    }

    public String getCuid() {
        if (TextUtils.isEmpty(cuid)) {
            init(JNIInitializer.getCachedContext());
        }
        return cuid;
    }


    public void updateCuid() {
        cuid = CommonParam.getCUID(JNIInitializer.getCachedContext());

        if (preferences != null) {
            preferences.edit().putString("cuid", cuid).commit();
        }
    }

}
