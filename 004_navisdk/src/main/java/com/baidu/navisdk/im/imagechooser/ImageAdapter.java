/*
 * Builds the cells of one album's grid and keeps each check box in step with ImageSelectionStore.
 * Each cell is a reused square frame with a cropped thumbnail and a check box in its top right
 * corner. getView rebinds the box's state and click handler to the current item and starts the
 * thumbnail load. After every change, the count goes to ImageChooseActivity, when that is the
 * context, so it can update its send button.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.navisdk.embed.R;

import java.util.ArrayList;

/**
 * The grid of one album: a square thumbnail per image with a check box that selects it through
 * ImageSelectionStore, refuses past maxCount with the tip, and updates the chooser's send button.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageGroup.ImageItem> images;

    public ImageAdapter(Context context, ArrayList<ImageGroup.ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageGroup.ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareFrame cell = (SquareFrame) convertView;
        if (cell == null) {
            cell = new SquareFrame(context);
            cell.image = new ImageView(context);
            cell.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.image.setBackgroundColor(0xFFE0E0E0);
            cell.addView(cell.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            cell.check = new CheckBox(context);
            cell.check.setButtonDrawable(R.drawable.bd_im_image_check);
            cell.check.setPadding(0, 8, 8, 0);
            // keeps the grid's item clicks, which open the image
            cell.check.setFocusable(false);
            cell.addView(cell.check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        final ImageGroup.ImageItem item = images.get(position);
        final CheckBox check = cell.check;
        // The state comes from the store, not the recycled box, so a reused cell shows this item's
        // selection.
        check.setChecked(ImageSelectionStore.isSelected(item.path));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled by the time onClick runs, so isChecked is the state
                // the user asked for.
                if (check.isChecked()) {
                    // Compared before this image is added: with maxCount 9 and 9 already chosen, a
                    // tenth tap shows the tip and unchecks the box, and the store is unchanged.
                    if (ImageSelectionStore.getSelectedCount() >= ImageSelectionStore.maxCount) {
                        ImageSelectionStore.showLimitTip(context);
                        check.setChecked(false);
                        return;
                    }
                    ImageSelectionStore.select(item.path, item.displayName);
                } else {
                    ImageSelectionStore.deselect(item.path);
                }
                if (context instanceof ImageChooseActivity) {
                    ((ImageChooseActivity) context).updateSendButton(ImageSelectionStore.getSelectedCount());
                }
            }
        });
        showThumbnail(context, cell.image, item.path);
        return cell;
    }

    /** Shows the thumbnail of path once decoded, unless the view was reused for another image. */
    static void showThumbnail(Context context, final ImageView image, final String path) {
        // Tagged before the load starts, so the callback can tell whether the view still shows
        // this path.
        image.setTag(path);
        // Stays blank until decoded, instead of showing the reused view's previous image.
        image.setImageBitmap(null);
        ChooserTaskManager.getInstance(context).loadThumbnail(path, new ChooserTaskManager.ThumbnailCallback() {
            @Override
            public void onThumbnail(String loadedPath, Bitmap bitmap) {
                // A view reused for another image carries a different tag, so its late result is
                // dropped.
                if (loadedPath.equals(image.getTag())) {
                    image.setImageBitmap(bitmap);
                }
            }
        });
    }

    /** A grid cell as high as it is wide. */
    static class SquareFrame extends FrameLayout {
        ImageView image;
        CheckBox check;

        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passes the width spec for both directions, so the height always equals the width the
            // grid gives.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
