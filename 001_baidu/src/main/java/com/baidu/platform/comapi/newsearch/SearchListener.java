/*
 * A single-method callback that gets each search result, whatever its kind, as
 * AbstractSearchResult.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * 搜索结果监听
 */
public interface SearchListener {

    void onGetResult(AbstractSearchResult result);
}
