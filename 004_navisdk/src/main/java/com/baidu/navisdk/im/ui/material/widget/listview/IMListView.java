/*
 * onTouchEvent handles the pull. ACTION_DOWN records the raw y, and ACTION_MOVE grows the header
 * by half of each move while the first row is visible. Any other action, up or cancel included,
 * either starts a refresh or folds the header. A refresh holds the header at refreshHeight until
 * stopRefresh runs: on an adapter change, after REFRESH_TIMEOUT_MS, or when pulling is disabled.
 * The header counts as a row, so positions are offset by getHeaderViewsCount.
 */
package com.baidu.navisdk.im.ui.material.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;

/**
 * A message list with pull-to-refresh: pulling down at the top shows a header, and letting go past
 * its full height asks the listener (onRefresh) for older messages. The header folds away again
 * when the list's data changes.
 */
public class IMListView extends ListView {

    public interface ListViewListener {
        void onRefresh();
    }

    /** The header's height in dp at which letting go refreshes. */
    private static final int REFRESH_HEIGHT_DP = 48;
    /** A refresh that brings no change folds the header away after this long. */
    private static final long REFRESH_TIMEOUT_MS = 5000;

    /**
     * Its layout-params height is the pull distance itself; every method reads and writes the pull
     * through it.
     */
    private TextView header;
    private int refreshHeight;
    private boolean pullRefreshEnable;
    /**
     * While true, moves do not grow the header and a release cannot start a second refresh.
     */
    private boolean refreshing;
    /**
     * -1 marks no tracked touch, so the first move after a missed down counts as zero distance.
     */
    private float lastY = -1;
    private ListViewListener listener;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            stopRefresh();
        }
    };

    private final Runnable refreshTimeout = new Runnable() {
        @Override
        public void run() {
            stopRefresh();
        }
    };

    public IMListView(Context context) {
        super(context);
        init(context);
    }

    public IMListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // The list measures a header of height 0 as wrap-content, so the text sits in a frame
        // that keeps its height.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(frame, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            stopRefresh();
        }
    }

    public void setIMListViewListener(ListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its changes no longer end this list's
        // refreshes.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    /** Shows the message at position (the header not counted) at the top. */
    public void setSelectionMove(int position) {
        setSelection(position + getHeaderViewsCount());
    }

    /** True when the last row is shown in full, or there are no rows. */
    public boolean isAtBottom() {
        int count = getCount();
        // A list with only the header row, or nothing laid out yet, counts as at the bottom.
        if (count <= getHeaderViewsCount() || getChildCount() == 0) {
            return true;
        }
        // The last row must be the last visible one and end inside the bottom padding; a partly
        // hidden last row gives false.
        return getLastVisiblePosition() == count - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
    }

    private void setHeaderHeight(int height) {
        // Negative heights, e.g. from pushing back up, clamp to 0.
        header.getLayoutParams().height = Math.max(0, height);
        header.setText(refreshing ? R.string.bd_im_listview_refreshing
                : height >= refreshHeight ? R.string.bd_im_listview_release : R.string.bd_im_listview_pull);
        header.requestLayout();
    }

    private void stopRefresh() {
        // Cancels a pending timeout, so an earlier refresh's timer cannot cut a later refresh
        // short.
        removeCallbacks(refreshTimeout);
        refreshing = false;
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // Moving up still shrinks a partly pulled header, since height > 0 keeps this
                // branch; consuming the event stops the list from scrolling meanwhile.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || height > 0)) {
                    // Half the finger's way, so the pull feels heavy.
                    setHeaderHeight(height + (int) (dy / 2));
                    setSelection(0);
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height > 0) {
                    // At density 3.0 refreshHeight is 144 px, which takes about 288 px of finger
                    // travel because of the halving.
                    if (pullRefreshEnable && header.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        // Makes sure the header folds even if the listener's load never changes
                        // the data.
                        postDelayed(refreshTimeout, REFRESH_TIMEOUT_MS);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
