/*
 * Builds its spinner, message and retry button in code as a centered column on a white cover.
 * setLoadingVisible shows or hides the loading state and always resets it. showFailure and
 * showRetryFailure swap the spinner for a message, and only the second shows the retry button.
 */
package com.baidu.navisdk.im.imagechooser;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;

/**
 * Covers a screen while it loads: a spinner, or a failure message, with a retry button that
 * starts the screen over when the failure can be retried.
 */
public class LoadingLayout extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private final Button retry;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        // Catching clicks keeps touches from reaching the screen beneath while it is covered.
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        column.addView(progress);
        message = new TextView(context);
        message.setTextColor(0xFF333333);
        message.setGravity(Gravity.CENTER);
        column.addView(message);
        retry = new Button(context);
        retry.setText(R.string.imagechooser_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating the hosting Activity starts its loading over; in any other context
                // the button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).recreate();
                }
            }
        });
        column.addView(retry);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, already set up in the loading state.
        setLoadingVisible(false);
    }

    /** Shows the spinner over the screen, or takes the cover away. */
    public void setLoadingVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        // The spinner, text and button are reset even when hiding, so the next show after a
        // failure starts from the loading look.
        progress.setVisibility(VISIBLE);
        message.setText(R.string.bd_im_image_loading);
        retry.setVisibility(GONE);
    }

    public void showFailure(String text) {
        showMessage(text);
        retry.setVisibility(GONE);
    }

    public void showRetryFailure(String text) {
        showMessage(text);
        retry.setVisibility(VISIBLE);
    }

    /**
     * Makes the cover visible itself, so it works whether or not loading was shown first.
     */
    private void showMessage(String text) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        message.setText(text);
    }
}
