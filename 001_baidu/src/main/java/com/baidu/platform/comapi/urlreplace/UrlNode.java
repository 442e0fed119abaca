/*
 * One candidate URL; the first selected node of a matching entry wins.
 */
package com.baidu.platform.comapi.urlreplace;

public class UrlNode {
    public String url;
    public boolean selected;
}
