package com.baidu.net;

import org.apache.http.HttpVersion;

/**
 * 配置改变监听者，当配置中的属性值发生改变时，将通知监听者进行相应的处理。
 * 
 */
public interface IConfigListener {
	
	/**
	 * 当版本改变时进行的处理
	 * @param version
	 */
	public void onChangeVersion(HttpVersion version);
	
	/**
	 * 当使用ExceptionContinue属性发生改变时进行的处理
	 * @param use
	 */
	public void onChangeUseExpectContinue(boolean use);
	
	/**
	 * 当编码方式发生改变时进行的处理
	 * @param charset
	 */
	public void onChangeCharset(String charset);
	
	/**
	 * 当最大并发数发生改变时进行的处理
	 * @param count
	 */
	public void onChangeConcurrentCount(int count);
	
	/**
	 * 当连接超时时间改变时进行的处理
	 * @param timeout
	 */
	public void onChangeConnectTimeout(int timeout);
	
	/**
	 * 当Socket超时时间改变时进行的处理
	 * @param timeout
	 */
	public void onChangeSocketTimeout(int timeout);

}
