/*
 * A Runnable task whose delay is fixed at construction and can only be read afterwards.
 */
package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.NirvanaTask;

public abstract class ScheduleTask extends NirvanaTask implements Runnable {
	private long delay;

	public ScheduleTask(long delay) {
		this.delay = delay;
	}

	public long getDelay() {
		return delay;
	}
}
