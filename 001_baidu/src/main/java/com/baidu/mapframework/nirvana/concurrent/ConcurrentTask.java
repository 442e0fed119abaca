/*
 * A Runnable task that may carry a QueueToken. The default null leaves it independent, with no
 * serial ordering; the package-private getter lets package code read the token.
 */
package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.NirvanaTask;

/**
 * Concurrent runnable 类
 */
public abstract class ConcurrentTask extends NirvanaTask implements Runnable {
	private QueueToken queueToken = null;
	
	QueueToken getQueueToken(){
		return queueToken;
	}
	
	/**
	 * 设置任务队列。如果设置了，任务将在对应的队列中串行执行，<br>
	 * 否则任务将作为完全独立的任务执行，无串行执行保证。
	 *  
	 * @param queueToken 任务队列
	 */
	public void setQueueToken(QueueToken queueToken){
		this.queueToken = queueToken;
	}
}
