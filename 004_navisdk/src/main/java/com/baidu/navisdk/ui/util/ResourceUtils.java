/*
 * Strings come from JarUtils.getResources. Drawables load through a context built from a copied
 * configuration with its night bits forced, so the device's own configuration is never changed.
 */
package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

import com.baidu.navisdk.framework.FrameworkContextProvider;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Reads the SDK's strings and drawables.
 */
public class ResourceUtils {

    public static String getString(int id) {
        return JarUtils.getResources().getString(id);
    }

    /**
     * The day variant of the drawable when day is true, the night variant otherwise, whatever the
     * system's night mode.
     */
    public static Drawable getDrawable(int id, boolean day) {
        Context context = FrameworkContextProvider.getInstance().getContext();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Clears the night bits, then sets NO or YES, keeping the other uiMode bits such as the
        // device type.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (day ? Configuration.UI_MODE_NIGHT_NO : Configuration.UI_MODE_NIGHT_YES);
        return context.createConfigurationContext(config).getDrawable(id);
    }
}
