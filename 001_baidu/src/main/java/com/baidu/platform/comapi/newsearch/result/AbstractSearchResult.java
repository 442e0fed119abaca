/*
 * Every result kind exposes the id of its request and an int result type.
 */
package com.baidu.platform.comapi.newsearch.result;

/**
 * What a search gives its listeners: the result of one request.
 */
public interface AbstractSearchResult {

    int getRequestId();

    int getResultType();
}
