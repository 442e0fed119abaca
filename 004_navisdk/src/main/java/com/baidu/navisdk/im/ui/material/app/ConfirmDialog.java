/*
 * Wraps a plain Dialog built from the bd_im_confirm_dialog layout. The constructor fills the four
 * texts, setButtons attaches the listeners, and show and close display and dismiss the dialog.
 * Until setButtons is called the buttons do nothing, and a listener must call close itself for the
 * dialog to go away.
 */
package com.baidu.navisdk.im.ui.material.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;

/**
 * A dialog that asks to confirm: a title, a message, and a cancel (left) and a confirm (right)
 * button.
 */
public class ConfirmDialog {
    private final Dialog dialog;

    public ConfirmDialog(Context context, String title, String msg, String positive, String negative) {
        dialog = new Dialog(context);
        // Removes the system title bar, leaving the layout's own title; requesting a window
        // feature must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bd_im_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.bd_im_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.bd_im_dialog_message)).setText(msg);
        ((TextView) dialog.findViewById(R.id.bd_im_dialog_positive)).setText(positive);
        ((TextView) dialog.findViewById(R.id.bd_im_dialog_negative)).setText(negative);
    }

    public void show() {
        dialog.show();
    }

    /**
     * The negative listener comes first here, matching the left-to-right layout, while the
     * constructor takes the positive text first.
     */
    public void setButtons(View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
        dialog.findViewById(R.id.bd_im_dialog_negative).setOnClickListener(negativeListener);
        dialog.findViewById(R.id.bd_im_dialog_positive).setOnClickListener(positiveListener);
    }

    public void close() {
        dialog.dismiss();
    }
}
