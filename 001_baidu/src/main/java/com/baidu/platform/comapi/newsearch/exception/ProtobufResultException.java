/*
 * A checked exception built from either a message or a wrapped cause, so callers must catch or
 * declare it.
 */
package com.baidu.platform.comapi.newsearch.exception;

public class ProtobufResultException extends Exception {

    public ProtobufResultException(String message) {
        super(message);
    }

    public ProtobufResultException(Throwable cause) {
        super(cause);
    }
}
