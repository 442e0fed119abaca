/*
 * Adds a readable and writable offline flag to the base search parameters, so one request type can
 * ask for either mode.
 */
package com.baidu.platform.comapi.newsearch.params;

/**
 * Parameters of a search that the engine may also answer from offline data.
 */
public interface OfflineableSearchParams extends SearchParams {

    boolean isOfflineSearch();

    void setOfflineSearch(boolean offlineSearch);
}
