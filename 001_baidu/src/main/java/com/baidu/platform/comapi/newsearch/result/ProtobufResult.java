/*
 * An immutable holder that pairs the request id and the result type with the single protobuf
 * message the engine returned.
 */
package com.baidu.platform.comapi.newsearch.result;

import com.google.protobuf.micro.MessageMicro;

/**
 * A search result the engine gave as one protobuf message.
 */
public class ProtobufResult implements AbstractSearchResult {
    private final int requestId;
    private final int resultType;
    private final MessageMicro result;

    public ProtobufResult(int requestId, int resultType, MessageMicro result) {
        this.requestId = requestId;
        this.resultType = resultType;
        this.result = result;
    }

    /**
     * The return type is the MessageMicro base class, so reading the fields of a particular
     * message needs a cast to its concrete class.
     */
    public MessageMicro getResult() {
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
