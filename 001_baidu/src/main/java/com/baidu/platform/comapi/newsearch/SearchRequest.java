/*
 * Wraps non-null search params together with a request id and the Searcher that sent the request.
 * The searcher is attached through the package-private setSearcher, which marks the request as
 * sent and lets cancelRequest forward the id to that searcher.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * 地图搜索 请求对象。
 */
public final class SearchRequest {
    /**
     * 搜索 请求参数对象。
     */
    private SearchParams searchParams;
    
    /**
     * Defaults to 0 until setRequestId is called; cancelRequest passes this value to the searcher.
     */
    private int requestId;
    
    public int searchType;
    
    private Searcher searcher;

    /**
     * @param searchParams 搜索参数列表
     */
    public SearchRequest(SearchParams searchParams) {
	if(null == searchParams) {
	    throw  new NullPointerException("SearchParams is null!");
	}
	this.searchParams = searchParams;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public void cancelRequest() {
    	// Only valid once isSent() is true, because the searcher field stays null until
    	// setSearcher runs.
    	searcher.cancelRequest(this.requestId);
    }

    /**
     * 判断请求是否被发送
     */
    public boolean isSent() {
        return  searcher != null;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    void setSearcher(Searcher searcher) {
        this.searcher = searcher;
    }

}
