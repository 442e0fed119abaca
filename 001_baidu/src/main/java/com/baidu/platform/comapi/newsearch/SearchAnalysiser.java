/*
 * A single-method callback that receives results of every kind through the common result
 * interface.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * 搜索结果数据处理器，每个结果分发给监听者后交给它
 */
public interface SearchAnalysiser {

    void analysisBaseLineNotifier(AbstractSearchResult result);
}
