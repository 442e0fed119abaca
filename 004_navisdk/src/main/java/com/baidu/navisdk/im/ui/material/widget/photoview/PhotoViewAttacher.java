/*
 * The constructor installs itself as the view's touch listener and feeds every event to a
 * GestureDetector. Only single taps are passed on, and only while a listener is set.
 */
package com.baidu.navisdk.im.ui.material.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches of a PhotoView and reports each single tap, with its position in the view, to
 * the OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private final PhotoView photoView;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(PhotoView photoView) {
        this.photoView = photoView;
        gestureDetector = new GestureDetector(photoView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming every down keeps the rest of the gesture coming to the detector, so
                // onSingleTapUp can fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.photoView, e.getX(), e.getY());
                    return true;
                }
                // With no listener set, the tap is not consumed.
                return false;
            }
        });
        // Replaces any touch listener the view had; a second attacher on the same view would
        // replace this one.
        photoView.setOnTouchListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnViewTapListener {
        /** A single tap at (x, y) in the view's coordinates. */
        void onViewTap(View view, float x, float y);
    }
}
