/*
 * An immutable holder that pairs the request id and the result type with the list of protobuf
 * messages the engine returned for that request.
 */
package com.baidu.platform.comapi.newsearch.result;

import com.google.protobuf.micro.MessageMicro;

import java.util.List;

/**
 * A search result the engine gave as several protobuf messages.
 */
public class ProtobufListResult implements AbstractSearchResult {
    private final int requestId;
    private final int resultType;
    private final List<MessageMicro> result;

    public ProtobufListResult(int requestId, int resultType, List<MessageMicro> result) {
        this.requestId = requestId;
        this.resultType = resultType;
        // The list is kept by reference and not copied, so whoever built it can still change what
        // getResult returns.
        this.result = result;
    }

    public List<MessageMicro> getResult() {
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
