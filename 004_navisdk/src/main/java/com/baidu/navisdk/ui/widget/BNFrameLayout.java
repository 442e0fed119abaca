/*
 * Adds nothing to FrameLayout; the three constructors pass straight through, so it can be built in
 * code or inflated from XML with or without a style attribute.
 */
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FrameLayout the SDK's views build on.
 */
public class BNFrameLayout extends FrameLayout {

    public BNFrameLayout(Context context) {
        super(context);
    }

    public BNFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BNFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
