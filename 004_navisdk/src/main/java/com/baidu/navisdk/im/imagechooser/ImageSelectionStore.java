/*
 * Keeps the chooser's selection in static fields, so it lasts across screens until clear is
 * called.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.Context;
import android.widget.Toast;

import com.baidu.navisdk.embed.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The selection the chooser and the browse screen share: the images of the album being browsed and
 * the chosen ones (path to name, in the order chosen), up to maxCount. The host reads the chosen
 * images here after the chooser finishes with RESULT_OK.
 */
public class ImageSelectionStore {
    /**
     * Read at each check, so changing it affects later taps and the tip's wording.
     */
    public static int maxCount = 9;

    private static final ArrayList<ImageGroup.ImageItem> allItems = new ArrayList<>();
    /**
     * Keeps insertion order; selecting a path already present replaces its name but keeps its
     * place.
     */
    private static final LinkedHashMap<String, String> selected = new LinkedHashMap<>();

    /**
     * Replaces the contents in place, so a list obtained from getAllItems sees the new images.
     */
    public static void setImages(ArrayList<ImageGroup.ImageItem> images) {
        allItems.clear();
        allItems.addAll(images);
    }

    public static ArrayList<ImageGroup.ImageItem> getAllItems() {
        // Returns the live list, not a copy.
        return allItems;
    }

    /**
     * Does not check maxCount; the caller checks first.
     */
    public static void select(String path, String name) {
        selected.put(path, name);
    }

    public static void deselect(String path) {
        selected.remove(path);
    }

    public static boolean isSelected(String path) {
        return selected.containsKey(path);
    }

    /** The chosen images' paths, in the order chosen (a copy). */
    public static ArrayList<String> getSelectedPaths() {
        return new ArrayList<>(selected.keySet());
    }

    public static int getSelectedCount() {
        return selected.size();
    }

    public static void clear() {
        selected.clear();
        allItems.clear();
    }

    public static void showLimitTip(Context context) {
        Toast.makeText(context, context.getString(R.string.imagechooser_limit_tip, maxCount), Toast.LENGTH_SHORT).show();
    }
}
