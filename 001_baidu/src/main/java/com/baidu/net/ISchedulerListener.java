package com.baidu.net;

/**
 * 调度监听者，调度器的运行列表或等待列表改变时被通知。
 */
public interface ISchedulerListener {

	/**
	 * 运行列表发生改变
	 */
	public void onRunningListUpdate();

	/**
	 * 等待列表发生改变
	 */
	public void onWaitingListUpdate();
}
