/*
 * Returns the Resources of the context held by FrameworkContextProvider, so results depend on
 * whichever context that provider holds.
 */
package com.baidu.navisdk.util.jar;

import android.content.res.Resources;

import com.baidu.navisdk.framework.FrameworkContextProvider;

/**
 * The SDK's resources, which are merged into the host's: those of the context the host gave.
 */
public class JarUtils {

    public static Resources getResources() {
        return FrameworkContextProvider.getInstance().getContext().getResources();
    }
}
