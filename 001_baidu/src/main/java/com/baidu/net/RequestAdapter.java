package com.baidu.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;

/**
 * 请求适配器，描述 http请求的各项参数。
 * 
 */
public abstract class RequestAdapter {
	/**
	 * When false, the body is not streamed and no onUpdate events are sent.
	 */
	protected boolean mIsReceiveUpdate = false;
	protected int mByteLength = 4096;
	//注意保证多线程访问时的安全
	protected List<ITaskListener> mTaskListeners = new ArrayList<ITaskListener>();

	/**
	 * 抽象接口，用来返回一份http请求
	 * @return HttpUriRequest
	 */
	public abstract HttpUriRequest getHttpUriRequest();
	
	/**
	 * 可重写，用来建立相应的Client特有的参数
	 * @param httpClient
	 */
	public void getClientBeforeConnect(AbstractHttpClient httpClient){
		
	}
	
	/**
	 * 可重写，用来处理Client连接完毕后特有的处理
	 * @param httpClient
	 */
	public void getClientAfterConnect(AbstractHttpClient httpClient){
		
	}

	/**
	 * 添加task事件监听者
	 * 
	 * @param listener
	 *            监听者
	 * @return 返回true添加成功
	 * @see com.baidu.net.ITaskListener
	 */
	public synchronized boolean addTaskListener(ITaskListener listener) {
		// Null and duplicate listeners (by equals) are rejected with false.
		return (listener == null || mTaskListeners.contains(listener)) ? false
				: mTaskListeners.add(listener);
	}

	/**
	 * 移除task事件监听者
	 * 
	 * @param listener
	 *            监听者
	 */
	public synchronized boolean removeTaskListener(ITaskListener listener) {
		return mTaskListeners.remove(listener);
	}
	
	/**
	 * 获得监听者列表
	 * @return  List<ITaskListener>
	 */
	public List<ITaskListener> getTaskListener(){
		return mTaskListeners;
	}
	
	/**
	 * 清除保存的监听者
	 */
	public synchronized void clear(){
		mTaskListeners.clear();
	}

	/**
	 * 是否需要更新
	 * @return
	 */
	public boolean isReceiveUpdate() {
		return mIsReceiveUpdate;
	}
	
	/**
	 * 设定是否需要更新
	 * @param receive
	 */
	public void setReceiveUpdate(boolean receive){
		this.mIsReceiveUpdate = receive;
	}

	/**
	 * 取得更新的长度
	 * @return
	 */
	public int getByteLength() {
		return mByteLength;
	}

	/**
	 * 设定更新的长度，0 或负数时使用 1024
	 * @param byteLength
	 */
	public void setByteLength(int byteLength) {
		mByteLength = (byteLength <= 0) ? 1024 : byteLength;
	}

}
