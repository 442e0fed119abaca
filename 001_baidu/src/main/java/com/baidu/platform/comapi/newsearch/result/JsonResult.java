/*
 * An immutable holder that pairs the request id and the result type with the engine's JSON text,
 * all set once in the constructor.
 */
package com.baidu.platform.comapi.newsearch.result;

/**
 * A search result the engine gave as JSON text.
 */
public class JsonResult implements AbstractSearchResult {
    private final int requestId;
    private final int resultType;
    private final String result;

    /**
     * The argument order is request id, then type, then text, unlike ByteArrayResult, which takes
     * its payload second.
     */
    public JsonResult(int requestId, int resultType, String result) {
        this.requestId = requestId;
        this.resultType = resultType;
        this.result = result;
    }

    public String getResult() {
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
