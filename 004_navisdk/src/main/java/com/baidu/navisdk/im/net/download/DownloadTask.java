/*
 * Each execute starts its own thread running download. It opens the connection, rejects any status
 * but 200, then copies the body to localPath in 8 KB chunks. Progress, success and failure are
 * posted through a handler on the main looper, and the connection is disconnected on every path.
 */
package com.baidu.navisdk.im.net.download;

import android.content.Context;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a url to a local file on a worker thread, reporting progress (0-100), the file or the
 * failure (the HTTP code, or -1) on the main thread.
 */
public class DownloadTask {
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final String localPath;
    private final DownloadCallback callback;
    private final Handler mainHandler;

    public DownloadTask(Context context, String url, String localPath, DownloadCallback callback) {
        this.url = url;
        this.localPath = localPath;
        this.callback = callback;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "im-download").start();
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Any code other than 200 goes to onFailed unchanged.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                failed(code);
                return;
            }
            // This is -1 when the server sends no length; progress is then never reported, but the
            // copy still runs.
            long total = conn.getContentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(localPath)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Posts only when the whole percent changes: with 200000 bytes in all, 8192
                    // bytes give 819200/200000 = 4 and 16384 bytes give 8. Reads that leave the
                    // percent unchanged post nothing.
                    if (total > 0 && (int) (done * 100 / total) != lastProgress) {
                        lastProgress = (int) (done * 100 / total);
                        progress(lastProgress);
                    }
                }
            }
            // Posted after the try-with-resources has closed the file, so onSuccess sees it fully
            // written.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(localPath);
                }
            });
        } catch (IOException e) {
            // Connection, read and write errors all report -1.
            failed(-1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void progress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress);
            }
        });
    }

    private void failed(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(errorCode);
            }
        });
    }
}
