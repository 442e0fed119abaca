/*
 * One config entry, pairing a function point key and a description with its candidate URLs.
 */
package com.baidu.platform.comapi.urlreplace;

import java.util.ArrayList;
import java.util.List;

public class UrlModel {
    public String functionPoint;
    public String description;
    private final List<UrlNode> urls = new ArrayList<UrlNode>();

    public List<UrlNode> getUrls() {
        return urls;
    }

    /**
     * Copies into the owned list, so later changes to the argument do not reach the entry.
     */
    public void setUrls(List<UrlNode> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
    }
}
