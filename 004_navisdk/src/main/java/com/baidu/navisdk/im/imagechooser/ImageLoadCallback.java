/*
 * One callback type carries any chooser load's outcome, success or failure.
 */
package com.baidu.navisdk.im.imagechooser;

/**
 * Result of a chooser load, on the main thread: extra carries the data when success is true.
 */
public interface ImageLoadCallback {
    void onResult(boolean success, String message, Object extra);
}
