/*
 * A process-wide registry that maps native request ids to the SearcherImpl that sent them;
 * SearcherImpl.searchInternal fills it after each nonzero id. Lookups take Object keys and cast
 * them to Integer, so a key of another type throws ClassCastException. The backing SparseArray has
 * no synchronization.
 */
package com.baidu.platform.comapi.newsearch;

import android.util.SparseArray;

class SearcherMapper {

    /**
     * The holder idiom creates the single instance on the first getInstance call.
     */
    private static class Holder {
        private static final SearcherMapper SEARCHER_MAPPER = new SearcherMapper();
    }

    public static SearcherMapper getInstance() {
        return Holder.SEARCHER_MAPPER;
    }

    private SearcherMapper() {
    }

    private SparseArray<SearcherImpl> map = new SparseArray<SearcherImpl>(24);

    /**
     * An id is treated as present only if its stored value is non-null.
     */
    public boolean containsKey(Object key) {
        return map.get((Integer) key) != null;
    }

    public SearcherImpl get(Object key) {
        return map.get((Integer) key);
    }

    public SearcherImpl put(Integer key, SearcherImpl value) {
        map.put(key, value);
        return value;
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.size() == 0;
    }

    /**
     * Returns the removed searcher, or null when the id was never put or was already removed.
     */
    public SearcherImpl remove(Object key) {
        SearcherImpl searcher = map.get((Integer) key);
        if (searcher != null) {
            map.remove((Integer) key);
            return searcher;
        }
        return null;
    }
}
