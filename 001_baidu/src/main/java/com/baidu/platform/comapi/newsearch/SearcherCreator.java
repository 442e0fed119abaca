/*
 * Hands out two shared searchers created lazily by the nested Holder class, plus a factory for
 * unshared ones. Reading either Holder field initializes Holder once and builds both shared
 * instances together. newSearcher returns a new SearcherImpl with the given cache size on every
 * call.
 */
package com.baidu.platform.comapi.newsearch;

public final class SearcherCreator {

    private static class Holder {
        public static final Searcher SEARCHER = new SearcherImpl();
        public static final ControlSearcherImpl CONTROLSEARCHER = new ControlSearcherImpl();
    }

    public static Searcher getSearcher() {
        return Holder.SEARCHER;
    }

    /**
     * 获取各个模块公用控制类的对象（避免资源重复消耗）
     */
    public static ControlSearcherImpl getControlSearcher() {
        return Holder.CONTROLSEARCHER;
    }

    public static Searcher newSearcher(int cacheSize) {
        return new SearcherImpl(cacheSize);
    }
	
}
