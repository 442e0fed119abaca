/*
 * Sends image and audio chat messages, uploading the local file first when the message has no
 * remote url yet. upload starts a background thread that streams the file through post, then hands
 * the result back to the main looper. There the message either gets its remote url and goes to
 * ChatMsgSender.sendMsg, or is given status 2 and reported. While an image streams, its
 * whole-percent progress is stored on the message and each change is reported on the main thread.
 * The single instance holds the application context and one main-looper Handler, which all uploads
 * share.
 */
package com.baidu.navisdk.im.net.upload;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.navisdk.im.common.ImConfig;
import com.baidu.navisdk.im.manager.ChatMsgSender;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads the local file of an image or audio message to ImConfig.uploadUrl (HTTP POST of the
 * file, answered with the file's url), then sends the message with that url. A message that
 * already has its url is sent at once. Status and progress reach the MsgObserver under the key.
 */
public class UploadManager {
    /**
     * Used for both connecting and reading the answer; a slower server makes post return null, so
     * the message gets status 2.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * Created lazily under the class lock; it keeps the application context, so an Activity passed
     * in is not retained.
     */
    private static UploadManager instance;

    private final Context context;
    private final Handler mainHandler;

    private UploadManager(Context context) {
        this.context = context;
        // Uploads finish on a worker thread; this handler moves status reports and sendMsg back to
        // the main looper.
        mainHandler = new Handler(context.getMainLooper());
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void upload(final ChatMsg msg, final String key) {
        // remoteUrl gives "" for any other message type, so such messages always go through the
        // upload path.
        if (!TextUtils.isEmpty(remoteUrl(msg))) {
            ChatMsgSender.getInstance(context).sendMsg(msg, key);
            return;
        }
        // Status 1 is set and reported before the thread starts, so the screen under key sees it
        // before any progress.
        msg.setStatus(1);
        ChatMsgSender.report(msg, key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks on the network; null means no upload url is configured, the answer was
                // not 200, or an I/O error occurred.
                final String url = post(msg, key);
                // Handler posts run in order, so this outcome runs after every progress report
                // posted during the stream.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            msg.setStatus(2);
                            ChatMsgSender.report(msg, key);
                        } else {
                            // Only image and audio messages can store the url; any other type is
                            // sent without it.
                            if (msg instanceof ImageMsg) {
                                ((ImageMsg) msg).setRemoteUrl(url);
                            } else if (msg instanceof AudioMsg) {
                                ((AudioMsg) msg).setRemoteUrl(url);
                            }
                            ChatMsgSender.getInstance(context).sendMsg(msg, key);
                        }
                    }
                });
            }
        }, "im-upload").start();
    }

    /**
     * Returns "" rather than null when the message carries no url, so callers need only
     * TextUtils.isEmpty.
     */
    private static String remoteUrl(ChatMsg msg) {
        if (msg instanceof ImageMsg) {
            return ((ImageMsg) msg).getRemoteUrl();
        }
        if (msg instanceof AudioMsg) {
            return ((AudioMsg) msg).getRemoteUrl();
        }
        return "";
    }

    /** The url the server answers, or null when the upload fails. */
    private String post(final ChatMsg msg, final String key) {
        if (TextUtils.isEmpty(ImConfig.uploadUrl)) {
            return null;
        }
        HttpURLConnection conn = null;
        // The file is opened before the connection, so a missing file ends in an IOException and
        // null without any network use.
        try (FileInputStream in = new FileInputStream(msg.getLocalUrl())) {
            long total = in.getChannel().size();
            conn = (HttpURLConnection) new URL(ImConfig.uploadUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Fixing the body length to the file size lets the connection stream without holding
            // the whole file in memory.
            conn.setFixedLengthStreamingMode(total);
            try (OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Reports only when the whole percent changes. E.g. a 100000-byte file after
                    // three 8192-byte chunks gives 24576 * 100 / 100000 = 24. This caps reports at
                    // about 101 per image, and total > 0 keeps an empty file from dividing by
                    // zero.
                    if (msg instanceof ImageMsg && total > 0
                            && ((ImageMsg) msg).getProgress() != (int) (done * 100 / total)) {
                        ((ImageMsg) msg).setProgress((int) (done * 100 / total));
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ChatMsgSender.report(msg, key);
                            }
                        });
                    }
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream response = conn.getInputStream()) {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = response.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            // The whole body, decoded as UTF-8 and trimmed, is taken as the url; an empty body
            // gives "", which upload treats as failure.
            return body.toString(StandardCharsets.UTF_8.name()).trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the early null returns after the connection was
                // opened.
                conn.disconnect();
            }
        }
    }
}
