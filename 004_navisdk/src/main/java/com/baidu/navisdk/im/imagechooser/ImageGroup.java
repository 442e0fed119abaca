/*
 * Holds one folder's name, path and growing image list, with a time that orders albums.
 */
package com.baidu.navisdk.im.imagechooser;

import java.util.ArrayList;

/**
 * One album: the images of one folder. Albums sort newest folder first.
 */
public class ImageGroup implements Comparable<ImageGroup> {
    private final String name;
    private final String dirPath;
    /**
     * A live list: callers add to it directly through getImages.
     */
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Stays zero until setLastModified is called, which sorts such albums last.
     */
    private long lastModified;

    public ImageGroup(String name, String dirPath) {
        this.name = name;
        this.dirPath = dirPath;
    }

    public String getName() {
        return name;
    }

    public String getDirPath() {
        return dirPath;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int compareTo(ImageGroup other) {
        // The arguments are reversed for descending order: a group at 200 against one at 100 gives
        // Long.compare(100, 200) = -1, so the newer one sorts first.
        return Long.compare(other.lastModified, lastModified);
    }

    /** One image: its file path and the name shown for it. */
    public static class ImageItem {
        public String path;
        public String displayName;

        public ImageItem(String path, String displayName) {
            this.path = path;
            this.displayName = displayName;
        }
    }
}
