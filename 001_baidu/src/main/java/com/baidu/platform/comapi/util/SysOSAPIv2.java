/*
 * Gives the app's storage paths from one lazily created instance. Each call reads the context
 * cached by JNIInitializer, so that context must be set before any path is asked for.
 */
package com.baidu.platform.comapi.util;

import android.content.Context;

import com.baidu.platform.comapi.JNIInitializer;

import java.io.File;

/**
 * Paths of the app the SDK runs in, from the context the host gave at start-up.
 */
public class SysOSAPIv2 {

    private static final class Holder {
        /**
         * The JVM initialises Holder on the first getInstance call, which gives exactly one
         * instance without any locking.
         */
        private static final SysOSAPIv2 INSTANCE = new SysOSAPIv2();
    }

    public static SysOSAPIv2 getInstance() {
        return Holder.INSTANCE;
    }

    private SysOSAPIv2() {
    }

    /**
     * The app's private files folder, where the engines write their output and logs.
     */
    public String getOutputDirPath() {
        // The context is fetched again on each call instead of being stored; if none is cached
        // yet, this line throws a NullPointerException.
        Context context = JNIInitializer.getCachedContext();
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The app's data folder on external storage, or its private files folder while none is
     * mounted.
     */
    public String getSdcardDataPath() {
        Context context = JNIInitializer.getCachedContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, which is why
        // internal storage is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
