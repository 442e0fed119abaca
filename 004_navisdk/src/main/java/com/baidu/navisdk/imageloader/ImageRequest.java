/*
 * with() builds a fresh request that load and listener fill in, and into snapshots the uri and
 * listener, so later builder calls do not change a load already running. The work runs on a shared
 * pool of two daemon threads. read fetches all the bytes from the network or a file, and decode
 * subsamples them for the screen's longer side. The bitmap or any Throwable then goes to a
 * main-looper Handler. On failure the view is left unchanged; on success the bitmap is set before
 * the callback runs.
 */
package com.baidu.navisdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.baidu.navisdk.imageloader.interfaces.ImageLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads one image into an ImageView: a file:// path, a plain file path or an http(s) url is read
 * and decoded off the main thread, scaled down to the screen, then set on the view and reported
 * to the listener on the main thread.
 * <pre>ImageRequest.with(context).load(path).asBitmap().listener(callback).into(imageView);</pre>
 */
public class ImageRequest {
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 20000;
    /**
     * At most two images load at once and the rest queue; daemon threads do not keep the process
     * alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageRequest");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    private String uri;
    private ImageLoadCallback<Bitmap> listener;

    private ImageRequest(Context context) {
        // Only the application context is kept, so a pending load holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static ImageRequest with(Context context) {
        return new ImageRequest(context);
    }

    public ImageRequest load(String uri) {
        this.uri = uri;
        return this;
    }

    /** The image is decoded to a Bitmap, the only form this loader gives. */
    public ImageRequest asBitmap() {
        return this;
    }

    public ImageRequest listener(ImageLoadCallback<Bitmap> listener) {
        this.listener = listener;
        return this;
    }

    public void into(final ImageView imageView) {
        final String model = uri;
        final ImageLoadCallback<Bitmap> callback = listener;
        // Read on the calling thread before the work is queued; the longer screen side becomes the
        // decode target.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    // Catching Throwable also turns an OutOfMemoryError from decoding into
                    // onFailure, rather than letting it end the pool thread.
                    bitmap = decode(read(model), Math.max(metrics.widthPixels, metrics.heightPixels));
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            if (callback != null) {
                                callback.onFailure(failure, model);
                            }
                            return;
                        }
                        // Runs on the main thread, as setImageBitmap requires; the view is held
                        // until then.
                        imageView.setImageBitmap(result);
                        if (callback != null) {
                            callback.onSuccess(result, model);
                        }
                    }
                });
            }
        });
    }

    private static byte[] read(String uri) throws IOException {
        // A request never given a uri fails with this IOException, which reaches onFailure.
        if (uri == null) {
            throw new IOException("no image to load");
        }
        String lower = uri.toLowerCase();
        // The scheme check ignores case, but the request uses the uri as given.
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            try {
                // Any status but 200 fails, and the code goes into the message.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
                }
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        String path = lower.startsWith("file://") ? Uri.parse(uri).getPath() : uri;
        return readAll(new FileInputStream(path));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Closes the stream the caller opened, on success and on failure alike.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Decodes at the largest power-of-two reduction that keeps the longer side >= maxSide. */
    private static Bitmap decode(byte[] data, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass that reads the width and height without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // E.g. with a 2340 px longer screen side, a 4000 px image stops at sample 1 (2000 < 2340).
        // A 6000 px image gives 3000 >= 2340, so sample 2, then stops at 1500. Unreadable bounds
        // of -1 leave sample 1.
        while (maxSide > 0 && longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Null means the bytes are not a decodable image; the IOException sends this to onFailure.
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }
}
