/*
 * Makes the folder on demand at each call and returns an existing one as is; a plain file named im
 * blocks it, giving null.
 */
package com.baidu.navisdk.im.util.image;

import com.baidu.navisdk.framework.FrameworkContextProvider;

import java.io.File;

/**
 * Where downloaded chat images and audio are kept: the app's cache, folder "im".
 */
public class ImageCacheDir {

    /** Null when the folder cannot be made. */
    public static File getDirectory() {
        File dir = new File(FrameworkContextProvider.getInstance().getContext().getCacheDir(), "im");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
