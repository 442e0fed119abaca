/*
 * Swallows exceptions from ViewPager touch handling: each one is logged, and the event is reported
 * as not handled. Interception catches any Exception, while onTouchEvent catches only
 * IllegalArgumentException, so other failures there still propagate.
 */
package com.baidu.navisdk.im.ui.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.baidu.navisdk.util.common.CommonLogger;

/**
 * ViewPager that logs and ignores exceptions thrown while handling touch events.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            CommonLogger.IMLog.error(e.getMessage());
            // Returning false leaves the event with the child views instead of the pager.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            CommonLogger.IMLog.error(e.getMessage());
            return false;
        }
    }
}
