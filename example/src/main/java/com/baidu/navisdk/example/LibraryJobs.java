package com.baidu.navisdk.example;

import android.os.Message;

import com.baidu.mapframework.common.logger.Appender;
import com.baidu.mapframework.common.logger.Level;
import com.baidu.mapframework.common.logger.LogConfig;
import com.baidu.mapframework.common.logger.LogManager;
import com.baidu.mapframework.common.logger.Logger;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentCallable;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.concurrent.QueueToken;
import com.baidu.mapframework.nirvana.concurrent.ScheduleTask;
import com.baidu.mapframework.nirvana.looper.LooperBuffer;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.net.HttpTaskScheduler;
import com.baidu.net.ITaskListener;
import com.baidu.net.NetContext;
import com.baidu.net.RequestAdapter;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The host's calls into 001's library jobs: logger, task framework, HTTP tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobs {

    @Test
    public void logger() throws Exception {
        File root = new File("target/logs");
        LogManager.setLogConfig(new LogConfig().setAppenderType(Appender.Type.FILE).setLogRootPath(root));
        new File(root, "example" + LogConfig.LOG_SUFFIX).delete();
        Logger logger = LogManager.getLogger(Level.INFO, "example");
        logger.debug("not written: below INFO");
        logger.info("route planned in %d ms", 42);
        logger.error("engine answered %s", "111000001");
        File file = new File(root, "example" + LogConfig.LOG_SUFFIX);
        String text = "";
        for (int i = 0; i < 100 && !text.contains("111000001"); i++) {
            Thread.sleep(20);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        LogManager.stop();
        Launcher.show("L1 logger", file.getPath() + ":\n" + text.trim());
    }

    @Test
    public void taskFramework() throws Exception {
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        LooperManager.executeTask(Module.BASE_FRAMEWORK_MODULE, new LooperTask() {
            @Override
            public void run() {
                events.add("looper task on " + Thread.currentThread().getName());
            }
        }, ScheduleConfig.forData());
        LooperTask cancelled = new LooperTask() {
            @Override
            public void run() {
                events.add("cancelled looper task ran");
            }
        };
        LooperManager.executeTask(Module.BASE_FRAMEWORK_MODULE, cancelled, ScheduleConfig.forData());
        cancelled.cancel();
        new MainLooperHandler(Module.MAP_ENGINE, ScheduleConfig.forData()) {
            @Override
            public void onMessage(Message msg) {
                events.add("handler message " + msg.what);
            }
        }.sendEmptyMessage(7);
        LooperBuffer buffer = new LooperBuffer(true);
        buffer.startAnim();
        buffer.run(new Runnable() {
            @Override
            public void run() {
                events.add("buffered job after animation");
            }
        });
        buffer.stopAnim();
        ShadowLooper.idleMainLooper();

        QueueToken token = ConcurrentManager.newQueueToken();
        final CountDownLatch done = new CountDownLatch(3);
        for (final String name : new String[] {"first", "second"}) {
            ConcurrentTask task = new ConcurrentTask() {
                @Override
                public void run() {
                    events.add("queued " + name + " start");
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    events.add("queued " + name + " end");
                    done.countDown();
                }
            };
            task.setQueueToken(token);
            ConcurrentManager.executeTask(Module.BASE_FRAMEWORK_MODULE, task, ScheduleConfig.forData());
        }
        final long scheduled = System.currentTimeMillis();
        ConcurrentManager.executeTask(Module.BASE_FRAMEWORK_MODULE, new ScheduleTask(200) {
            @Override
            public void run() {
                events.add("schedule task after " + (System.currentTimeMillis() - scheduled >= 200 ? ">= 200 ms" : "< 200 ms"));
                done.countDown();
            }
        }, ScheduleConfig.forData());
        Future<Integer> sum = ConcurrentManager.submitTask(Module.BASE_FRAMEWORK_MODULE, new ConcurrentCallable<Integer>() {
            @Override
            public Integer call() {
                return 1 + 2 + 3;
            }
        }, ScheduleConfig.forData());
        events.add("callable gave " + sum.get(5, TimeUnit.SECONDS));
        done.await(5, TimeUnit.SECONDS);
        for (String event : events) {
            Launcher.show("L2 tasks", event);
        }
    }

    @Test
    public void httpTasks() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/eta", exchange -> {
            byte[] body = ("{\"path\":\"" + exchange.getRequestURI().getPath() + "\",\"eta\":180}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/eta";
            NetContext netContext = new NetContext(RuntimeEnvironment.getApplication());
            HttpTaskScheduler scheduler = netContext.getTaskScheduler();
            netContext.getConfigManager().setConcurrentCount(1);

            final CountDownLatch done = new CountDownLatch(2);
            for (final String name : new String[] {"first", "second"}) {
                RequestAdapter request = new RequestAdapter() {
                    @Override
                    public HttpUriRequest getHttpUriRequest() {
                        return new HttpGet(url);
                    }
                };
                request.setReceiveUpdate(true);
                request.setByteLength(8);
                request.addTaskListener(new ITaskListener() {
                    private final StringBuilder body = new StringBuilder();

                    @Override
                    public void onStart(RequestAdapter requestAdapter) {
                        Launcher.show("L3 http", name + " request started");
                    }

                    @Override
                    public void onUpdate(RequestAdapter requestAdapter, HttpResponse response, byte[] b) {
                        body.append(new String(b, StandardCharsets.UTF_8));
                    }

                    @Override
                    public void onFinish(RequestAdapter requestAdapter, HttpResponse response) {
                        Launcher.show("L3 http", name + " request finished " + response.getStatusLine() + ", body by updates " + body);
                        done.countDown();
                    }

                    @Override
                    public void onException(RequestAdapter requestAdapter, Exception exception) {
                        Launcher.show("L3 http", name + " request failed " + exception);
                        done.countDown();
                    }

                    @Override
                    public void onCancel(RequestAdapter requestAdapter) {
                        Launcher.show("L3 http", name + " request cancelled");
                    }

                    @Override
                    public void onTimeout(RequestAdapter requestAdapter) {
                        Launcher.show("L3 http", name + " request timed out");
                    }
                });
                scheduler.asyncConnect(request);
            }
            Launcher.show("L3 http", "limit 1: running " + scheduler.getRunningRequestAdapters().size()
                    + ", waiting " + scheduler.getWaitingRequestAdapters().size());
            done.await(5, TimeUnit.SECONDS);

            HttpResponse response = scheduler.syncConnect(new RequestAdapter() {
                @Override
                public HttpUriRequest getHttpUriRequest() {
                    return new HttpGet(url + "/sync");
                }
            });
            Launcher.show("L3 http", "sync request " + response.getStatusLine() + " " + EntityUtils.toString(response.getEntity()));
        } finally {
            server.stop(0);
        }
    }
}
