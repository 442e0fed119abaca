/*
 * Runs main-thread work at once or through a FIFO buffer that is drained in batches of about 16
 * ms. While animation mode is on, run only queues jobs. stopAnim, or an 800 ms timeout polled
 * every 100 ms, ends the mode and schedules draining. runJob and trigger re-arm each other until
 * the buffer is empty.
 */
package com.baidu.mapframework.nirvana.looper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.LinkedList;

/**
 * Looper任务执行缓冲池，主线程中的Bursty任务将在满足一定条件时被排队执行
 */
public class LooperBuffer {
    private static final String TAG = LooperBuffer.class.getSimpleName();
    private static final long LOOPER_BATCH = 16;//ms
    private static final long BUFFER_TIME_OUT = 800;//ms，如果buffer中超过该这个时间，将跳出动画模式
    private static final long BUFFER_CHECK_INTERVAL = 100;//ms

    private final boolean enable;
    private volatile boolean isAnim;
    private final LinkedList<Runnable> buffer;

    public LooperBuffer(boolean enable){
        this.enable = enable;
        this.isAnim = false;
        this.buffer = new LinkedList<Runnable>();
    }

    /**
     * When the buffer is enabled and not animating, the new job waits behind earlier jobs and the
     * drain starts on the caller's thread.
     */
    public void run(Runnable runnable){
        if(!enable){//如果buffer被禁用，直接执行
            runnable.run();
        }else{
            addJob(runnable);
            if(!isAnim){
                runJob();
            }
        }
    }

    private void addJob(Runnable runnable){
        synchronized (buffer){
            buffer.addLast(runnable);
        }
    }

    private void runJob(){
        synchronized (buffer){
            long start = System.currentTimeMillis();
            // The time check comes before each job, so at least one job runs and a slow job can
            // overrun the 16 ms batch.
            while(!buffer.isEmpty() && System.currentTimeMillis() - start < LOOPER_BATCH){
                buffer.removeFirst().run();
            }
        }

        // Jobs left over are drained later by a posted task instead of lengthening this call.
        if(!buffer.isEmpty()){
            trigger();
        }
    }

    public synchronized void startAnim(){
        this.isAnim = true;
        postCheckTimeout();
    }

    public synchronized void stopAnim(){
        this.isAnim = false;
        resetCheckTimeout();
        trigger();
    }

    //Dirty Hack
    private volatile int triggerSize = 0;
    private void trigger(){
        // This caps pending drain tasks at three: with three outstanding, further calls do nothing
        // until one runs and decrements the count.
        if(triggerSize >= 3){
            return;
        }
        triggerSize++;
        LooperManager.executeTask(Module.BASE_FRAMEWORK_MODULE, new LooperTask() {
            @Override
            public void run() {
                triggerSize--;
                if (!isAnim) {
                    runJob();
                }
            }
        }, ScheduleConfig.forData());
    }

    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private long bufferStartTime = 0;
    private synchronized void postCheckTimeout(){
        // The start is recorded only on the first poll, so the limit counts from startAnim, not
        // from each reschedule.
        if(bufferStartTime == 0){
            bufferStartTime = System.currentTimeMillis();
        }

        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!doCheckTimeout()) {
                    postCheckTimeout();
                }
            }
        }, BUFFER_CHECK_INTERVAL);
    }

    /**
     * Returns true to stop polling when animation already ended, the timer was reset, or the
     * timeout ended it.
     */
    private synchronized boolean doCheckTimeout(){
        // Polling stops once the mode is off or the timer is reset; for example, at 900 ms elapsed
        // it forces stopAnim.
        if(!isAnim || bufferStartTime == 0){
            return true;
        }

        long cost = System.currentTimeMillis() - bufferStartTime;
        if(cost > BUFFER_TIME_OUT){
            stopAnim();
            return true;
        }
        return false;
    }

    private synchronized void resetCheckTimeout(){
        bufferStartTime = 0;
    }
}
