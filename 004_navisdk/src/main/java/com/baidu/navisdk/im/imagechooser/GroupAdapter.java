/*
 * Builds the album grid's cells: a square frame with a cropped cover image and a translucent label
 * at its bottom giving the album's name and image count. Cells are reused. The cover is decoded
 * through ChooserTaskManager and, when ready, placed in whichever image view on the grid still
 * carries that cover's path as its tag.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The grid of albums: each shows its first image (the newest, once the chooser has ordered them) as cover, its name and how many images it holds.
 */
public class GroupAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageGroup> groups;
    private final GridView gridView;

    public GroupAdapter(Context context, ArrayList<ImageGroup> groups, GridView gridView) {
        this.context = context;
        this.groups = groups;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public ImageGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is either null or a cell built below, so the cast holds.
        ImageAdapter.SquareFrame cell = (ImageAdapter.SquareFrame) convertView;
        TextView label;
        if (cell == null) {
            cell = new ImageAdapter.SquareFrame(context);
            cell.image = new ImageView(context);
            cell.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.image.setBackgroundColor(0xFFE0E0E0);
            cell.addView(cell.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            label = new TextView(context);
            label.setBackgroundColor(0x99000000);
            label.setTextColor(0xFFFFFFFF);
            label.setSingleLine(true);
            label.setPadding(8, 4, 8, 4);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            // The label was added second, after the image, so it sits at child index 1.
            label = (TextView) cell.getChildAt(1);
        }
        ImageGroup group = groups.get(position);
        // For example, an album named Camera with 12 images reads "Camera (12)".
        label.setText(group.getName() + " (" + group.getImages().size() + ")");
        // Clears the reused cell's old cover until the new one is decoded.
        cell.image.setImageBitmap(null);
        if (!group.getImages().isEmpty()) {
            String cover = group.getImages().get(0).path;
            // This tag is the key the callback searches for when the decode finishes.
            cell.image.setTag(cover);
            // the cell showing this cover once decoded, if it still is on the grid
            ChooserTaskManager.getInstance(context).loadThumbnail(cover, new ChooserTaskManager.ThumbnailCallback() {
                @Override
                public void onThumbnail(String path, Bitmap bitmap) {
                    // The cell is looked up at delivery time rather than held, so a cell that
                    // scrolled away is not written; with no match, the bitmap goes unused.
                    View view = gridView.findViewWithTag(path);
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                    }
                }
            });
        }
        return cell;
    }
}
