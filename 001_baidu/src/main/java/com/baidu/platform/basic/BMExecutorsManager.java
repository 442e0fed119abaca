/*
 * Holds executors shared across the whole process.
 */
package com.baidu.platform.basic;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shared executors of the platform.
 */
public class BMExecutorsManager {
    /**
     * Runs its jobs one at a time, in order, on one worker thread.
     */
    public static final ExecutorService SINGLE_EXECUTOR_SERVICE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Every thread gets the same name; as a daemon it does not keep the process alive.
            Thread thread = new Thread(r, "BMExecutors-single");
            thread.setDaemon(true);
            return thread;
        }
    });
}
