/*
 * Extends the base search parameters with a settable map of extra string key/value pairs, which is
 * read back through the getter.
 */
package com.baidu.platform.comapi.newsearch.params;

import java.util.Map;

/**
 * Parameters that carry extra key/value pairs into the request query.
 */
public interface ExtraSearchParams extends SearchParams {

    void setExtraParams(Map<String, String> extraParams);

    Map<String, String> getExtraParams();
}
