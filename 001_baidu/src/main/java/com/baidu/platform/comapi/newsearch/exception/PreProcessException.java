/*
 * A checked exception that keeps an int error code alongside its message, so a handler can pass
 * the code on instead of the result.
 */
package com.baidu.platform.comapi.newsearch.exception;

/**
 * A result that preprocessing refused, with the error code its listeners get instead.
 */
public class PreProcessException extends Exception {
    private final int errorCode;

    public PreProcessException(int errorCode) {
        // The message embeds the code, so code 3 gives "preprocess error 3"; getErrorCode returns
        // the same int unchanged.
        super("preprocess error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
