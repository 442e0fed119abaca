package com.baidu.net;

import org.apache.http.HttpResponse;

/**
 * Task 事件监听者。实现此接口的功能监听task的状态，当其产生 完成、异常、取消、更新等事件时， 将通知监听者进行相应的处理。
 * 
 */
public interface ITaskListener {

	/**
	 * 通知请求已经开始
	 * @param requestAdapter
	 */
	public void onStart(RequestAdapter requestAdapter);

	/**
	 * 通知请求已经完成
	 * 
	 * @param requestAdapter
	 *            请求适配器
	 * @param response
	 *            http响应
	 */
	public void onFinish(RequestAdapter requestAdapter, HttpResponse response);
	
	/**
	 * 通知请求产生异常
	 * 
	 * @param requestAdapter
	 *            请求适配器
	 * @param exception
	 *            异常
	 */
	public void onException(RequestAdapter requestAdapter, Exception exception);

	/**
	 * 当请求被取消时发生通知
	 * 
	 * @param requestAdapter
	 */
	public void onCancel(RequestAdapter requestAdapter);

	/**
	 * 当接收到更新数据时发生通知
	 * 
	 * @param requestAdapter
	 *            请求适配器
	 * @param response
	 *            http响应
	 * @param data
	 *            接到的更新数据
	 */
	public void onUpdate(RequestAdapter requestAdapter, HttpResponse response,
			byte[] data);
	
	/**
	 * 当请求超时时发生通知
	 * 
	 * @param requestAdapter
	 *            请求适配器
	 */
	public void onTimeout(RequestAdapter requestAdapter);
}
