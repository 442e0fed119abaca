/*
 * Robolectric tests that call the search library's search, request-building, cloud-control, engine
 * and DNS entry points and print what comes back through Launcher.show. Every test that talks to
 * the engine first hands the application context to JNIInitializer. Answers arrive on listener
 * callbacks, so each test gathers them in a holder that is safe to share between threads (a
 * synchronized list or an AtomicReference). It then waits in Launcher.await on a condition that
 * becomes true once the expected answers are in, and only then reads them. searchParams only
 * builds request parameters and prints their JSON; it sends nothing.
 */
package com.baidu.navisdk.example;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.EngineManager;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.cloudcontrol.CloudControlListener;
import com.baidu.platform.comapi.cloudcontrol.CloudControlManager;
import com.baidu.platform.comapi.network.DNSProxyManager;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchListener;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.Searcher;
import com.baidu.platform.comapi.newsearch.SearcherCreator;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.newsearch.params.poi.OneSearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByCarStrategy;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByMCarSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.SuggestionSearchParams;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The host's calls into 001's search, search parameters, cloud control, engine and DNS jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobs {

    @Test
    public void search() throws Exception {
        // The context is set before the searcher is obtained, as in every test here that talks to
        // the engine.
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        // Synchronized because onGetResult may add results on another thread while the await
        // condition reads the size.
        final List<AbstractSearchResult> results = Collections.synchronizedList(new ArrayList<AbstractSearchResult>());
        Searcher searcher = SearcherCreator.getSearcher();
        SearchListener listener = new SearchListener() {
            @Override
            public void onGetResult(AbstractSearchResult result) {
                results.add(result);
            }
        };
        // The listener is registered before any request goes out, so no answer can arrive unheard.
        searcher.addSearchListener(listener);
        searcher.sendRequest(new SearchRequest(new OneSearchParams("coffee", null, 12, null, 0)));
        // A second request with an empty keyword; its answer, of whatever kind, counts toward the
        // three awaited below.
        searcher.sendRequest(new SearchRequest(new OneSearchParams("", null, 12, null, 0)));
        SuggestionSearchParams sug = new SuggestionSearchParams();
        sug.setKeyword("tian");
        // Asks for JSON. The loop below casts every result that is neither a ProtobufResult nor a
        // SearchError to JsonResult, so any other result type would throw ClassCastException
        // there.
        sug.setDataFormat(EngineParams.DataFormat.JSON);
        searcher.sendRequest(new SearchRequest(sug));
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Three requests were sent: two POI searches and one suggestion. If one never
                // answers, this condition never becomes true.
                return results.size() >= 3;
            }
        });
        // Removed only after the wait, so answers to later requests no longer reach this list.
        searcher.removeSearchListener(listener);
        for (AbstractSearchResult result : results) {
            String what;
            if (result instanceof ProtobufResult) {
                // The cast assumes every protobuf answer here is a POI result, and getContents(0)
                // relies on it holding at least one entry.
                PoiResult poi = (PoiResult) ((ProtobufResult) result).getResult();
                what = "ProtobufResult, " + poi.getContentsCount() + " POI: " + poi.getContents(0).getName();
            } else if (result instanceof SearchError) {
                what = "SearchError " + ((SearchError) result).getErrorCode();
            } else {
                what = "JsonResult " + ((JsonResult) result).getResult();
            }
            // Printing the request id and result type lets each line be matched to the request
            // that produced it.
            Launcher.show("L4 search", "request " + result.getRequestId() + " (type " + result.getResultType() + "): " + what);
        }
    }

    @Test
    public void searchParams() throws Exception {
        // The centre (150, 250) lies inside the bound from (100, 200) to (300, 400): 100 ≤ 150 ≤
        // 300 and 200 ≤ 250 ≤ 400.
        OneSearchParams poi = new OneSearchParams("coffee", new MapBound(new Point(100, 200), new Point(300, 400)), 14, new Point(150, 250), 0);
        poi.setCityId("131");
        // formJsonData only renders the request with the URL provider. This test calls no
        // sendRequest and sets no context.
        Launcher.show("L5 POI request", poi.formJsonData(UrlProviderFactory.getUrlProvider()));
        RouteNodeInfo start = new RouteNodeInfo();
        start.setKeyword("station");
        RouteNodeInfo end = new RouteNodeInfo();
        end.setKeyword("airport");
        // Both ends carry only a keyword and no coordinates.
        RoutePlanByMCarSearchParams car = new RoutePlanByMCarSearchParams(start, end);
        car.setRoutePlanByCarStrategy(RoutePlanByCarStrategy.LESS_BLOCK);
        car.setCurrentCityId("131");
        Launcher.show("L5 car route request", car.formJsonData(UrlProviderFactory.getUrlProvider()));
    }

    @Test
    public void cloudControl() throws Exception {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        CloudControlManager manager = CloudControlManager.getInstance();
        // init runs before startup, and both run before any value is added or any listener is
        // registered.
        manager.init(true);
        manager.startup();
        manager.add("skin", new JSONObject().put("theme", "night"));
        Launcher.show("L7 cloud control", "local skin = " + manager.getValue("skin") + ", exists " + manager.isExist("skin"));
        final AtomicReference<String> pushed = new AtomicReference<String>();
        // The listener is registered under "tctc" before synCloudData sends under the same key, so
        // the pushed answer is caught.
        manager.regCloudControlListener("tctc", new CloudControlListener() {
            @Override
            public void onCloudControlResult(String command, JSONObject result) {
                pushed.set(command + " -> " + result);
            }
        });
        manager.synCloudData("tctc", "{\"traffic\":1}");
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The AtomicReference carries the value set on the callback thread to this waiting
                // check.
                return pushed.get() != null;
            }
        });
        Launcher.show("L7 cloud control", "pushed " + pushed.get());
        // The local entry is removed before destroy, while the manager is still running.
        manager.remove("skin");
        manager.destroy();
    }

    @Test
    public void engineAndDns() throws Exception {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        EngineManager engine = new EngineManager();
        // Both results are kept only for printing and are not checked, so the test goes on even if
        // init or start returns false.
        boolean init = engine.init(RuntimeEnvironment.getApplication());
        boolean start = engine.start();
        SuggestionSearchParams sug = new SuggestionSearchParams();
        sug.setKeyword("bei");
        final AtomicReference<AbstractSearchResult> result = new AtomicReference<AbstractSearchResult>();
        // Unlike search(), this uses its own searcher from newSearcher(20) instead of
        // getSearcher(). Its listener is never removed.
        Searcher searcher = SearcherCreator.newSearcher(20);
        searcher.addSearchListener(new SearchListener() {
            @Override
            public void onGetResult(AbstractSearchResult searchResult) {
                result.set(searchResult);
            }
        });
        // No data format is set here, unlike the suggestion in search().
        searcher.sendRequest(new SearchRequest(sug));
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return result.get() != null;
            }
        });
        // Read only after the search has answered. The size is taken from the "flaxlength" key as
        // a long.
        Bundle flax = engine.getFlaxLength();
        Launcher.show("L8 engine", "init " + init + ", start " + start + ", flax " + flax.getLong("flaxlength") + " bytes");
        // Destroyed only after getFlaxLength has been read.
        engine.destroy();

        DNSProxyManager dns = DNSProxyManager.getInstance();
        String ip = dns.getIP("localhost");
        // The IP returned above is recorded against "localhost", so getDomains below reads the
        // reverse mapping for that same IP.
        dns.putIP2DomainsRecord(ip, "localhost");
        Launcher.show("L9 DNS", "localhost -> " + ip + ", " + ip + " <- " + dns.getDomains(ip));
    }
}
