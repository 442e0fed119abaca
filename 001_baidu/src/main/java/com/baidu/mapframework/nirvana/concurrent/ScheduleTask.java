package com.baidu.mapframework.nirvana.concurrent;

import com.baidu.mapframework.nirvana.NirvanaTask;

public abstract class ScheduleTask extends NirvanaTask implements Runnable {
	private long delay;

	/**
	 * The delay is stored as given; no unit or range is checked here.
	 */
	public ScheduleTask(long delay) {
		this.delay = delay;
	}

	public long getDelay() {
		return delay;
	}
}
