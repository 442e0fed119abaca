/*
 * Both constructors end in the two-argument one, so every instance gets FIT_CENTER scaling and the
 * black background; touch handling lives only in PhotoViewAttacher.
 */
package com.baidu.navisdk.im.ui.material.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen image view: the whole image, centred on black. A PhotoViewAttacher takes its taps.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setBackgroundColor(0xFF000000);
    }
}
