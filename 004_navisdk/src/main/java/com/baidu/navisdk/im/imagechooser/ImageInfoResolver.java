/*
 * Gives the text after a path's last slash; an empty or null path gives null.
 */
package com.baidu.navisdk.im.imagechooser;

import android.text.TextUtils;

/**
 * Names an image by its path: the file's name, or null without a path.
 */
public class ImageInfoResolver {
    private static final ImageInfoResolver instance = new ImageInfoResolver();

    public static ImageInfoResolver getInstance() {
        return instance;
    }

    public String resolveName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Without a slash, lastIndexOf gives -1, so the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
