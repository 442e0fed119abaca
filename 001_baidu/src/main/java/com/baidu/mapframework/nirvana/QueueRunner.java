/*
 * Runs runnables in series on any executor. execute wraps each one so that finishing it, even by
 * throwing, dispatches the next, and active holds the one in flight. All state is guarded by the
 * runner's monitor.
 */
package com.baidu.mapframework.nirvana;

import java.util.ArrayDeque;

/**
 * Hands runnables to its executor one after another: the next one only when the previous one has
 * finished.
 */
public class QueueRunner {

    /**
     * Where the runner's runnables actually run: a worker pool, a handler.
     */
    public interface Executor {
        void execute(Runnable runnable);
    }

    private final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
    private Runnable active;

    public QueueRunner(Executor executor) {
        this.executor = executor;
    }

    public synchronized void execute(final Runnable runnable) {
        queue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Starts work only when nothing is in flight; otherwise the running wrapper's finally
        // picks this one up, so the executor gets one runnable of this runner at a time.
        if (active == null) {
            scheduleNext();
        }
    }

    /**
     * Drops the runnables still waiting; the one running finishes.
     */
    public synchronized void shutdown() {
        // active stays set, so the running wrapper still calls scheduleNext, finds the queue empty
        // and resets active to null.
        queue.clear();
    }

    private synchronized void scheduleNext() {
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
