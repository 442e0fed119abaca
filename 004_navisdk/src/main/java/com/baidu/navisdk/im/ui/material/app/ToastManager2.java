/*
 * Keeps the last Toast so showToast can cancel it before showing the next; using the application
 * context keeps the toast from holding an Activity.
 */
package com.baidu.navisdk.im.ui.material.app;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one short toast at a time: a new one replaces the one still on screen.
 */
public class ToastManager2 {
    private static final ToastManager2 instance = new ToastManager2();

    private Toast toast;

    public static ToastManager2 getInstance() {
        return instance;
    }

    public void showToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
