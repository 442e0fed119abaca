/*
 * Decodes chooser thumbnails off the main thread through one shared instance. loadThumbnail
 * records a task and queues it on two threads. Each task reads and downscales its file, then posts
 * to the main thread, where it leaves the list and reaches its callback unless cancelled.
 * cancelTasks marks every recorded task and empties the list. release also stops the pool and
 * forgets the instance, so getInstance then builds a new one.
 */
package com.baidu.navisdk.im.imagechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the chooser's thumbnails on two worker threads and hands each to its callback on the
 * main thread. cancelTasks() drops the loads not yet handed over; release() also stops the threads.
 */
public class ChooserTaskManager {
    private static ChooserTaskManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Worker and main threads both touch this list, so every access locks on the list itself.
     */
    private final ArrayList<ThumbnailTask> tasks = new ArrayList<>();
    private final int thumbnailSize;

    private ChooserTaskManager(Context context) {
        // a grid cell: a third of the screen's width
        thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public static synchronized ChooserTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChooserTaskManager(context.getApplicationContext());
        }
        return instance;
    }

    public interface ThumbnailCallback {
        /** bitmap is null when the file could not be decoded. */
        void onThumbnail(String path, Bitmap bitmap);
    }

    public void loadThumbnail(String path, ThumbnailCallback callback) {
        ThumbnailTask task = new ThumbnailTask(path, callback);
        synchronized (tasks) {
            tasks.add(task);
        }
        executor.execute(task);
    }

    public void cancelTasks() {
        synchronized (tasks) {
            for (ThumbnailTask task : tasks) {
                task.cancelled = true;
            }
            tasks.clear();
        }
    }

    public void release() {
        cancelTasks();
        executor.shutdownNow();
        synchronized (ChooserTaskManager.class) {
            // Clears the field only if it still points here, so releasing an old instance leaves a
            // newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** The image at path reduced by a power of two to about the thumbnail size; null if unreadable. */
    private Bitmap decode(String path) {
        byte[] data;
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and builds no
        // bitmap.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        int shorter = Math.min(options.outWidth, options.outHeight);
        // Doubles the sample while one more halving still leaves the shorter side at least a cell
        // wide. For example, a 3000x4000 image and a 360 px cell step through 2, 4 and then 8, and
        // stop there since 3000/16 = 187 < 360, so the image decodes at 375x500.
        while (shorter / (sample * 2) >= thumbnailSize) {
            sample *= 2;
        }
        // A fresh Options, so inJustDecodeBounds from the first pass does not carry over and a
        // real bitmap is built.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private class ThumbnailTask implements Runnable {
        final String path;
        final ThumbnailCallback callback;
        volatile boolean cancelled;

        ThumbnailTask(String path, ThumbnailCallback callback) {
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Skips the decode for a task cancelled while it waited in the queue.
            if (cancelled) {
                return;
            }
            final Bitmap bitmap = decode(path);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs even for cancelled tasks; after cancelTasks the list is already empty
                    // and this removes nothing.
                    synchronized (tasks) {
                        tasks.remove(ThumbnailTask.this);
                    }
                    if (!cancelled) {
                        callback.onThumbnail(path, bitmap);
                    }
                }
            });
        }
    }
}
