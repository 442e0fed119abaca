/*
 * Walks the storage tree depth first on the AsyncTask worker and delivers the result on the main
 * thread. scan lists each folder oldest first, enters subfolders as it meets them and gathers
 * image files into a map keyed by folder path. The map's insertion order becomes the order of the
 * returned groups.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.baidu.navisdk.embed.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Finds the images under external storage, skipping hidden folders, and answers one ImageGroup per
 * folder that holds any, its images oldest first: onResult(true, "", groups), or onResult(false,
 * reason, null) when the storage cannot be read.
 */
public class LoadImagesTask extends AsyncTask<Void, Void, ArrayList<ImageGroup>> {
    private static final int MAX_DEPTH = 8;
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private final String failMessage;
    /**
     * Not final, because cancel clears it so that onPostExecute has no one to tell.
     */
    private ImageLoadCallback callback;

    public LoadImagesTask(Context context, ImageLoadCallback callback) {
        this.failMessage = context.getString(R.string.loaded_fail);
        this.callback = callback;
    }

    /** Stops the search; the callback hears nothing more. */
    public void cancel() {
        callback = null;
        cancel(true);
    }

    @Override
    protected ArrayList<ImageGroup> doInBackground(Void... params) {
        File root = Environment.getExternalStorageDirectory();
        // A missing or unreadable root is the only way to get the failure result.
        if (root == null || !root.canRead()) {
            return null;
        }
        LinkedHashMap<String, ImageGroup> groups = new LinkedHashMap<>();
        scan(root, 0, groups);
        return new ArrayList<>(groups.values());
    }

    private void scan(File dir, int depth, LinkedHashMap<String, ImageGroup> groups) {
        File[] files = dir.listFiles();
        // The root is depth 0, so folders down to depth 8 are listed and deeper ones are skipped.
        // An unlistable folder or a cancel also ends the branch.
        if (files == null || depth > MAX_DEPTH || isCancelled()) {
            return;
        }
        // Sorted ascending by modified time, so images join their group oldest first and
        // subfolders are entered in that order too.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            // Names starting with a dot are skipped, both hidden folders and hidden files.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, depth + 1, groups);
            } else if (isImage(file.getName())) {
                // A folder gets a group only once it has an image, so folders without images never
                // appear.
                ImageGroup group = groups.get(dir.getPath());
                if (group == null) {
                    group = new ImageGroup(dir.getName(), dir.getPath());
                    groups.put(dir.getPath(), group);
                }
                group.getImages().add(new ImageGroup.ImageItem(file.getPath(), file.getName()));
            }
        }
    }

    private static boolean isImage(String name) {
        // Locale.US keeps lowercasing the same across device locales; for example, IMG.JPG matches
        // .jpg.
        String lower = name.toLowerCase(Locale.US);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(ArrayList<ImageGroup> groups) {
        if (callback == null) {
            return;
        }
        if (groups == null) {
            callback.onResult(false, failMessage, null);
        } else {
            callback.onResult(true, "", groups);
        }
    }
}
