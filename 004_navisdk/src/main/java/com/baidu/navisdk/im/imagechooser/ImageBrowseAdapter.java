/*
 * Pages through the given image paths. Each page is one black-backed, fitted ImageView that
 * ImageRequest is asked to load the path into, and the view is removed again when the pager drops
 * the page.
 */
package com.baidu.navisdk.im.imagechooser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.navisdk.imageloader.ImageRequest;

import java.util.ArrayList;

/**
 * The browse pager: one full image per path, fitted on black.
 */
public class ImageBrowseAdapter extends PagerAdapter {
    private final ArrayList<String> paths;

    public ImageBrowseAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xFF000000);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageRequest.with(container.getContext()).load(paths.get(position)).asBitmap().into(image);
        // The view itself is the page's key, which is why isViewFromObject compares by identity.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with the addView in instantiateItem; object is the view returned there.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
