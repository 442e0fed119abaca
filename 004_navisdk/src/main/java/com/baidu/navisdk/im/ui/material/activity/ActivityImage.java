/*
 * Shows a list of images full screen, one zoomable PhotoView per page of a ViewPager, starting at
 * the index passed in the launching intent. initViews inflates the layout with a grow animation
 * and looks up the views, and initData then reads the intent extras and sets up the adapter and
 * page listener, so the two must run in that order. Each page starts an asynchronous bitmap load
 * when the pager creates it, and the load callback toggles the shared downloading and failure
 * overlays. Tapping an image or the failure overlay finishes the activity with no transition
 * animation.
 */
package com.baidu.navisdk.im.ui.material.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.im.ui.material.app.ToastManager2;
import com.baidu.navisdk.im.ui.material.util.AnimationHelper;
import com.baidu.navisdk.im.ui.material.widget.photoview.PhotoView;
import com.baidu.navisdk.im.ui.material.widget.photoview.PhotoViewAttacher;
import com.baidu.navisdk.imageloader.ImageRequest;
import com.baidu.navisdk.imageloader.interfaces.ImageLoadCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ActivityImage extends FragmentActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Root of the inflated preview layout, on which the entry animation runs.
     */
    private View inflatedView;
    private AnimationSet enterAnimation;
    /**
     * Filled from the intent in initData and set back to null by closePreview.
     */
    private ArrayList<String> imagePaths = null;
    /**
     * Starts at the intent's index, or 0 without one, and then follows the selected page.
     */
    private int currentIndex = 0;
    private ViewPager viewPager;
    /**
     * Hidden as soon as any page's load reports success or failure.
     */
    private View downloadingLayout;
    private View downloadFailedLayout;
    private TextView progressText;
    private TextView nightModeText;

    /**
     * Only messages with what == 1 do anything; they show a save result toast.
     */
    private final Handler mHandler = new ImageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: initData uses viewPager, which is looked up here.
        initViews();
        initData();
    }

    private void initViews() {
        // Sets the content view, so the findViewById calls below search the inflated preview
        // layout.
        showLayout(R.layout.bd_im_image_preview);
        viewPager = findViewById(R.id.bd_im_preview_image);
        downloadingLayout = findViewById(R.id.downloadingLayout);
        nightModeText = findViewById(R.id.bd_im_preview_nightmode);
        downloadFailedLayout = findViewById(R.id.downloadFailedLayout);
        progressText = findViewById(R.id.progressTV);
        // A tap on the failure overlay closes the whole preview; the load is not retried.
        downloadFailedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePreview();
            }
        });
        // The night mode label is hidden every time the views are set up.
        nightModeText.setVisibility(View.GONE);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            currentIndex = intent.getIntExtra("com.baidu.implugin.index", 0);
            imagePaths = intent.getStringArrayListExtra("com.baidu.implugin.img_file_path");
        }
        // The adapter gets the same list reference that this activity holds.
        viewPager.setAdapter(new ImagePagerAdapter(imagePaths));
        // Called after setAdapter so the pager already has pages to move to.
        viewPager.setCurrentItem(currentIndex);
        LogUtils.i("ActivityImage", "current size is " + imagePaths.size() + " current index is " + currentIndex);
        // Registered after the first setCurrentItem, so that jump is not reported to
        // onPageSelected; currentIndex already holds it.
        viewPager.addOnPageChangeListener(this);
    }

    private void closePreview() {
        finish();
        // Zero animations right after finish, so the preview vanishes with no exit transition.
        overridePendingTransition(0, 0);
        imagePaths = null;
        // The adapter keeps its own reference to the list, so nulling the field above does not
        // empty the pager.
        viewPager.removeOnPageChangeListener(this);
    }

    private void attachTapListener(PhotoViewAttacher photoViewAttacher) {
        // A tap anywhere on the image closes the preview, the same as a tap on the failure
        // overlay.
        photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                closePreview();
            }
        });
    }

    private void loadImage(final PhotoView photoView, String path) {
        // A null or empty path shows the failure toast and closes the whole preview, not only this
        // page.
        if (TextUtils.isEmpty(path)) {
            ToastManager2.getInstance().showToast(getApplicationContext(),
                    getString(R.string.bd_im_image_failed));
            closePreview();
            return;
        }
        // Clears a failure overlay left by an earlier page before this page's load starts.
        downloadFailedLayout.setVisibility(View.GONE);

        ImageRequest.with(getApplicationContext()).load(path).asBitmap()
                .listener(new ImageLoadCallback<Bitmap>() {
                    /**
                     * Kept per request, so one page's load does not hide another page's failure.
                     */
                    private boolean imageLoaded = false;

                    @Override
                    public void onFailure(Throwable throwable, Object model) {
                        // The overlay shown here closes the activity on tap.
                        downloadingLayout.setVisibility(View.GONE);
                        downloadFailedLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap, Object model) {
                        downloadingLayout.setVisibility(View.GONE);
                        downloadFailedLayout.setVisibility(View.GONE);
                        // A null bitmap on a first success puts the failure drawable in the view;
                        // once a non-null bitmap has arrived, later null results leave the view
                        // alone.
                        if (bitmap == null && !imageLoaded) {
                            photoView.setImageResource(R.drawable.bd_im_loading_failed);
                        } else {
                            imageLoaded = true;
                        }
                    }
                }).into(photoView);
    }

    /**
     * Inflates the layout without a parent, makes it the content view and starts the
     * grow_from_center animation on it.
     */
    public void showLayout(int layoutId) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflatedView = inflater.inflate(layoutId, null);

        setContentView(inflatedView);

        enterAnimation = (AnimationSet) AnimationHelper.loadAnimation(
                this, R.anim.grow_from_center);

        inflatedView.startAnimation(enterAnimation);
        // No window transition, so the view animation started above is the only effect.
        overridePendingTransition(0, 0);
    }

    /**
     * Creates a fresh PhotoView for each page and removes it again when the pager drops that page.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Same name as the outer field but a separate reference, taken once in the constructor.
         */
        private ArrayList<String> imagePaths = null;

        public ImagePagerAdapter(ArrayList<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
            // Each page has its own attacher, and a tap on any of them closes the preview.
            attachTapListener(photoViewAttacher);
            // The range check keeps a position outside the list from starting a load; the page is
            // still added empty.
            if (position < imagePaths.size()) {
                loadImage(photoView, imagePaths.get(position));
            }
            // The returned object is the view itself, which isViewFromObject compares by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the PhotoView that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * A static class holding only a soft reference, so queued messages do not keep the activity
     * reachable.
     */
    private static class ImageHandler extends Handler {
        private final SoftReference<ActivityImage> activityRef;

        private ImageHandler(ActivityImage activity) {
            activityRef = new SoftReference<ActivityImage>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected there is nothing left to show a toast on.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // A non-empty obj counts as a successful save; a null obj or one whose text is
                    // empty counts as a failure.
                    if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                        ToastManager2.getInstance().showToast(activityRef.get().getApplicationContext(),
                                activityRef.get().getString(R.string.bd_im_image_save_suceess));
                    } else {
                        ToastManager2.getInstance().showToast(activityRef.get().getApplicationContext(),
                                activityRef.get().getString(R.string.bd_im_image_save_failed));
                    }
                    break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the page so later code sees the image the user is on.
        currentIndex = position;
        LogUtils.i("ActivityImage", "current path is " + imagePaths.get(currentIndex) + " index is " + currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
