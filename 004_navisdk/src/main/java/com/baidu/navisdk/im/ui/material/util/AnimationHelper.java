/*
 * A static pass-through to AnimationUtils.loadAnimation, which throws when animId names no
 * animation resource.
 */
package com.baidu.navisdk.im.ui.material.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the IM screens' animations from resources.
 */
public class AnimationHelper {

    public static Animation loadAnimation(Context context, int animId) {
        return AnimationUtils.loadAnimation(context, animId);
    }
}
