/*
 * Without an icon it uses the stock text toast. With one it builds its own view of white text on
 * translucent black, with the icon on top, and shows it through a Toast.
 */
package com.baidu.navisdk.im.ui.material.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the chat screens' toasts: a text, with an icon above it when one is given.
 */
public class ToastManager {
    private static final ToastManager instance = new ToastManager();

    public static ToastManager getInstance() {
        return instance;
    }

    /**
     * @param iconRes a drawable, or 0 for none
     * @param duration in ms; above 2000 shows the long toast
     */
    public void show(Context context, int iconRes, String text, int duration) {
        // Only two lengths exist, so the duration is just compared with 2000: e.g. 3000 gives
        // LENGTH_LONG, and 2000 itself gives LENGTH_SHORT.
        int length = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (iconRes == 0) {
            Toast.makeText(context, text, length).show();
            return;
        }
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xcc000000);
        // 12 dp of padding converted to pixels, e.g. 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // The icon goes in the top slot, above the text.
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(length);
        toast.show();
    }
}
