package com.baidu.platform.comapi.exception;

/**
 * A native component that cannot serve the call. Unchecked, as the engine side that raises it
 * does not declare it.
 */
public class InvalidComException extends RuntimeException {

    public InvalidComException(String message) {
        super(message);
    }
}
