/*
 * Checks search results before they are delivered. A single protobuf message, or each message of a
 * protobuf list, is dispatched by class. Each PoiResult must carry correction queries, at least
 * one content entry or an address option, or a PreProcessException with code 11 is thrown. Null
 * results, other result types and other message classes pass without checks.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.newsearch.exception.PreProcessException;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.google.protobuf.micro.MessageMicro;

import java.util.List;

class ResultPreProcessor {
    public static void preProcessResult(AbstractSearchResult res) throws PreProcessException {
        if (res == null) {
            return;
        }
        if (res instanceof ProtobufResult) {
            ProtobufResult protobufResult = (ProtobufResult) res ;
            MessageMicro msg = protobufResult.getResult();
            dispatchAndProcess(msg);
        } else if(res instanceof ProtobufListResult) {
            ProtobufListResult listResult = (ProtobufListResult) res;
            List<MessageMicro> list = listResult.getResult();
            // Messages are checked in list order, and the first failing PoiResult stops the loop
            // by throwing.
            for(MessageMicro message : list) {
                dispatchAndProcess(message);
            }
        }
    }

    private static void dispatchAndProcess(MessageMicro msg) throws PreProcessException {
        if (msg == null) {
            return;
        }
        // Matching is by simple class name, not instanceof, so only a class whose simple name is
        // exactly PoiResult is processed.
        String msgName = msg.getClass().getSimpleName();
        if ("PoiResult".equals(msgName)) {
            PoiResult poiResult = (PoiResult) msg;
            process(poiResult);
        }
    }

    private static void process(PoiResult pr) throws PreProcessException {
        // The three tests run in order, and the first one that holds accepts the result. Example:
        // no correction info, zero contents and an option whose getOpAddr() is false together
        // throw.
        boolean valid = pr.hasCorrectionInfo() && pr.getCorrectionInfo().getCorrectionQuerysCount() > 0;
        if (valid) {
            return;
        }
        valid = pr.getContentsCount() > 0;
        if (valid) {
            return;
        }
        valid = (pr.hasOption() && pr.getOption().getOpAddr());
        if (!valid) {
            throw new PreProcessException(11);
        }
    }
}
