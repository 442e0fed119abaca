/*
 * Unchecked, so callers need not declare it; the message carries the reason.
 */
package com.baidu.platform.comapi.exception;

/**
 * A native component that cannot serve the call.
 */
public class InvalidComException extends RuntimeException {

    public InvalidComException(String message) {
        super(message);
    }
}
