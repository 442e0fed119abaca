/*
 * Wraps a QueueRunner whose executor simply forwards each runnable to the given ExecutorService,
 * so the QueueRunner alone decides when queued work is submitted.
 */
package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.QueueRunner;

import java.util.concurrent.ExecutorService;

/**
 * Concurrent任务队列以保证多个任务串行执行的载体
 */
class ConcurrentQueueRunner {
    private final QueueRunner runner;

    ConcurrentQueueRunner(final ExecutorService worker) {
        // The executor adds no queuing of its own.
        runner = new QueueRunner(new QueueRunner.Executor() {
            @Override
            public void execute(Runnable runnable) {
                worker.execute(runnable);
            }
        });
    }

    void execute(Runnable runnable) {
        runner.execute(runnable);
    }
}
