/*
 * Sends requests through the searcher and collects what its listener receives. It checks which
 * result class arrives for protobuf, JSON and failing searches, that each result carries its
 * request's id, and that a cancelled request delivers nothing. All results go into one list; setUp
 * adds the listener and tearDown removes it, so the listener does not outlive a test.
 */
package com.baidu.platform.comapi.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.newsearch.params.poi.OneSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.SuggestionSearchParams;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comjni.engine.MessageProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches sent through SearcherCreator's searcher reach its listeners through the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class SearcherTest {

    /**
     * Synchronized so the listener can add results from whatever thread delivers them while the
     * test thread reads the list.
     */
    private final List<AbstractSearchResult> results = Collections.synchronizedList(new ArrayList<AbstractSearchResult>());
    private final SearchListener listener = new SearchListener() {
        @Override
        public void onGetResult(AbstractSearchResult result) {
            results.add(result);
        }
    };
    private Searcher searcher;

    @Before
    public void setUp() {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        searcher = SearcherCreator.getSearcher();
        searcher.addSearchListener(listener);
    }

    @After
    public void tearDown() {
        searcher.removeSearchListener(listener);
    }

    private SearchRequest send(String word) {
        // Level 12, page 0, with no bound or location; the caller reads the request id back from
        // the returned object.
        SearchRequest request = new SearchRequest(new OneSearchParams(word, null, 12, null, 0));
        searcher.sendRequest(request);
        return request;
    }

    /**
     * Waits up to 300 rounds of idling the main looper and sleeping 10 ms, then requires exactly
     * one result, so a second delivery fails the test as surely as none.
     */
    private AbstractSearchResult awaitResult() throws InterruptedException {
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void poiSearchGivesProtobufResult() throws Exception {
        SearchRequest request = send("coffee");
        AbstractSearchResult result = awaitResult();
        assertTrue(result instanceof ProtobufResult);
        assertEquals(request.getRequestId(), result.getRequestId());
        assertEquals(11, result.getResultType());
        PoiResult poi = (PoiResult) ((ProtobufResult) result).getResult();
        // The first POI of the result carries the searched word as its name.
        assertEquals("coffee", poi.getContents(0).getName());
    }

    @Test
    public void emptyKeywordGivesSearchError11() throws Exception {
        send("");
        AbstractSearchResult result = awaitResult();
        assertTrue(result instanceof SearchError);
        // An empty keyword comes back as a SearchError with code 11, not as an empty result.
        assertEquals(11, ((SearchError) result).getErrorCode());
    }

    @Test
    public void jsonSearchGivesJsonResult() throws Exception {
        SuggestionSearchParams params = new SuggestionSearchParams();
        params.setKeyword("tian");
        params.setDataFormat(EngineParams.DataFormat.JSON);
        searcher.sendRequest(new SearchRequest(params));
        AbstractSearchResult result = awaitResult();
        assertTrue(result instanceof JsonResult);
        assertEquals(506, result.getResultType());
        assertEquals("tian", new JSONObject(((JsonResult) result).getResult()).getString("wd"));
    }

    @Test
    public void cancelledRequestReachesNoListener() throws Exception {
        SearchRequest cancelled = send("tea");
        cancelled.cancelRequest();
        SearchRequest next = send("cake");
        assertEquals(next.getRequestId(), awaitResult().getRequestId());
        // After the live result arrives, about 100 ms more of looper runs gives the cancelled
        // search time to deliver, so the count of one shows it never did.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals(1, results.size());
    }

    @Test
    public void busEngineErrorIsMappedToBusRange() throws Exception {
        SearchRequest request = send("bus");
        // The engine's own answer is withdrawn; it answers with an error for result type 14.
        searcher.cancelRequest(request.getRequestId());
        // Posts the error as the engine would, with code 111000001 under this request's id; the
        // searcher reports it with code 111100001.
        MessageProxy.dispatchMessage(2008, 14, 111000001, request.getRequestId());
        AbstractSearchResult result = awaitResult();
        assertTrue(result instanceof SearchError);
        assertEquals(14, result.getResultType());
        assertEquals(111100001, ((SearchError) result).getErrorCode());
    }
}
