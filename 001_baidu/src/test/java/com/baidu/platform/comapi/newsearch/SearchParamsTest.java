/*
 * Builds each kind of search params into its engine request JSON and checks the url, the decoded
 * query fields and the top-level request fields: result type, data format, method and post body.
 * Each test goes through formJsonData with a URL provider. It then turns the request's query
 * string back into a map, so the assertions compare plain decoded values rather than encoded text.
 */
package com.baidu.platform.comapi.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.params.commontool.PoiRGCShareUrlSearchParams;
import com.baidu.platform.comapi.newsearch.params.commontool.StreetScapeShareUrlSearchParams;
import com.baidu.platform.comapi.newsearch.params.detail.PoiDetailSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.AreaSearchParams;
import com.baidu.platform.comapi.newsearch.params.poi.OneSearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeType;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByCarStrategy;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByMCarSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.ReverseGeoCodeSearchParams;
import com.baidu.platform.comapi.newsearch.params.suggestion.SuggestionSearchParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each family of params builds, through EngineParams, the engine request that holds what the
 * params were set to.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchParamsTest {

    /**
     * The HTTPS provider; each request url is compared with what this provider gives for that
     * search.
     */
    private final UrlProvider https = new HTTPSUrlProvider();

    private static JSONObject request(SearchParams params, UrlProvider provider) throws Exception {
        return new JSONObject(params.formJsonData(provider));
    }

    /**
     * Turns the query string into a map of decoded values, in the order they appear. Each
     * '&'-separated pair is split at its first '=', '+' becomes a space and then percent-escapes
     * are decoded, so wd=coffee+%26+tea gives wd -> coffee & tea. A later duplicate key overwrites
     * the earlier value. Every pair must hold '=', since an index of -1 makes substring throw; an
     * empty or missing query yields one such pair.
     */
    private static Map<String, String> query(JSONObject request) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : request.optString("query").split("&")) {
            int eq = pair.indexOf('=');
            fields.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1).replace('+', ' ')));
        }
        return fields;
    }

    @Test
    public void poiRequestsHoldWordBoundsAndExtras() throws Exception {
        // The bound's two corners become b=(100,200;300,400), and the location point below becomes
        // loc=(150,250).
        MapBound bound = new MapBound(new Point(100, 200), new Point(300, 400));
        OneSearchParams one = new OneSearchParams("coffee & tea", bound, 14, new Point(150, 250), 2);
        one.setCityId("131");
        one.setBduss("session");
        // Extras are merged into the query as they are, so nn=5 appears beside the fixed fields.
        one.setExtraParams(Collections.singletonMap("nn", "5"));
        JSONObject req = request(one, https);
        Map<String, String> q = query(req);
        assertEquals(https.getOneSearchUrl(), req.getString("url"));
        assertTrue(req.getString("url").startsWith("https://"));
        assertEquals("s", q.get("qt"));
        assertEquals("coffee & tea", q.get("wd"));
        assertEquals("131", q.get("c"));
        assertEquals("2", q.get("pn"));
        assertEquals("14", q.get("l"));
        assertEquals("(100,200;300,400)", q.get("b"));
        assertEquals("(150,250)", q.get("loc"));
        assertEquals("5", q.get("nn"));
        // The session value travels in the post body, not in the query.
        assertEquals("session", req.getJSONObject("post").getString("bduss"));
        // Result type 11 is the same type SearcherTest sees on the result of a OneSearchParams
        // search.
        assertEquals(11, req.getInt("result_type"));
        assertEquals("PROTOBUF", req.getString("data_format"));
        assertEquals("POST", req.getString("method"));
        assertTrue(req.getBoolean("new_sign"));
        // A cleared suggestion type leaves "sug" out.
        one.setSuggestionType(null);
        assertFalse(query(request(one, https)).containsKey("sug"));

        // "from" given among the extras goes out once, under its own key.
        AreaSearchParams area = new AreaSearchParams("park", bound, null, 12, null, 0);
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("from", "nearby");
        extras.put("distance", "500");
        area.setExtraParams(extras);
        Map<String, String> aq = query(request(area, new DefaultUrlProvider()));
        assertEquals("nearby", aq.get("from"));
        assertEquals("3", aq.get("center_rank"));
        assertEquals("(100,200;300,400)", aq.get("ar"));
        assertFalse(aq.containsKey("b"));
    }

    @Test
    public void routePlanRequestHoldsNodesStrategyAndCity() throws Exception {
        RouteNodeInfo start = new RouteNodeInfo();
        start.setKeyword("station");
        RouteNodeInfo end = new RouteNodeInfo();
        end.setType(RouteNodeType.LOCATION);
        end.setLocation(new Point(1200, 3400));
        RoutePlanByMCarSearchParams car = new RoutePlanByMCarSearchParams(start, end);
        // The less-highway strategy shows up as sy=2 in the query.
        car.setRoutePlanByCarStrategy(RoutePlanByCarStrategy.LESS_HIGHWAY);
        car.setCurrentCityId("131");
        // A map bound is set, yet the car request carries no b field.
        car.setMapBound(new MapBound(new Point(1, 2), new Point(3, 4)));
        Map<String, Object> ext = new HashMap<String, Object>();
        ext.put("rp_filter", "tablet");
        car.setExtParams(ext);
        JSONObject req = request(car, https);
        Map<String, String> q = query(req);
        assertEquals(https.getRoutePlanByMCarUrl(), req.getString("url"));
        assertEquals("cars", q.get("qt"));
        assertEquals("2", q.get("sy"));
        // Start and end nodes are sent as JSON objects: a keyword node under keyword, a location
        // node as x,y under xy, e.g. 1200,3400.
        assertEquals("station", new JSONObject(q.get("sn")).getString("keyword"));
        assertEquals("1200,3400", new JSONObject(q.get("en")).getString("xy"));
        assertEquals("131", q.get("c"));
        assertFalse(q.containsKey("b"));
        assertEquals("tablet", q.get("rp_filter"));
        assertEquals("0", q.get("sugs"));
        assertEquals("GET", req.getString("method"));
        assertEquals("PROTOBUF", req.getString("data_format"));
    }

    @Test
    public void suggestionAndGeocodeRequestsHoldKeywordAndPoint() throws Exception {
        SuggestionSearchParams sug = new SuggestionSearchParams();
        sug.setKeyword("tian");
        sug.setCityId(131);
        // With JSON format chosen, the request has no rp_format field and reports data_format
        // JSON.
        sug.setDataFormat(EngineParams.DataFormat.JSON);
        JSONObject req = request(sug, https);
        Map<String, String> q = query(req);
        assertEquals(https.getSuggestSearchUrl(), req.getString("url"));
        assertEquals("sug", q.get("qt"));
        assertEquals("tian", q.get("wd"));
        assertEquals("131", q.get("cid"));
        assertEquals("-1", q.get("st"));
        assertFalse(q.containsKey("rp_format"));
        assertEquals("JSON", req.getString("data_format"));
        assertEquals(506, req.getInt("result_type"));

        ReverseGeoCodeSearchParams rgc = new ReverseGeoCodeSearchParams();
        rgc.setPt(new Point(116.404, 39.915));
        // Ext params of any value type go out as text, so the integer 1 reads back as "1".
        rgc.setExtParams(Collections.singletonMap("poi", 1));
        JSONObject geo = request(rgc, https);
        Map<String, String> gq = query(geo);
        assertEquals("rgc", gq.get("qt"));
        // The x coordinate is written with %f, six decimals, so 116.404 becomes 116.404000 in the
        // default locale; the expected value is built the same way to match.
        assertEquals(String.format("%f", 116.404), gq.get("x"));
        assertEquals("1", gq.get("poi"));
        assertEquals("0", gq.get("extf"));
        assertEquals(932, geo.getInt("result_type"));
    }

    @Test
    public void detailRequestHoldsUidAndExtras() throws Exception {
        PoiDetailSearchParams detail = new PoiDetailSearchParams("uid-42", Collections.singletonMap("src", "list"));
        // Adding the scene puts scene=click in the query, while the geoname goes to a top-level
        // request field.
        detail.setShouldAddScene(true);
        detail.setGeoname("home");
        JSONObject req = request(detail, https);
        Map<String, String> q = query(req);
        assertEquals(https.getPoiDetailSearchUrl(), req.getString("url"));
        assertEquals("infp", q.get("qt"));
        assertEquals("uid-42", q.get("uid"));
        assertEquals("click", q.get("scene"));
        assertEquals("list", q.get("src"));
        assertEquals("home", req.getString("geoname"));
        assertEquals(6, req.getInt("result_type"));
        // Detail requests are marked cached and report result type 6.
        assertTrue(req.getBoolean("cached"));
    }

    @Test
    public void shareUrlRequestsHoldPlaceAndLink() throws Exception {
        PoiRGCShareUrlSearchParams rgc = new PoiRGCShareUrlSearchParams("Gate", new Point(1200, 3400), "Main St");
        JSONObject req = request(rgc, https);
        Map<String, String> q = query(req);
        assertEquals("cs", q.get("qt"));
        // The point's coordinates are joined with '|' under geo, the title goes under t and the
        // address under cnt.
        assertEquals("1200|3400", q.get("geo"));
        assertEquals("Gate", q.get("t"));
        assertEquals("Main St", q.get("cnt"));
        assertEquals(500, req.getInt("result_type"));

        StreetScapeShareUrlSearchParams street = new StreetScapeShareUrlSearchParams("pano 1", "street", 30, 10);
        JSONObject share = request(street, https);
        // The street-view share link is built into the post body's url, where the pano id is
        // form-encoded, so its space becomes '+'.
        String link = share.getJSONObject("post").getString("url");
        assertTrue(link, link.contains("heading=30&pitch=-100"));
        assertTrue(link, link.contains("&panoid=pano+1"));
        assertEquals("POST", share.getString("method"));
    }
}
