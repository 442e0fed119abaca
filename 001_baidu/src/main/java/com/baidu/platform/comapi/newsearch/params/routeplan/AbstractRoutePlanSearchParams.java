/*
 * Base for route-plan parameter classes: it owns a key–value map and two hooks for subclasses, a
 * do-nothing setExtParams and preProcessExtParams, which fills defaults into the map it is given.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for route-plan search parameters.
 */
abstract class AbstractRoutePlanSearchParams implements SearchParams {
    protected Map<String, Object> param = new HashMap<String, Object>();

    /**
     * 扩展参数接口，不同的参数类型添加不同的KV定义
     */
    protected void setExtParams(Map<String, Object> param) {
    }

    /***
     * 扩展参数预处理方法，一些必须有的key-value可以提前在此设置好
     */
    protected void preProcessExtParams(Map<String, Object> param) {
        if (param == null) {
            return;
        }
        // Each of the four keys gets "0" only when absent, so a caller's own value for any of them
        // always survives.
        if (!param.containsKey("sugs")) {
            param.put("sugs", "0");
        }
        if (!param.containsKey("suge")) {
            param.put("suge", "0");
        }
        if (!param.containsKey("sls")) {
            param.put("sls", "0");
        }
        if (!param.containsKey("sle")) {
            param.put("sle", "0");
        }
    }

}
