/*
 * Robolectric tests of ActivityImage, the full-screen image preview that is started with a list of
 * paths and a start index. The images are real PNGs written to a temporary folder and decoded with
 * native graphics, so pixel colours can be checked. awaitLoaded waits for the downloading layout
 * to hide before the tests read the ViewPager page on screen, the failure layout or the toast. The
 * cases cover opening on a given index and closing on a tap, a path that cannot be read, and an
 * empty path.
 */
package com.baidu.navisdk.im.ui.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.navisdk.embed.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics mode lets decoded bitmaps hold real pixels, which the colour check on the shown
 * page needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String png(String name, int color) throws Exception {
        // A 40 by 30 image filled with one colour, so any interior pixel identifies which file is
        // shown.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static ActivityImage open(int index, String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImage.class);
        // These are the same two extra keys that ChatFragmentTest expects on the preview intent.
        intent.putExtra("com.baidu.implugin.index", index);
        intent.putStringArrayListExtra("com.baidu.implugin.img_file_path", new ArrayList<>(Arrays.asList(paths)));
        ActivityController<ActivityImage> controller = Robolectric.buildActivity(ActivityImage.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Runs the main looper until the loads in flight have been reported (bounded). */
    private static void awaitLoaded(ActivityImage activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.downloadingLayout);
        // Polls up to 500 times at 10 ms while the downloading layout is visible.
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A short extra wait and idle deliver results posted just after the layout hid, such as
        // the failure layout or the bitmap.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    private static ImageView pageOnScreen(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll position is the one on screen; if
            // none matches, the method returns null.
            if (child.getLeft() == pager.getScrollX()) {
                return (ImageView) child;
            }
        }
        return null;
    }

    @Test
    public void opensAtIndexWithSecondImageAndTapCloses() throws Exception {
        // The first path carries a file scheme prefix and the second is bare, so both forms must
        // load; index 1 opens on the blue image.
        ActivityImage activity = open(1, "file://" + png("a.png", Color.RED), png("b.png", Color.BLUE));
        awaitLoaded(activity);
        ViewPager pager = activity.findViewById(R.id.bd_im_preview_image);
        assertEquals(1, pager.getCurrentItem());
        ImageView page = pageOnScreen(pager);
        assertNotNull(page);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // (20, 15) is the centre of the 40 by 30 image.
        assertEquals(Color.BLUE, shown.getPixel(20, 15));
        assertEquals(View.GONE, activity.findViewById(R.id.downloadFailedLayout).getVisibility());

        long now = SystemClock.uptimeMillis();
        assertFalse(activity.isFinishing());
        // A down and an up at one point 50 ms apart form a tap, which finishes the activity.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 60, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 60, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadablePathShowsFailure() throws Exception {
        // The path names a file that was never created: loading ends with the failure layout
        // visible and the activity left open.
        ActivityImage activity = open(0, new File(folder.getRoot(), "missing.png").getPath());
        awaitLoaded(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloadFailedLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.downloadingLayout).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPathToastsAndCloses() {
        // An empty path fails at once with a toast and finishes the activity, without waiting on a
        // load.
        ActivityImage activity = open(0, "");
        assertEquals(activity.getString(R.string.bd_im_image_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
