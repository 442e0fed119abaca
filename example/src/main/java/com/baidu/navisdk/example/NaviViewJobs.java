/*
 * Runs Robolectric tests that build host screens around SDK widgets and IM image activities on a
 * 400 by 720 dp device with native graphics. Each test drives its screen with clicks, touch events
 * and looper idling, and reports every step through Launcher.show and Launcher.screen. views()
 * assembles one activity from an edit field, a bubble image, a pager, the PlaceList panel and two
 * bottom bars, then exercises each of them. imagePreview() and imageChooser() first write PNG
 * files made by photo and writePng, then open the activities on those files. They pass
 * Launcher.await conditions on loading views or cell drawables before reading any state.
 */
package com.baidu.navisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.FrameworkContextProvider;
import com.baidu.navisdk.im.imagechooser.ImageBrowseActivity;
import com.baidu.navisdk.im.imagechooser.ImageChooseActivity;
import com.baidu.navisdk.im.imagechooser.ImageGroup;
import com.baidu.navisdk.im.imagechooser.ImageSelectionStore;
import com.baidu.navisdk.im.ui.material.activity.ActivityImage;
import com.baidu.navisdk.im.ui.material.widget.BubbleImageView;
import com.baidu.navisdk.im.ui.material.widget.CountDownEditText;
import com.baidu.navisdk.im.ui.material.widget.HackyViewPager;
import com.baidu.navisdk.module.routeresultbase.view.panel.bottom.BaseRecyclerViewV2;
import com.baidu.navisdk.module.routeresultbase.view.support.module.footer.BNBottomBlankFooterView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.navbar.B4NavBottomBar;
import com.baidu.navisdk.ui.widget.recyclerview.vlayout.VirtualLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's jobs for 004's views and IM screens (V1-V6, S1, S2).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class NaviViewJobs {

    /**
     * Runs before every test, so the provider already holds the application context when any SDK
     * view or activity is created.
     */
    @Before
    public void startUp() {
        // the host hands the SDK its application context at start-up
        FrameworkContextProvider.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    /** The host's route-result panel list: rows of places, then the SDK's blank footer. */
    static class PlaceList extends BaseRecyclerViewV2 {
        /**
         * Sets a VirtualLayoutManager and an adapter of 12 fixed items: eleven text rows and, as
         * the last item, one BNBottomBlankFooterView.
         */
        PlaceList(Context context) {
            super(context);
            setLayoutManager(new VirtualLayoutManager(context));
            setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public int getItemViewType(int position) {
                    // Only the last position is type 1: with 12 items, position 11 gives 1 and
                    // positions 0 to 10 give 0.
                    return position == getItemCount() - 1 ? 1 : 0;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Type 1 makes the SDK footer and any other type makes a plain TextView; both
                    // fill the width and wrap their height, so the footer decides its own height.
                    View row = viewType == 1 ? new BNBottomBlankFooterView(parent.getContext(), null, 0)
                            : new TextView(parent.getContext());
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new RecyclerView.ViewHolder(row) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // The footer holder is skipped, since only the TextView rows carry text.
                    if (holder.itemView instanceof TextView) {
                        TextView row = (TextView) holder.itemView;
                        // Distances grow by 3 per row: position 0 reads "Route 1: 12 km" and
                        // position 5 reads "Route 6: 27 km".
                        row.setText("Route " + (position + 1) + ": " + (12 + position * 3) + " km");
                        row.setPadding(24, 16, 24, 16);
                        // Even and odd positions alternate between two background colours, which
                        // stripes the rows.
                        row.setBackgroundColor(position % 2 == 0 ? 0xFFF5F5F5 : 0xFFFFFFFF);
                    }
                }

                @Override
                public int getItemCount() {
                    return 12;
                }
            });
        }

        /**
         * Exposes the base class's scrollDirection field so views() can report it after a drag.
         */
        int direction() {
            return scrollDirection;
        }

        @Override
        public int getBottomPanelHeight() {
            // The list's own current height is reported as the bottom panel height, so this is 0
            // until the list has been laid out.
            return getHeight();
        }

        @Override
        public int getStatusBarHeight() {
            // No status bar height is subtracted in this host.
            return 0;
        }
    }

    /**
     * Draws a solid bitmap in the given colour with the label in white, centred horizontally with
     * its baseline at mid-height; the text size is a fifth of the height, so a 120-pixel image
     * gets 24-pixel text.
     */
    private static Bitmap photo(int width, int height, int color, String label) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, width / 2f, height / 2f, paint);
        return bitmap;
    }

    @Test
    public void views() {
        // setup() takes the plain Activity through create, start and resume, so views can be
        // attached later with setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout host = new LinearLayout(activity);
        host.setOrientation(LinearLayout.VERTICAL);
        host.setBackgroundColor(0xFFEEEEEE);

        // The limit arrives as the limitTextLength attribute, as an XML layout would pass it, so
        // the value goes through the widget's attribute handling.
        CountDownEditText edit = new CountDownEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.limitTextLength, "10").build());
        host.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The sentence is 44 characters long, well past the limit of 10; the text read back on the
        // next line shows what the widget kept.
        edit.setText("Meet at the east gate of the station at nine");
        Launcher.show("V1 count-down edit", "typed 44 ASCII chars, limit 10 -> \"" + edit.getText() + "\"");

        LinearLayout row = new LinearLayout(activity);
        BubbleImageView bubble = new BubbleImageView(activity);
        bubble.setImageBitmap(photo(160, 120, 0xFF1E88E5, "photo"));
        // The bubble gets a fixed 200 by 150 pixel slot, which is the size reported later under
        // V2.
        row.addView(bubble, new LinearLayout.LayoutParams(200, 150));
        HackyViewPager pager = new HackyViewPager(activity);
        // A minimal two-page adapter: each page is a centred TextView that is added to the
        // container on demand and removed on destroy. isViewFromObject compares by identity
        // because instantiateItem returns the page view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("page " + (position + 1) + " of 2");
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(position == 0 ? 0xFFA5D6A7 : 0xFFFFCC80);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // A width of 0 with weight 1 makes the pager take whatever row width is left after the
        // bubble and the 16-pixel left margin.
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(0, 150, 1);
        pagerParams.leftMargin = 16;
        row.addView(pager, pagerParams);
        host.addView(row);

        PlaceList list = new PlaceList(activity);
        // A height of 0 with weight 1 gives the list all the vertical space left over by the row
        // and both bars; that height is what getBottomPanelHeight later reports.
        host.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The default bar is built without attributes; its listener reports the type of any button
        // tapped.
        B4NavBottomBar bar = new B4NavBottomBar(activity);
        bar.setBtnClickListener(new B4NavBottomBar.ButtonClickListener() {
            @Override
            public void onButtonClick(int type) {
                Launcher.show("V4 bottom bar", "button type " + type);
            }
        });
        host.addView(bar);
        // The second bar gets bottom_bar_type 1 through attributes, so the calls below also run
        // against that configuration, labelled as the new engine.
        B4NavBottomBar newBar = new B4NavBottomBar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.bottom_bar_type, "1").build());
        newBar.setBtnClickListener(new B4NavBottomBar.ButtonClickListener() {
            @Override
            public void onButtonClick(int type) {
                Launcher.show("V4 bottom bar (new engine)", "button type " + type);
            }
        });
        host.addView(newBar);

        activity.setTitle("Route result (host)");
        activity.setContentView(host);
        // The decor view is taken once here and rendered at the end by Launcher.screen.
        View decor = activity.getWindow().getDecorView();
        // Idling the main looper after setContentView lets layout run, so the sizes and
        // findViewById lookups below see a laid-out tree.
        ShadowLooper.idleMainLooper();

        // The suggest status is set first, so reading drive_suggest_tv afterwards shows the label
        // for that status; the click on drive_suggest goes to the listener set above.
        bar.setBarSuggestStatus(B4NavBottomBar.SuggestStatus.DRIVE_SUGGEST);
        Launcher.show("V4 bottom bar", "shows \"" + ((TextView) bar.findViewById(R.id.drive_suggest_tv)).getText() + "\"");
        bar.findViewById(R.id.drive_suggest).performClick();
        bar.setMossGuideRedPointVisible(true);
        bar.findViewById(R.id.to_pro_nav).performClick();
        // The nav status changes before to_other_nav is tapped, so the reported click happens
        // under COMMUTE_AND_PRO_NAV.
        bar.setNavStatus(B4NavBottomBar.NavStatus.COMMUTE_AND_PRO_NAV);
        Launcher.show("V4 bottom bar", "nav status " + bar.getNavStatus() + ", other navigation tapped:");
        bar.findViewById(R.id.to_other_nav).performClick();
        // The other bar is set to BACK_MAP, and its trip_advice view is read and tapped instead of
        // the drive-suggest views.
        newBar.setBarSuggestStatus(B4NavBottomBar.SuggestStatus.BACK_MAP);
        Launcher.show("V4 bottom bar (new engine)", "shows \"" + ((TextView) newBar.findViewById(R.id.trip_advice)).getText() + "\"");
        newBar.findViewById(R.id.trip_advice).performClick();

        // Passing false jumps straight to the second page without a scroll animation, so
        // getCurrentItem is already 1 and page 2 is reported.
        pager.setCurrentItem(1, false);
        Launcher.show("V3 pager", "on page " + (pager.getCurrentItem() + 1));
        // The width and height come from the layout pass, so they reflect the 200 by 150 params.
        Launcher.show("V2 bubble", "image " + bubble.getWidth() + "x" + bubble.getHeight() + " in a rounded rim");

        long now = SystemClock.uptimeMillis();
        // The drag is fed to onInterceptTouchEvent directly. It is a down at y 300, a real
        // 40-pixel scroll, then a move to y 260, which is 40 pixels upward, so the base class can
        // derive scrollDirection from it.
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.scrollBy(0, 40);
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_MOVE, 100, 260, 0));
        Launcher.show("V6 panel list", "drag up -> direction " + list.direction());
        // Releasing and scrolling back by 40 restores the starting offset before the next step.
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now + 32, MotionEvent.ACTION_UP, 100, 260, 0));
        list.scrollBy(0, -40);
        // Half the list height is declared visible, so smoothScrollToPosition(5) has to bring row
        // 6 into that upper half; the 3 seconds of idling let the smooth scroll finish before row
        // 6's bottom is read.
        list.setRecyclerVisibleHeight(list.getHeight() / 2);
        list.smoothScrollToPosition(5);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Launcher.show("V6 panel list", "smooth-scrolled route 6 into the upper half: its bottom at "
                + list.getLayoutManager().findViewByPosition(5).getBottom() + " of visible " + list.getHeight() / 2);
        // Jumping to the last position lays out the footer at position 11, so
        // findViewByPosition(11) returns it and its measured height can be read.
        list.scrollToPosition(11);
        ShadowLooper.idleMainLooper();
        Launcher.show("V5 footer", "blank footer " + list.getLayoutManager().findViewByPosition(11).getHeight() + " px high");
        // The visible height is set back to 0 once the panel checks are done.
        list.setRecyclerVisibleHeight(0);

        Launcher.screen(decor, "views");
    }
    /**
     * Creates the folder if needed, writes the bitmap as PNG and returns the file path; the
     * quality value 100 has no effect on this lossless format, and try-with-resources closes the
     * stream even if compress throws.
     */
    private static String writePng(File dir, String name, Bitmap bitmap) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper until the condition holds, at most about five seconds. */
    @Test
    public void imagePreview() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "chat_images");
        ArrayList<String> paths = new ArrayList<>();
        paths.add("file://" + writePng(dir, "harbour.png", photo(640, 480, 0xFF00897B, "harbour")));
        paths.add(writePng(dir, "tower.png", photo(480, 640, 0xFF8E24AA, "tower")));

        Intent intent = new Intent(app, ActivityImage.class);
        intent.putStringArrayListExtra("com.baidu.implugin.img_file_path", paths);
        // Index 1 asks the activity to open on the second image, tower.png, so page 2 is expected.
        intent.putExtra("com.baidu.implugin.index", 1);
        ActivityImage activity = Robolectric.buildActivity(ActivityImage.class, intent).setup().get();
        View loading = activity.findViewById(R.id.downloadingLayout);
        // The condition holds once downloadingLayout is no longer visible; afterwards the looper
        // is idled one more second so the pages can settle.
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return loading.getVisibility() != View.VISIBLE;
            }
        });
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ViewPager pager = activity.findViewById(R.id.bd_im_preview_image);
        Launcher.show("S1 image preview", "opened " + paths.size() + " images at page " + (pager.getCurrentItem() + 1)
                + ", failure view " + (activity.findViewById(R.id.downloadFailedLayout).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        Launcher.screen(activity.getWindow().getDecorView(), "image_preview");

        View page = null;
        // ViewPager lays its pages side by side and scrolls to show one, so the child whose left
        // edge equals the pager's scrollX is the page on screen; page stays null if no child lines
        // up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 60 ms apart form a tap on the shown page; isFinishing
        // afterwards tells whether the tap closed the activity.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 200, 300, 0));
        Launcher.show("S1 image preview", "tapped the image -> " + (activity.isFinishing() ? "closed" : "still open"));
    }
    @Test
    public void imageChooser() throws Exception {
        // the device: external storage mounted, with a camera album and a downloads album
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        // Five camera images, IMG_1 to IMG_5 in DCIM/Camera, plus map.png in Download give the
        // chooser two folders that hold images.
        int[] colors = {0xFFE53935, 0xFF43A047, 0xFF00897B, 0xFFFB8C00, 0xFF8E24AA};
        for (int i = 0; i < colors.length; i++) {
            writePng(new File(storage, "DCIM/Camera"), "IMG_" + (i + 1) + ".png", photo(300, 300, colors[i], "IMG " + (i + 1)));
        }
        writePng(new File(storage, "Download"), "map.png", photo(300, 200, 0xFF546E7A, "map"));

        // The controller is kept so the chooser can be paused, stopped and destroyed at the end.
        ActivityController<ImageChooseActivity> controller = Robolectric.buildActivity(ImageChooseActivity.class).setup();
        ImageChooseActivity chooser = controller.get();
        View loading = chooser.findViewById(R.id.loading_layout);
        // The first wait covers loading_layout hiding; the second waits until the grid has
        // children and its last shown cell holds a drawable, as checked by cellShown.
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return loading.getVisibility() != View.VISIBLE;
            }
        });
        GridView grid = chooser.findViewById(R.id.imageschooser_lv);
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return grid.getChildCount() > 0 && cellShown(grid, grid.getChildCount() - 1);
            }
        });
        // The count and the parent folder of item 0 show which album the chooser opened on.
        Launcher.show("S2 image chooser", "opened on " + grid.getAdapter().getCount() + " images of "
                + new File(((ImageGroup.ImageItem) grid.getAdapter().getItem(0)).path).getParentFile().getName());
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) grid.getChildAt(2)).getChildAt(1).performClick();
        // The two clicks above hit the second child of cells 0 and 2; the send button is looked up
        // inside the grid's layout, and its text shows the checked count.
        Button send = chooser.findViewById(R.id.imageschooser_lv_layout).findViewById(R.id.imagechooser_send);
        Launcher.show("S2 image chooser", "checked 2 -> send button \"" + send.getText() + "\"");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Launcher.screen(chooser.getWindow().getDecorView(), "image_chooser");

        // An item click on cell 2 makes the chooser start the browse activity. Robolectric only
        // records that intent, so it is fetched with getNextStartedActivity and the activity is
        // built from it by hand.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent browseIntent = shadowOf(chooser).getNextStartedActivity();
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, browseIntent).setup().get();
        ViewPager pager = browser.findViewById(R.id.imagechooser_vp);
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The condition holds only once the pager has at least one child and every child
                // ImageView has a drawable, so no page is still loading when the checkbox state is
                // read.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (((android.widget.ImageView) pager.getChildAt(i)).getDrawable() == null) {
                        return false;
                    }
                }
                return pager.getChildCount() > 0;
            }
        });
        Launcher.show("S2 image browse", "opened at image " + (pager.getCurrentItem() + 1) + ", checked: "
                + ((CheckBox) browser.findViewById(R.id.imagechooser_selected)).isChecked());
        Launcher.screen(browser.getWindow().getDecorView(), "image_browse");

        // The chooser's back button switches it to the album grid imageschooser_gv; the looper is
        // idled and the wait repeats the last-cell check on that grid.
        chooser.findViewById(R.id.imageschooser_lv_layout).findViewById(R.id.imagechooser_back).performClick();
        GridView albums = chooser.findViewById(R.id.imageschooser_gv);
        ShadowLooper.idleMainLooper();
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return albums.getChildCount() > 0 && cellShown(albums, albums.getChildCount() - 1);
            }
        });
        Launcher.show("S2 image chooser", "albums: " + albums.getAdapter().getCount());
        Launcher.screen(chooser.getWindow().getDecorView(), "image_albums");

        // Send is tapped in the browser while the chooser is still alive. Afterwards the chooser's
        // finishing state, its result code and the paths read from ImageSelectionStore show what
        // reached the chooser.
        browser.findViewById(R.id.imagechooser_send).performClick();
        ShadowLooper.idleMainLooper();
        Launcher.show("S2 image chooser", "sent from the browser -> chooser " + (chooser.isFinishing() ? "closed" : "open")
                + " with result " + (shadowOf(chooser).getResultCode() == Activity.RESULT_OK ? "OK" : "CANCELED")
                + ", chosen " + ImageSelectionStore.getSelectedPaths());
        // Runs the chooser's teardown lifecycle once all checks are done.
        controller.pause().stop().destroy();
    }

    /**
     * A cell counts as shown once its first child, taken as an ImageView, holds a drawable; index
     * must name an existing child.
     */
    private static boolean cellShown(GridView grid, int index) {
        return ((android.widget.ImageView) ((ViewGroup) grid.getChildAt(index)).getChildAt(0)).getDrawable() != null;
    }
}
