/*
 * Serves as the example host's entry point and its shared helpers. main runs this class and the
 * other job classes through JUnitCore, prints each failure's header and trace and a summary, and
 * exits with 0 only if every test passed. show, await and screen are what the job classes use to
 * print results, wait on background work while keeping the main looper moving, and save
 * screenshots. struct is a job of its own that reads back a road condition item.
 */
package com.baidu.navisdk.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The host app's launcher: starts, under Robolectric, each job of the SDK that has joined the
 * build, prints what it shows or returns, and saves a PNG of each screen it opens under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        // Each listed class runs under its own RunWith, so each gets Robolectric. The count
        // printed afterwards is of tests, not classes.
        Result result = new JUnitCore().run(Request.classes(
                Launcher.class, RemoteJobs.class, LibraryJobs.class, SearchJobs.class, NaviViewJobs.class,
                ChatJobs.class));
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.out.println("launcher: " + result.getRunCount() + " parts run, " + result.getFailureCount() + " failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Prints one line of what a job shows or returns. */
    public static void show(String job, Object what) {
        System.out.println("[" + job + "] " + what);
    }

    /** Runs the main looper until done holds, for at most 5 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 10 ms sleep plus an idle make about 5 seconds. It returns quietly on
        // timeout, so callers must check the outcome themselves afterward.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Draws a view (a screen's decor view, say) to target/screens/NAME.png. */
    public static File screen(View view, String name) {
        // A width of 0 is taken to mean the view was never laid out, so it is measured and laid
        // out at 480 by 800 before a bitmap of its size is made; createBitmap throws on a zero
        // size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs creates the folder when it is
        // missing, and a failed write is rethrown unchecked.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        show("screen", file.getPath());
        return file;
    }

    @Test
    public void struct() {
        // Built from 2, 1200, 180 and 0. The printed line shows which values come back as type,
        // end distance in metres and end time in seconds.
        com.baidu.navisdk.adapter.struct.BNaviRoadConditionItem item = new com.baidu.navisdk.adapter.struct.BNaviRoadConditionItem(2, 1200, 180, 0);
        show("struct", "road condition " + item.getRoadConditionType() + ", ends at " + item.getEndAddDist() + " m, " + item.getEndTravelTime() + " s");
    }
}
