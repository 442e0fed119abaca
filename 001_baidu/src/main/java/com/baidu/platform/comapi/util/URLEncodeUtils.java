/*
 * URL-encodes single query values as UTF-8 and treats a missing value as empty.
 */
package com.baidu.platform.comapi.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncodeUtils {

    /**
     * UTF-8 form encoding of a query value; null gives "".
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding turns a space into "+" rather than "%20", so "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
