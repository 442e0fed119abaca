/*
 * A looper task with a cancel flag. cancel sets the flag and runs any callback that package code
 * installed, all under the task's lock so that isCancel sees the change.
 */
package com.baidu.mapframework.nirvana.looper;

import com.baidu.mapframework.nirvana.NirvanaTask;

/**
 * 基础任务类
 */
public abstract class BaseLooperTask extends NirvanaTask implements Runnable{
    private boolean isCancel = false;
    private Runnable onCancelRunnable = null;
    
    /**
     * 取消任务
     */
    public synchronized void cancel(){
        this.isCancel = true;
        if(this.onCancelRunnable != null){
            // The callback runs while this task's lock is held, and it runs again on every
            // repeated cancel call.
            onCancelRunnable.run();
        }
    }
    
    /**
     * 判断任务是否已经取消
     * @return 任务是否已取消
     */
    public synchronized boolean isCancel(){
        return isCancel;
    }
    
	synchronized void setOnCancel(Runnable runnable) {
		onCancelRunnable = runnable;
	}
}
