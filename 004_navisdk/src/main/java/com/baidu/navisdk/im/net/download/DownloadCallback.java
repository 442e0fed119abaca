/*
 * Three outcomes of a download: percent progress, finished file, or error code.
 */
package com.baidu.navisdk.im.net.download;

/**
 * Told, on the main thread, how a DownloadTask goes.
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onSuccess(String localPath);

    void onFailed(int errorCode);
}
