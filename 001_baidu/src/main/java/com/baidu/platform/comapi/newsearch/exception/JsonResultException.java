/*
 * A checked exception that carries either a text message or a wrapped cause, so callers must catch
 * or declare it.
 */
package com.baidu.platform.comapi.newsearch.exception;

public class JsonResultException extends Exception {

    public JsonResultException(String message) {
        super(message);
    }

    public JsonResultException(Throwable cause) {
        super(cause);
    }
}
