/*
 * Robolectric tests for route-result views: the bottom navigation bar in its default and type-1
 * layouts, the blank footer, and a BaseRecyclerViewV2 subclass whose scroll direction and smooth
 * scrolling are checked inside a real activity. The bar tests change status between clicks and
 * collect the listener's type codes in a list. The final list therefore also proves which clicks
 * reported nothing. The application is registered with FrameworkContextProvider before each test,
 * ahead of any view being built.
 */
package com.baidu.navisdk.module.routeresultbase.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.FrameworkContextProvider;
import com.baidu.navisdk.module.routeresultbase.view.panel.bottom.BaseRecyclerViewV2;
import com.baidu.navisdk.module.routeresultbase.view.support.module.footer.BNBottomBlankFooterView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.navbar.B4NavBottomBar;
import com.baidu.navisdk.module.routeresultbase.view.support.module.navbar.B4NavBottomBar.ButtonClickListener;
import com.baidu.navisdk.module.routeresultbase.view.support.module.navbar.B4NavBottomBar.SuggestStatus;
import com.baidu.navisdk.ui.widget.recyclerview.vlayout.VirtualLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteResultViewsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Done before every test, so each test's views are constructed only after the provider
        // holds the application.
        FrameworkContextProvider.getInstance().setContext(context);
    }

    /**
     * Reads the displayed text of a child found by id. It throws ClassCastException if that id
     * names a view that is not a TextView.
     */
    private static String text(View bar, int id) {
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultBarShowsTextsAndReportsButtons() {
        B4NavBottomBar bar = new B4NavBottomBar(context);
        List<Integer> clicks = new ArrayList<>();
        // The method reference appends each reported type code, so clicks keeps every report in
        // the order it arrived.
        bar.setBtnClickListener(clicks::add);
        View suggest = bar.findViewById(R.id.drive_suggest);

        bar.setBarSuggestStatus(SuggestStatus.DRIVE_SUGGEST);
        assertEquals(context.getString(R.string.nsdk_route_result_bottom_nav_bar_default_drive_suggest), text(bar, R.id.drive_suggest_tv));
        assertEquals(View.VISIBLE, suggest.getVisibility());
        // In DRIVE_SUGGEST this click reports TYPE_DRIVE_SUGGEST. After the switch to BACK_MAP the
        // same view reports TYPE_BACK_MAP, so the reported type follows the current status.
        suggest.performClick();
        bar.setBarSuggestStatus(SuggestStatus.BACK_MAP);
        assertEquals(context.getString(R.string.nsdk_route_result_bottom_nav_bar_back_to_map), text(bar, R.id.drive_suggest_tv));
        suggest.performClick();
        bar.findViewById(R.id.to_pro_nav).performClick();
        // While LOADING, neither the suggest area nor its text view reports anything: the expected
        // list has no entry for the two clicks made in this state.
        bar.setBarSuggestStatus(SuggestStatus.LOADING);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.loading_view).getVisibility());
        suggest.performClick();
        bar.findViewById(R.id.drive_suggest_tv).performClick();
        View otherNav = bar.findViewById(R.id.to_other_nav);
        // to_other_nav reports nothing in the starting nav status. It reports TYPE_TO_LIGHT_NAV
        // and then TYPE_TO_COMMUTE_NAV after the two setNavStatus calls, which is why the expected
        // list ends with those two.
        otherNav.performClick();
        bar.setNavStatus(B4NavBottomBar.NavStatus.LIGHT_AND_PRO_NAV);
        otherNav.performClick();
        bar.setNavStatus(B4NavBottomBar.NavStatus.COMMUTE_AND_PRO_NAV);
        otherNav.performClick();

        assertEquals(List.of(ButtonClickListener.TYPE_DRIVE_SUGGEST, ButtonClickListener.TYPE_BACK_MAP,
                ButtonClickListener.TYPE_TO_PRO_NAV, ButtonClickListener.TYPE_TO_LIGHT_NAV,
                ButtonClickListener.TYPE_TO_COMMUTE_NAV), clicks);
        // An explicit bottom_bar_type of 0 builds a bar with exactly one child.
        assertEquals(1, new B4NavBottomBar(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.bottom_bar_type, "0").build()).getChildCount());
    }

    @Test
    public void newEngineBarShowsTextsAndReportsButtons() {
        // bottom_bar_type 1 selects the other layout, where the suggest area is trip_advice and an
        // update_mileage view is added.
        B4NavBottomBar bar = new B4NavBottomBar(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.bottom_bar_type, "1").build());
        List<Integer> clicks = new ArrayList<>();
        bar.setBtnClickListener(clicks::add);
        View advice = bar.findViewById(R.id.trip_advice);

        bar.setBarSuggestStatus(SuggestStatus.DRIVE_SUGGEST);
        assertEquals(context.getString(R.string.nsdk_route_result_trip_advice), text(bar, R.id.trip_advice));
        // update_mileage is visible in DRIVE_SUGGEST and becomes GONE after the switch to
        // BACK_MAP.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.update_mileage).getVisibility());
        advice.performClick();
        bar.setBarSuggestStatus(SuggestStatus.BACK_MAP);
        assertEquals(context.getString(R.string.nsdk_route_result_bottom_nav_bar_back_to_map), text(bar, R.id.trip_advice));
        assertEquals(View.GONE, bar.findViewById(R.id.update_mileage).getVisibility());
        advice.performClick();
        bar.findViewById(R.id.to_pro_nav).performClick();
        bar.setBarSuggestStatus(SuggestStatus.LOADING);
        // This click during LOADING reports nothing, so the list ends with TYPE_TO_PRO_NAV.
        advice.performClick();

        assertEquals(List.of(ButtonClickListener.TYPE_DRIVE_SUGGEST, ButtonClickListener.TYPE_BACK_MAP,
                ButtonClickListener.TYPE_TO_PRO_NAV), clicks);
    }

    @Test
    public void footerGivenZeroMeasuresToTheDimen() {
        // Built with a null attribute set. An UNSPECIFIED height spec of 0 leaves the view to
        // choose its own height, which must equal the footer-height dimen in pixels.
        BNBottomBlankFooterView footer = new BNBottomBlankFooterView(context, null, 0);
        footer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(context.getResources().getDimensionPixelOffset(R.dimen.nsdk_rr_bottom_footer_height),
                footer.getMeasuredHeight());
    }

    /** A panel list of the given rows, 100px each, 800px high in an activity. */
    private static class PanelList extends BaseRecyclerViewV2 {
        /**
         * Uses VirtualLayoutManager and an adapter of plain 100-pixel rows that bind nothing.
         * Before any scroll, row n therefore spans n*100 to n*100+100.
         */
        PanelList(Context context, final int rows) {
            super(context);
            setLayoutManager(new VirtualLayoutManager(context));
            setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = new View(parent.getContext());
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return rows;
                }
            });
        }

        /**
         * Exposes the base class's scrollDirection field, which the direction test reads after
         * each intercepted touch.
         */
        int direction() {
            return scrollDirection;
        }

        @Override
        public int getBottomPanelHeight() {
            return getHeight();
        }

        @Override
        public int getStatusBarHeight() {
            return 0;
        }
    }

    private static PanelList showList(int rows) {
        // A set-up activity gives the list a window. Measure and layout at 480 by 800 are then
        // forced by hand so rows exist before any touch or scroll, and idling the main looper runs
        // layout work already posted.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PanelList list = new PanelList(activity, rows);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static void touch(PanelList list, int action, float y) {
        // Builds an event at x 10 and the given y with metaState 0. It is fed only to
        // onInterceptTouchEvent, where direction is tracked, then recycled back to the pool that
        // obtain takes it from.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        list.onInterceptTouchEvent(event);
        event.recycle();
    }

    @Test
    public void recyclerReportsDirectionFromMoves() {
        PanelList list = showList(30);
        touch(list, MotionEvent.ACTION_DOWN, 400);
        // Trace: a 30-pixel scroll with the finger moving from y 400 to 370 gives -1. Scrolling
        // back 20 with the finger moving to 390 gives 1.
        list.scrollBy(0, 30);
        touch(list, MotionEvent.ACTION_MOVE, 370);
        assertEquals(-1, list.direction());
        list.scrollBy(0, -20);
        touch(list, MotionEvent.ACTION_MOVE, 390);
        assertEquals(1, list.direction());
        // the list did not move: the finger decides
        touch(list, MotionEvent.ACTION_MOVE, 380);
        assertEquals(-1, list.direction());
        // ACTION_UP resets the direction to 0.
        touch(list, MotionEvent.ACTION_UP, 380);
        assertEquals(0, list.direction());

        // An empty list has no first row: the finger decides
        PanelList empty = showList(0);
        touch(empty, MotionEvent.ACTION_DOWN, 400);
        touch(empty, MotionEvent.ACTION_MOVE, 420);
        // Moving the finger down 20 pixels, from 400 to 420, yields 1 on the empty list.
        assertEquals(1, empty.direction());
    }

    @Test
    public void smoothScrollFitsTargetIntoVisibleHeight() {
        PanelList list = showList(30);
        // With a visible height of 600, scrolling to row 12 places that row's bottom edge at 600
        // rather than at the 800-pixel list bottom. Three seconds of idling let the smooth scroll
        // finish.
        list.setRecyclerVisibleHeight(600);
        list.smoothScrollToPosition(12);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        View target = list.getLayoutManager().findViewByPosition(12);
        assertEquals(600, target.getBottom());

        // With a visible height of 0, row 20 ends at 800, the full height of the list.
        list.setRecyclerVisibleHeight(0);
        list.smoothScrollToPosition(20);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(800, list.getLayoutManager().findViewByPosition(20).getBottom());
    }
}
