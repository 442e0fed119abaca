/*
 * Dispatches concurrent work onto one shared scheduled pool. Tasks and callables go straight to
 * the pool, or through their token's runner when they carry one. Schedule tasks are delayed on the
 * same pool. The module and config arguments are taken but not read here. Callables come back as a
 * FutureTask, so callers get the result or the exception through the Future.
 */
package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs concurrent tasks on worker threads. Tasks that carry one {@link QueueToken} run one after
 * another; the others run independently.
 */
public class ConcurrentManager {
    /**
     * The pool keeps one thread per processor, with a floor of 2, e.g. 8 threads on an 8-core
     * device and 2 on a single-core one. The threads are daemons, so they do not hold the process
     * open.
     */
    private static final ScheduledExecutorService WORKER = new ScheduledThreadPoolExecutor(
            Math.max(2, Runtime.getRuntime().availableProcessors()), new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "nirvana-concurrent-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });

    public static void executeTask(Module module, ConcurrentTask task, ScheduleConfig config) {
        execute(task.getQueueToken(), task);
    }

    public static <T> Future<T> submitTask(Module module, ConcurrentCallable<T> callable, ScheduleConfig config) {
        // The FutureTask lets callables take the same Runnable path; an exception from call is
        // kept and rethrown by get as an ExecutionException.
        FutureTask<T> future = new FutureTask<T>(callable);
        execute(callable.getQueueToken(), future);
        return future;
    }

    /**
     * Runs the task on a worker thread after its delay, in milliseconds.
     */
    public static void executeTask(Module module, ScheduleTask task, ScheduleConfig config) {
        WORKER.schedule(task, task.getDelay(), TimeUnit.MILLISECONDS);
    }

    /**
     * A token whose tasks run one after another.
     */
    public static QueueToken newQueueToken() {
        // Each call builds a new runner on the shared pool, so tasks run in order only with others
        // holding this same token object.
        return new QueueToken(new ConcurrentQueueRunner(WORKER));
    }

    /**
     * A null token means no ordering: the task goes to the pool at once and may overlap others.
     */
    private static void execute(QueueToken token, Runnable runnable) {
        if (token != null) {
            token.getRunner().execute(runnable);
        } else {
            WORKER.execute(runnable);
        }
    }
}
