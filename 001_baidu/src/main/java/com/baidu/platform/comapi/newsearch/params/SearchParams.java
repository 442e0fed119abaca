/*
 * The contract every search parameter set meets: it builds its request JSON from the URL provider
 * it is given, and it reports its search type.
 */
package com.baidu.platform.comapi.newsearch.params;

import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

/**
 * Parameters of one search: they build the engine's request JSON with the URLs the provider gives.
 */
public interface SearchParams {

    String formJsonData(UrlProvider urlProvider);

    SearchType getSearchType();
}
