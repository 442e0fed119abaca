/*
 * An immutable holder of the request id, the result type and the raw bytes, exposed through
 * getters.
 */
package com.baidu.platform.comapi.newsearch.result;

/**
 * A search result the engine gave as raw bytes.
 */
public class ByteArrayResult implements AbstractSearchResult {
    private final int requestId;
    private final int resultType;
    private final byte[] result;

    /**
     * The argument order differs from the other result classes: here the bytes come before the
     * result type.
     */
    public ByteArrayResult(int requestId, byte[] result, int resultType) {
        this.requestId = requestId;
        this.resultType = resultType;
        // The array is kept by reference, not copied, so later changes by its sender show through
        // getResult.
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public int getResultType() {
        return resultType;
    }
}
