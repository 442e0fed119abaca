/*
 * Robolectric tests for HttpTaskScheduler against a local HTTP server on a free loopback port:
 * /route answers at once with a fixed JSON body, and /slow holds each exchange until the release
 * latch opens or 5 seconds pass. The nested Request records each listener callback as text and
 * opens latches on start, finish and timeout, so each test waits at most 5 seconds and then
 * compares the exact event order. They cover the callback order with body updates, the
 * one-at-a-time limit with its waiting list and cancellation, and the connection timeout,
 * including 0 as no timeout.
 */
package com.baidu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskSchedulerTest {
    private static final String BODY = "{\"route\":\"ok\",\"distance\":1200,\"time\":180}";

    private HttpServer server;
    /**
     * One latch shared by every /slow exchange; once it opens, every held or later exchange
     * answers at once.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private NetContext netContext;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getAddress; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets several /slow exchanges be held at once without blocking one another
        // or /route.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/route", exchange -> {
            byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
            // The content length is set to the exact body size before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/slow", exchange -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 means the response has no body; only the 200 status matters here.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        netContext = new NetContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Open the latch first so any held handler threads can answer before the server stops.
        release.countDown();
        server.stop(0);
    }

    @Test
    public void asyncRequestReachesStartUpdatesAndFinishWithBody() throws Exception {
        // Each Request registers itself as its own listener, so every callback lands in its events
        // list.
        Request request = new Request("http://127.0.0.1:" + server.getAddress().getPort() + "/route");
        // With updates on, the body arrives through onUpdate pieces, which body collects for the
        // final comparison.
        request.setReceiveUpdate(true);
        request.setByteLength(16);
        // asyncConnect returns at once with true for an accepted request; the callbacks come
        // later, which is why the test waits on the latch.
        assertTrue(netContext.getTaskScheduler().asyncConnect(request));

        assertTrue(request.events.toString(), request.finished.await(5, TimeUnit.SECONDS));
        // The expected order is start first, then at least one update, and finish with status 200
        // last.
        assertEquals("start", request.events.get(0));
        assertTrue(request.events.toString(), request.events.get(1).startsWith("update"));
        assertEquals("finish 200", request.events.get(request.events.size() - 1));
        assertEquals(BODY, new String(request.body.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void withLimitOneOthersWaitAndStartOneAtATimeCancelledWaitingIsRemoved() throws Exception {
        HttpTaskScheduler scheduler = netContext.getTaskScheduler();
        // With a limit of one, the first request runs and the other three wait in submission
        // order.
        netContext.getConfigManager().setConcurrentCount(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow";
        Request first = new Request(url);
        Request second = new Request(url);
        Request third = new Request(url);
        Request fourth = new Request(url);
        scheduler.asyncConnect(first);
        scheduler.asyncConnect(second);
        scheduler.asyncConnect(third);
        scheduler.asyncConnect(fourth);
        assertEquals(1, scheduler.getRunningRequestAdapters().size());
        assertEquals(3, scheduler.getWaitingRequestAdapters().size());

        // Cancelling a waiting request removes it without starting anything, so 3 waiting become
        // 2.
        assertTrue(scheduler.cancel(fourth));
        assertEquals(2, scheduler.getWaitingRequestAdapters().size());
        // Cancelling the running request starts the oldest waiting one only.
        assertTrue(scheduler.cancel(first));
        // Running stays at 1 because second replaces first, and waiting drops to 1, leaving only
        // third.
        assertEquals(1, scheduler.getRunningRequestAdapters().size());
        assertEquals(1, scheduler.getWaitingRequestAdapters().size());
        assertTrue(second.started.await(5, TimeUnit.SECONDS));
        // third has had no callbacks while it waits its turn.
        assertEquals(0, third.events.size());

        // Opening the latch lets second finish, which in turn lets third start and finish.
        release.countDown();
        assertTrue(second.finished.await(5, TimeUnit.SECONDS));
        assertTrue(third.finished.await(5, TimeUnit.SECONDS));
        assertEquals("[start, finish 200]", third.events.toString());
        // The cancelled waiting request got no callbacks at all, not even onCancel, and nothing is
        // left waiting.
        assertEquals(0, fourth.events.size());
        assertEquals(0, scheduler.getWaitingRequestAdapters().size());
    }

    @Test
    public void serverThatDoesNotAnswerInTimeGivesTimeoutAndZeroMeansNoTimeout() throws Exception {
        // A plain socket with a backlog of 1 that accepts the connection but never writes, so the
        // HTTP read has to time out.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread acceptor = new Thread(() -> {
                try (Socket ignored = silent.accept()) {
                    // Hold the connection for 3 seconds, far longer than the 300 ms timeout,
                    // without sending anything.
                    Thread.sleep(3000);
                } catch (Exception e) {
                    // closed by the test
                }
            });
            acceptor.start();
            // A 300 ms timeout, set before the request is sent.
            netContext.getConfigManager().setConnectionTimeout(300);
            Request request = new Request("http://127.0.0.1:" + silent.getLocalPort() + "/route");
            netContext.getTaskScheduler().asyncConnect(request);

            assertTrue(request.timedOut.await(5, TimeUnit.SECONDS));
            // The timeout arrives through onTimeout right after onStart, with no finish or
            // exception event.
            assertEquals("[start, timeout]", request.events.toString());
            // The interrupt ends the acceptor's sleep early, and the try-with-resources then
            // closes the silent socket.
            acceptor.interrupt();
        }

        // A timeout of 0 means none: a slow answer still arrives.
        netContext.getConfigManager().setConnectionTimeout(0);
        Request slow = new Request("http://127.0.0.1:" + server.getAddress().getPort() + "/slow");
        netContext.getTaskScheduler().asyncConnect(slow);
        assertTrue(slow.started.await(5, TimeUnit.SECONDS));
        // Wait 300 ms, as long as the earlier timeout, before the server answers; with 0 no
        // timeout fires meanwhile.
        Thread.sleep(300);
        release.countDown();
        assertTrue(slow.finished.await(5, TimeUnit.SECONDS));
        // No timeout event appears between start and finish.
        assertEquals("[start, finish 200]", slow.events.toString());
    }

    /**
     * A test double that is both the request and its listener; the constructor registers it, so
     * every callback is recorded against the same object.
     */
    private static class Request extends RequestAdapter implements ITaskListener {
        final String url;
        /**
         * CopyOnWriteArrayList lets callbacks on network threads add events while the test thread
         * reads the list.
         */
        final List<String> events = new CopyOnWriteArrayList<String>();
        /**
         * Collects the onUpdate pieces in the order they arrive, so the full body can be compared
         * at the end.
         */
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(1);
        final CountDownLatch timedOut = new CountDownLatch(1);

        Request(String url) {
            this.url = url;
            addTaskListener(this);
        }

        @Override
        public HttpUriRequest getHttpUriRequest() {
            return new HttpGet(url);
        }

        @Override
        public void onStart(RequestAdapter requestAdapter) {
            events.add("start");
            started.countDown();
        }

        @Override
        public void onFinish(RequestAdapter requestAdapter, HttpResponse response) {
            events.add("finish " + response.getStatusLine().getStatusCode());
            finished.countDown();
        }

        @Override
        public void onException(RequestAdapter requestAdapter, Exception exception) {
            events.add("exception " + exception);
            // Exceptions also open finished, so a failing request ends the wait early and the
            // event list shows the exception.
            finished.countDown();
        }

        @Override
        public void onCancel(RequestAdapter requestAdapter) {
            // onCancel records an event but opens no latch, so nothing waits on a cancel.
            events.add("cancel");
        }

        @Override
        public void onUpdate(RequestAdapter requestAdapter, HttpResponse response, byte[] b) {
            // The event notes the piece length, and the bytes are appended to body for the final
            // comparison.
            events.add("update " + b.length);
            body.write(b, 0, b.length);
        }

        @Override
        public void onTimeout(RequestAdapter requestAdapter) {
            events.add("timeout");
            timedOut.countDown();
        }
    }
}
