/*
 * A RecyclerView base that samples each intercepted touch and works out a vertical scroll
 * direction for subclasses. onInterceptTouchEvent first reports a nested-scroll mode to the scroll
 * callback, then hands the event to handleTouchEvent, which snapshots the first visible item
 * through buildTouchInfo and compares that with the previous snapshot. The fields it fills are
 * protected state for subclasses to read: raw coordinates, per-move deltas, direction and the down
 * snapshot. smoothScrollToPosition swaps in a scroller that can stop at a caller-set visible
 * height instead of the full view height. Touch sampling and smooth scrolling expect a
 * VirtualLayoutManager.
 */
package com.baidu.navisdk.module.routeresultbase.view.panel.bottom;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.module.routeresultbase.interfaces.ScrollCallback;
import com.baidu.navisdk.ui.widget.recyclerview.vlayout.OrientationHelperEx;
import com.baidu.navisdk.ui.widget.recyclerview.vlayout.VirtualLayoutManager;
import com.baidu.navisdk.util.common.LogUtil;

public abstract class BaseRecyclerViewV2 extends RecyclerView {
    /**
     * Raw screen coordinates of the previous event; zeroed on up, cancel and any other action that
     * is neither down nor move.
     */
    protected double lastX;
    protected double lastY;
    /**
     * Chooses the mode reported on each intercepted event: true gives 0 and false gives 2. Nothing
     * in this class changes it.
     */
    protected boolean nestedScrollAccepted = false;
    /**
     * Raw movement since the previous event, so each move holds only its own step; 0 after down
     * and after up. Example: raw y of 500 and then 480 gives diffY -20.
     */
    protected double diffX;
    protected double diffY;
    /**
     * Holds -1, 0 or 1. It is -1 when the content moves toward later items or the finger goes up,
     * 1 for the reverse, and 0 when nothing changed or no earlier sample exists.
     */
    protected int scrollDirection;
    /**
     * Snapshot taken at the last down event; it is kept until the next down.
     */
    protected TouchInfo touchDownInfo;
    protected ScrollCallback scrollCallback;
    /**
     * Snapshot of the previous event, which each move is compared against.
     */
    private TouchInfo lastTouchInfo;
    @Nullable
    private OrientationHelperEx orientationHelper;
    /**
     * Bottom edge, in pixels, used by smooth scrolling; 0 or less means the full height minus the
     * bottom padding is used.
     */
    private int recyclerVisibleHeight = 0;

    public BaseRecyclerViewV2(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The layout manager must be a VirtualLayoutManager.
     */
    private TouchInfo buildTouchInfo(MotionEvent event) {
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);


        TouchInfo touchInfo = new TouchInfo();
        touchInfo.position = firstVisiblePosition;
        // decoratedEnd is the bottom edge of the first visible item, decorations included.
        // Comparing it between events shows scrolling within the same item. An empty list has no
        // such item and keeps 0.
        if (firstVisibleView != null) {
            touchInfo.decoratedEnd = getOrientationHelper(layoutManager).getDecoratedEnd(firstVisibleView);
        }
        touchInfo.rawY = event.getRawY();

        return touchInfo;
    }

    /**
     * Created on the first call and cached.
     */
    @NonNull
    protected OrientationHelperEx getOrientationHelper(@NonNull VirtualLayoutManager manager) {
        // The helper is bound to the manager passed on the first call; later calls return it even
        // when a different manager is passed.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelperEx.createVerticalHelper(manager);
        }

        return orientationHelper;
    }

    /**
     * Runs before every intercepted event. From Lollipop on, it reports 0 while a nested scroll is
     * accepted and 2 otherwise.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the callback is logged, so touch sampling and the default intercept
        // decision below still run.
        try {
            if (nestedScrollAccepted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    scrollCallback.onNestedScrollAccepted(0);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    scrollCallback.onNestedScrollAccepted(2);
                }
            }
        } catch (Exception e) {
            LogUtil.e("BaseRecyclerViewV2", "onInterceptTouchEvent --> onNestedScrollAccepted exception = " + e);
        }
        // Sampling runs on every intercepted event before super decides, so the fields already
        // describe this event.
        handleTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Returns 0 for a layout manager that is not a LinearLayoutManager.
     */
    protected int getFirstVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            return linearLayoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    protected int getLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            return linearLayoutManager.findLastVisibleItemPosition();
        }
        return 0;
    }


    /**
     * 记录触摸位置，并根据前后两次触摸信息判断滑动方向
     */
    protected void handleTouchEvent(MotionEvent ev) {
        // Built before the switch so that every action, down and up included, records a fresh
        // snapshot.
        TouchInfo currentTouchInfo = buildTouchInfo(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownInfo = currentTouchInfo;
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                diffX = 0d;
                diffY = 0d;
                scrollDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas use the previous event's coordinates, so they must be computed before
                // lastX and lastY are overwritten.
                diffX = ev.getRawX() - lastX;
                diffY = ev.getRawY() - lastY;
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                if (lastTouchInfo == null) {
                    scrollDirection = 0;
                    break;
                }
                // Direction is decided in priority order: first the first visible position, then
                // that item's bottom edge, then the raw finger y. Example: with the same position
                // and decoratedEnd going from 300 to 280, the result is -1 even if rawY rose.
                if (currentTouchInfo.position > lastTouchInfo.position) {
                    scrollDirection = -1;
                    break;
                }
                if (currentTouchInfo.position < lastTouchInfo.position) {
                    scrollDirection = 1;
                    break;
                }
                if (currentTouchInfo.decoratedEnd < lastTouchInfo.decoratedEnd) {
                    scrollDirection = -1;
                    break;
                }
                if (currentTouchInfo.decoratedEnd > lastTouchInfo.decoratedEnd) {
                    scrollDirection = 1;
                    break;
                }

                if (currentTouchInfo.rawY > lastTouchInfo.rawY) {
                    scrollDirection = 1;
                    break;
                }
                if (currentTouchInfo.rawY < lastTouchInfo.rawY) {
                    scrollDirection = -1;
                    break;
                }
                scrollDirection = 0;
                break;
            case MotionEvent.ACTION_UP:
            // Up, cancel and every other action reset the per-gesture state.
            default:
                diffX = 0d;
                diffY = 0d;
                lastX = 0d;
                lastY = 0d;
                lastTouchInfo = null;
                scrollDirection = 0;
                break;
        }
        // Stored on every action, so the next move compares against this event.
        lastTouchInfo = currentTouchInfo;


        if (LogUtil.LOGGABLE) {
            LogUtil.e("BaseRecyclerViewV2", "handleTouchEvent --> action = "
                    + ev.getAction() + ", x = " + ev.getRawX() + ", y = " + ev.getRawY() + ", mLastX = " + lastX + ", mLastY = " + lastY + ", mDiffX = " + diffX + ", mDiffY = " + diffY);
        }
    }

    public TouchInfo getTouchDownInfo() {
        return touchDownInfo;
    }

    public abstract int getBottomPanelHeight();

    public abstract int getStatusBarHeight();

    @Override
    public void smoothScrollToPosition(int position) {
        // A layout manager that is not a VirtualLayoutManager fails this cast; when no manager is
        // set, the scroll below is skipped.
        VirtualLayoutManager manager = (VirtualLayoutManager) getLayoutManager();
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            // Overrides the vertical distance so the item is fitted between the top padding and
            // the visible height, when one is set. Example: with a visible height of 600, an item
            // from 700 to 800 with no margins, and snapping to the end, calculateDtToFit returns
            // 600 - 800 = -200, which brings the item's bottom to 600.
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                LayoutManager layoutManager = getLayoutManager();
                // A manager that cannot scroll vertically gets no vertical movement.
                if (layoutManager != null && layoutManager.canScrollVertically()) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Margins are added so the whole item fits, not only its decorated area.
                    int top = layoutManager.getDecoratedTop(view) - params.topMargin;
                    int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
                    int start = layoutManager.getPaddingTop();
                    int end;
                    if (recyclerVisibleHeight > 0) {
                        end = recyclerVisibleHeight;
                    } else {
                        end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                    }
                    return this.calculateDtToFit(top, bottom, start, end, snapPreference);
                } else {
                    return 0;
                }
            }
        };

        // 设置目标 item
        smoothScroller.setTargetPosition(position);

        // 滑动到指定 item
        if (manager != null) {
            manager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Pass 0 or less to go back to the full view height.
     */
    public void setRecyclerVisibleHeight(int height) {
        recyclerVisibleHeight = height;
    }
}
