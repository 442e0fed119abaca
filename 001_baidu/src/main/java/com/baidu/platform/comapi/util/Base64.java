/*
 * Delegates to the basic encoder of java.util.Base64, giving one line of text with no line breaks.
 */
package com.baidu.platform.comapi.util;

/**
 * Standard Base64 (RFC 4648, with padding).
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
