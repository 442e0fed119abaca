/*
 * For each load, ImageRequest calls exactly one of the two methods, with the model the load was
 * given.
 */
package com.baidu.navisdk.imageloader.interfaces;

/**
 * Result of one image load, on the main thread; model is what was loaded (the path or url).
 */
public interface ImageLoadCallback<T> {
    void onSuccess(T result, Object model);

    void onFailure(Throwable throwable, Object model);
}
