/*
 * Feeds a QueueRunner whose executor posts each handed-off runnable to the Android Handler 16 ms
 * later. The work therefore runs on the handler's thread, never sooner than that delay.
 */
package com.baidu.mapframework.nirvana.looper;

import android.os.Handler;

import com.baidu.mapframework.nirvana.QueueRunner;

public class DiscreteRunner {

    private final QueueRunner runner;
    private static final int INTERVAL_DELAY = 16;//ms

    DiscreteRunner(final Handler handler) {
        runner = new QueueRunner(new QueueRunner.Executor() {
            @Override
            public void execute(Runnable runnable) {
                handler.postDelayed(runnable, INTERVAL_DELAY);
            }
        });
    }

    void execute(Runnable runnable) {
        runner.execute(runnable);
    }

    /**
     * Delegates to the QueueRunner; this class holds no other state to release.
     */
    void shutdown() {
        runner.shutdown();
    }
}
