/*
 * Holds one process-wide map from Integer request keys to SearchRequest objects. The map is
 * created lazily through the Holder class when getInstance is first called, and every other method
 * delegates directly to the underlying HashMap.
 */
package com.baidu.platform.comapi.newsearch;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求SearchRequest-SearchParams 地图搜索 请求对象与请求参数的映射集合。
 */
public class RequestMapper {

    /**
     * 使用 static final 的内部类方式实现单例。
     * 当加载 RequestMapper 类时，内部类 Holder 并不会被初始化。</br>
     * 只有调用 getInstance 方法时，才会装载 RequestMapper.Holder 类，
     * 实例化 RequestMapper 实例。
     */
    private static final class Holder {
        private static final RequestMapper INSTANCE = new RequestMapper();
    }

    /**
     * 地图搜索请求对象与请求参数的映射集合。
     */
    private Map<Integer, SearchRequest> map;

    /**
     * 将构造方法设置为私有的，不允许外部调用。
     */
    private RequestMapper() {
        map = new HashMap<Integer, SearchRequest>();
    }

    public static RequestMapper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Lookups take Object, but put stores keys only as Integer, so a key of another type, such as
     * a Long, never matches.
     */
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public SearchRequest get(Object key) {
        return map.get(key);
    }

    /**
     * Returns the request stored earlier under key, or null; a duplicate key replaces the old
     * entry.
     */
    public SearchRequest put(Integer key, SearchRequest value) {
        return map.put(key, value);
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public SearchRequest remove(Object key) {
        return map.remove(key);
    }
}
