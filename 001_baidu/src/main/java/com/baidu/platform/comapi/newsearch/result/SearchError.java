/*
 * A failure result that carries the request id and result type like any other result, plus an
 * error code, a message and an optional attached result, so listeners can tell it apart by type.
 */
package com.baidu.platform.comapi.newsearch.result;

/**
 * A failed search: its error code (see ErrorNoModel) and, where preprocessing refused a result,
 * that result.
 */
public class SearchError implements AbstractSearchResult {
    private final int requestId;
    private final int resultType;
    private final String message;
    private final int errorCode;
    /**
     * This is the only field that is not final: it stays null unless setSearchResult is called, so
     * callers of getSearchResult must handle null.
     */
    private AbstractSearchResult searchResult;

    public SearchError(int requestId, int resultType, String message, int errorCode) {
        this.requestId = requestId;
        this.resultType = resultType;
        this.message = message;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AbstractSearchResult getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(AbstractSearchResult searchResult) {
        this.searchResult = searchResult;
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
