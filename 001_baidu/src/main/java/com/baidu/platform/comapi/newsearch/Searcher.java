package com.baidu.platform.comapi.newsearch;

/**
 * 统一调用搜索
 */
public interface Searcher {


	/**
	 * 发送请求
	 * @param request
	 */
	void sendRequest(SearchRequest request);
	
	/**
	 * 取消请求
	 * @param requestId
	 */
	void cancelRequest(int requestId);
	
	/**
	 * 监听
	 * @param listener
	 */
	void addSearchListener(SearchListener listener);
	
	/**
	 * 取消监听
	 * @param listener
	 */
	void removeSearchListener(SearchListener listener);

    /**
     * 设置搜索接口Url提供策略对象。
     * @param urlProvider
     */
    void setUrlProvider(UrlProvider urlProvider);
    
    /**
     * 设置数据处理实现器
     * @param analysiser
     */
    void setSearchDispatcher(SearchAnalysiser analysiser);
}
