/*
 * Robolectric tests for the task framework. A LooperTask runs on the main looper only when the
 * test idles that looper, while a ConcurrentTask runs on a worker thread. Tasks that share a
 * QueueToken run one after another, and cancelling a looper task before the idle keeps it from
 * running. A LooperBuffer holds jobs while an animation is on and releases them when it stops.
 * Looper tests drive the paused main looper by hand, and worker tests wait on latches capped at 5
 * seconds.
 */
package com.baidu.mapframework.nirvana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.concurrent.QueueToken;
import com.baidu.mapframework.nirvana.looper.LooperBuffer;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TaskFrameworkTest {

    @Test
    public void looperTaskRunsOnMainLooperAndConcurrentTaskOnWorker() throws Exception {
        final AtomicReference<Thread> looperThread = new AtomicReference<Thread>();
        LooperManager.executeTask(Module.BASE_FRAMEWORK_MODULE, new LooperTask() {
            @Override
            public void run() {
                looperThread.set(Thread.currentThread());
            }
        }, ScheduleConfig.forData());
        // executeTask only posts the task; idling the shadow main looper runs it, and the
        // assertion then checks it ran on the main looper's thread.
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper().getThread(), looperThread.get());

        final AtomicReference<Thread> workerThread = new AtomicReference<Thread>();
        final CountDownLatch done = new CountDownLatch(1);
        // The same data config as before, but through ConcurrentManager, so the task should land
        // on a pool thread.
        ConcurrentManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                workerThread.set(Thread.currentThread());
                done.countDown();
            }
        }, ScheduleConfig.forData());
        // The latch makes the test wait until the worker has recorded its thread, for at most 5
        // seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), workerThread.get());
    }

    @Test
    public void tasksOfOneQueueTokenRunInOrderNotAtOnce() throws Exception {
        // A fresh token shared by both tasks below, which is what ties them to one queue.
        QueueToken token = ConcurrentManager.newQueueToken();
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(2);
        for (final String name : new String[] {"a", "b"}) {
            ConcurrentTask task = new ConcurrentTask() {
                @Override
                public void run() {
                    events.add(name + " start");
                    try {
                        // The 100 ms pause gives the second task time to start if the two were not
                        // serialised, which would mix the start and end events.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    events.add(name + " end");
                    done.countDown();
                }
            };
            // The token must be set before executeTask, since the task is handed off right after.
            task.setQueueToken(token);
            ConcurrentManager.executeTask(Module.BASE_FRAMEWORK_MODULE, task, ScheduleConfig.forData());
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The order must be exactly a start, a end, b start, b end: b begins only after a ends,
        // and a runs first because it was submitted first.
        assertEquals("[a start, a end, b start, b end]", events.toString());
    }

    @Test
    public void cancelledLooperTaskDoesNotRun() {
        final boolean[] ran = {false};
        LooperTask task = new LooperTask() {
            @Override
            public void run() {
                ran[0] = true;
            }
        };
        LooperManager.executeTask(Module.BASE_FRAMEWORK_MODULE, task, ScheduleConfig.forData());
        // Cancel while the task is still waiting in the looper queue; the idle afterwards must
        // skip it.
        task.cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(ran[0]);
    }

    @Test
    public void bufferAnimationEndedByTimeoutLeavesTheNextAnimationItsFullTime() throws Exception {
        LooperBuffer buffer = new LooperBuffer(true);
        final List<String> events = new ArrayList<String>();
        // The buffer measures its 800 ms on the wall clock and checks every 100 ms on the looper.
        buffer.startAnim();
        // Sleep past the 800 ms on the real clock, then let the looper run its 100 ms checks so
        // the first animation ends by timeout.
        Thread.sleep(900);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // A further wall-clock wait before the second animation, which should still get its full
        // 800 ms and not whatever the first one left over.
        Thread.sleep(900);

        buffer.startAnim();
        // While an animation is on, run holds the job instead of executing it.
        buffer.run(new Runnable() {
            @Override
            public void run() {
                events.add("job");
            }
        });
        // The looper checks run, but little wall-clock time has passed since startAnim, so there
        // is no timeout and the job is still held.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("[]", events.toString());
        // stopAnim releases the held job, and idling the looper then runs it.
        buffer.stopAnim();
        ShadowLooper.idleMainLooper();
        assertEquals("[job]", events.toString());
    }
}
