/*
 * Posts looper tasks to a handler on the main looper and wraps each one so that a cancelled task
 * is skipped when its turn comes. On the plain path the task also gets a cancel hook that removes
 * the pending post. The token path sends the wrapper through the token's runner and sets no hook.
 */
package com.baidu.mapframework.nirvana.looper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

/**
 * Runs looper tasks on the main looper. A task cancelled before its turn does not run.
 */
public class LooperManager {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void executeTask(Module module, final LooperTask task, ScheduleConfig config) {
        final Runnable runnable = wrap(task);
        // The hook captures the same wrapper instance that is posted, because removeCallbacks
        // matches by identity; a fresh wrap would remove nothing.
        task.setOnCancel(new Runnable() {
            @Override
            public void run() {
                HANDLER.removeCallbacks(runnable);
            }
        });
        HANDLER.post(runnable);
    }

    /**
     * Runs the task after the previous task of its token has run, one frame apart.
     */
    public static void executeTask(Module module, DiscreteQueueToken token, LooperTask task, ScheduleConfig config) {
        token.getRunner().execute(wrap(task));
    }

    /**
     * A token whose tasks run one after another on the main looper.
     */
    public static DiscreteQueueToken newDiscreteQueueToken() {
        return new DiscreteQueueToken(new DiscreteRunner(HANDLER));
    }

    private static Runnable wrap(final LooperTask task) {
        return new Runnable() {
            @Override
            public void run() {
                // Checked at run time, so a cancel that comes after posting but before the task's
                // turn still takes effect.
                if (!task.isCancel()) {
                    task.run();
                }
            }
        };
    }
}
