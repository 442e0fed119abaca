/*
 * Robolectric tests of the image chooser flow: the grid of images from external storage, a
 * selection limited by ImageSelectionStore.maxCount, the browse screen opened on a tapped item,
 * and sending or backing out. Before each test, four small PNGs are written to two folders under
 * mounted external storage. openChooser then waits for the background scan to hide the loading
 * layout. Selection lives in the static ImageSelectionStore, so its state spans activities: the
 * browse screen and the chooser share it, and the tests check when it is kept and when it is
 * cleared.
 */
package com.baidu.navisdk.im.imagechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageChooserTest {
    private final int savedMax = ImageSelectionStore.maxCount;

    @Before
    public void writeImages() throws Exception {
        // Without a mounted state the chooser reports that there is no storage, as the last test
        // shows by overriding this.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // Three images sit in the camera folder and one elsewhere; the chooser opens on the camera
        // group, so its grid shows 3.
        png(new File(root, "DCIM/Camera"), "c1.png", "c2.png", "c3.png");
        png(new File(root, "Pictures/Trips"), "t1.png");
    }

    @After
    public void restore() {
        ImageSelectionStore.maxCount = savedMax;
    }

    private static void png(File dir, String... names) throws Exception {
        dir.mkdirs();
        // One 8x8 bitmap is reused for every file; compressing at quality 100 writes it as a PNG
        // each time.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static ImageChooseActivity openChooser() throws InterruptedException {
        ImageChooseActivity activity = Robolectric.buildActivity(ImageChooseActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loading_layout);
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // Polls up to 500 times at 10 ms, about 5 s, while the loading layout shows, idling the
        // looper so the scan's result is delivered. With storage unmounted it skips the wait,
        // because loading then stays visible.
        for (int i = 0; mounted && i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A final idle runs anything posted after the loading layout was hidden.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static CheckBox check(GridView grid, int position) {
        // Treats each grid cell as a ViewGroup whose second child is the selection check box;
        // getChildAt only reaches cells that are laid out.
        return (CheckBox) ((ViewGroup) grid.getChildAt(position)).getChildAt(1);
    }

    private static String sendText(Activity activity) {
        return ((Button) activity.findViewById(R.id.imageschooser_lv_layout).findViewById(R.id.imagechooser_send))
                .getText().toString();
    }

    @Test
    public void opensOnCameraGridAndSelectsUpToMax() throws Exception {
        ImageSelectionStore.maxCount = 2;
        ImageChooseActivity activity = openChooser();
        GridView grid = activity.findViewById(R.id.imageschooser_lv);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageschooser_lv_layout).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(((ImageGroup.ImageItem) grid.getAdapter().getItem(0)).path.contains("/DCIM/Camera/"));

        check(grid, 0).performClick();
        check(grid, 1).performClick();
        // The send button shows the selection count in parentheses: two checks give "(2)".
        assertEquals(activity.getString(R.string.imagechooser_send) + "(2)", sendText(activity));

        // With maxCount 2, a third check is refused: the box unchecks, the count stays 2 and a
        // toast names the limit.
        check(grid, 2).performClick();
        assertFalse(check(grid, 2).isChecked());
        assertEquals(2, ImageSelectionStore.getSelectedCount());
        assertEquals(activity.getString(R.string.imagechooser_limit_tip, 2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOpensBrowseAtIndexWhereUncheckDeselects() throws Exception {
        ImageChooseActivity activity = openChooser();
        GridView grid = activity.findViewById(R.id.imageschooser_lv);
        check(grid, 1).performClick();
        String path = ((ImageGroup.ImageItem) grid.getAdapter().getItem(1)).path;
        // Tapping the cell rather than its check box starts the browse screen at that position.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browse screen gets the tapped position under extra_index; built from that intent, it
        // shows the item's selected state.
        assertEquals(1, browse.getIntExtra("extra_index", -1));
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        CheckBox selected = browser.findViewById(R.id.imagechooser_selected);
        assertTrue(selected.isChecked());
        // Unchecking on the browse screen removes the path from the shared store, and the browse
        // screen's send button loses its count suffix.
        selected.performClick();
        assertFalse(ImageSelectionStore.isSelected(path));
        assertEquals(activity.getString(R.string.imagechooser_send),
                ((TextView) browser.findViewById(R.id.imagechooser_send)).getText().toString());
    }

    @Test
    public void sendKeepsSelectionAndBackClearsIt() throws Exception {
        ImageChooseActivity activity = openChooser();
        GridView grid = activity.findViewById(R.id.imageschooser_lv);
        // Selecting position 2 before 0 lets the path check below show that the selection keeps
        // click order, not grid order.
        check(grid, 2).performClick();
        check(grid, 0).performClick();
        // Send finishes the chooser with RESULT_OK and leaves both paths in ImageSelectionStore.
        activity.findViewById(R.id.imageschooser_lv_layout).findViewById(R.id.imagechooser_send).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(((ImageGroup.ImageItem) grid.getAdapter().getItem(2)).path,
                ((ImageGroup.ImageItem) grid.getAdapter().getItem(0)).path), ImageSelectionStore.getSelectedPaths());

        // In a fresh chooser one click leaves exactly one selected; back then finishes it and
        // empties the store.
        ImageChooseActivity again = openChooser();
        check(again.findViewById(R.id.imageschooser_lv), 2).performClick();
        assertEquals(1, ImageSelectionStore.getSelectedCount());
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(0, ImageSelectionStore.getSelectedCount());

        // Send from the browse screen: its broadcast reaches the chooser, whose receiver is not
        // exported to other apps.
        ImageChooseActivity third = openChooser();
        GridView thirdGrid = third.findViewById(R.id.imageschooser_lv);
        // In the third chooser, one selection and a tap start the browse screen, which is built
        // directly from the captured intent.
        check(thirdGrid, 1).performClick();
        thirdGrid.performItemClick(thirdGrid.getChildAt(1), 1, 1);
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class,
                shadowOf(third).getNextStartedActivity()).setup().get();
        // Send on the browse screen broadcasts; idling delivers it to the chooser, which finishes
        // with RESULT_OK and keeps the one selection.
        browser.findViewById(R.id.imagechooser_send).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        assertEquals(1, ImageSelectionStore.getSelectedCount());
        int flags = 0;
        // Finds the receiver that the third chooser registered by matching its base context, then
        // reads the flags it was registered with.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getContext() == third.getBaseContext()) {
                flags = wrapper.flags;
            }
        }
        // The mask tests the not-exported bit alone, whatever other flags are set.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);
    }

    @Test
    public void noStorageShowsRetryFailure() throws Exception {
        // This is set after @Before, so the images exist but storage reads as unmounted when the
        // chooser opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ImageChooseActivity activity = openChooser();
        View loading = activity.findViewById(R.id.loading_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText appends to the list, so after the second search the retry view is
        // entry 1.
        loading.findViewsWithText(found, activity.getString(R.string.donot_has_sdcard), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        loading.findViewsWithText(found, activity.getString(R.string.imagechooser_retry), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        assertEquals(View.VISIBLE, found.get(1).getVisibility());
    }
}
