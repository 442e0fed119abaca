/*
 * Calls library pieces from the host side and prints what each gives back through Launcher.show.
 * The logger job writes through a file appender and polls the file for its last line. The task job
 * mixes looper tasks, a main-looper handler, a buffered run around an animation, queued concurrent
 * tasks, a delayed task and a callable. The HTTP job runs a loopback server and sends two async
 * requests at concurrency 1 plus one sync request. The URL job seeds, edits and re-reads the
 * replacement config, and the device job prints identifiers and channel states.
 */
package com.baidu.navisdk.example;

import android.app.Application;
import android.os.Message;
import android.provider.Settings;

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
import com.baidu.baidumaps.BaiduMapApplication;
import com.baidu.net.HttpTaskScheduler;
import com.baidu.net.ITaskListener;
import com.baidu.net.NetContext;
import com.baidu.net.RequestAdapter;
import com.baidu.platform.base.ApplicationProvider;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.urlreplace.FunctionPoint;
import com.baidu.platform.comapi.urlreplace.UrlJSONUtil;
import com.baidu.platform.comapi.urlreplace.UrlModel;
import com.baidu.platform.comapi.urlreplace.UrlNode;
import com.baidu.platform.comapi.urlreplace.UrlRunnable;
import com.baidu.platform.comapi.util.channel.ChannelState;
import com.baidu.platform.comapi.util.channel.HuaweiChannelState;
import com.baidu.platform.comapi.util.channel.NormalChannelState;
import com.baidu.platform.comapi.util.channel.OPPOChannelState;
import com.baidu.platform.comapi.util.channel.VivoChannelState;
import com.baidu.platform.comapi.util.os.CuidInfo;
import com.baidu.platform.comapi.util.os.DeviceIdInfo;
import com.baidu.platform.comapi.util.os.MacAddressInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The host's calls into 001's library jobs: logger, task framework, HTTP tasks, URL replacement
 * config, device info.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobs {

    @Test
    public void logger() throws Exception {
        // Logs go under target/logs relative to the working directory. The old file is removed
        // first, so the text read later comes only from this run.
        File root = new File("target/logs");
        LogManager.setLogConfig(new LogConfig().setAppenderType(Appender.Type.FILE).setLogRootPath(root));
        new File(root, "example" + LogConfig.LOG_SUFFIX).delete();
        Logger logger = LogManager.getLogger(Level.INFO, "example");
        // The logger's level is INFO, so only the info and error lines are expected in the file.
        logger.debug("not written: below INFO");
        logger.info("route planned in %d ms", 42);
        logger.error("engine answered %s", "111000001");
        File file = new File(root, "example" + LogConfig.LOG_SUFFIX);
        String text = "";
        // The file is re-read every 20 ms, up to 100 times, until the error line's marker appears.
        // LogManager.stop is called only after that.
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
        // The printed thread name shows which thread the looper task ran on.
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
        // Cancelled before the main looper is idled below. Whether its line appears among the
        // printed events shows if cancel took effect in time.
        cancelled.cancel();
        new MainLooperHandler(Module.MAP_ENGINE, ScheduleConfig.forData()) {
            @Override
            public void onMessage(Message msg) {
                events.add("handler message " + msg.what);
            }
        }.sendEmptyMessage(7);
        // The buffer is put in animation mode, given a job, then stopped. The job's line shows
        // whether it ran once the animation ended.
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

        // Both tasks share one QueueToken and each sleeps 50 ms. Their start and end lines show
        // whether the second begins only after the first ends.
        QueueToken token = ConcurrentManager.newQueueToken();
        // Counts three: the two queued tasks and the scheduled task. The callable is not counted
        // because its result is awaited through its Future.
        final CountDownLatch done = new CountDownLatch(3);
        for (final String name : new String[] {"first", "second"}) {
            ConcurrentTask task = new ConcurrentTask() {
                @Override
                public void run() {
                    events.add("queued " + name + " start");
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so the interruption is not lost when the
                        // sleep is cut short.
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
                // Compared with the clock read just before scheduling, printing whether at least
                // 200 ms passed.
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
        // get blocks up to 5 seconds for the value 6 and throws TimeoutException otherwise. The
        // latch wait after it also gives up after 5 seconds, and the events printed are whatever
        // had arrived by then.
        events.add("callable gave " + sum.get(5, TimeUnit.SECONDS));
        done.await(5, TimeUnit.SECONDS);
        for (String event : events) {
            Launcher.show("L2 tasks", event);
        }
    }

    @Test
    public void httpTasks() throws Exception {
        // Port 0 takes any free loopback port, read back from getAddress when building the URL.
        // The cached thread pool lets the handler serve requests in parallel.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/eta", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The body echoes the request path as JSON with a fixed eta of 180, so the sync
                // call to /eta/sync can be told apart by its path. The length sent is the byte
                // length.
                byte[] body = ("{\"path\":\"" + exchange.getRequestURI().getPath() + "\",\"eta\":180}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        try {
            final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/eta";
            NetContext netContext = new NetContext(RuntimeEnvironment.getApplication());
            HttpTaskScheduler scheduler = netContext.getTaskScheduler();
            // With concurrency 1, the counts printed after queueing the two requests below show
            // how many are running and how many are waiting.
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
                // With updates on and a byte length of 8, the body arrives through onUpdate in
                // pieces that the listener joins.
                request.setByteLength(8);
                request.addTaskListener(new ITaskListener() {
                    // Each listener has its own builder, so the bodies of the two requests are
                    // never mixed.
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
                        // Finish and exception both count down the latch, but cancel and timeout
                        // do not, so in those cases the wait below runs to its 5-second limit.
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
            // Waits at most 5 seconds and does not check whether both requests ended.
            done.await(5, TimeUnit.SECONDS);

            // syncConnect blocks and returns the response, whose entity is read into a string for
            // printing.
            HttpResponse response = scheduler.syncConnect(new RequestAdapter() {
                @Override
                public HttpUriRequest getHttpUriRequest() {
                    return new HttpGet(url + "/sync");
                }
            });
            Launcher.show("L3 http", "sync request " + response.getStatusLine() + " " + EntityUtils.toString(response.getEntity()));
        } finally {
            // Stops the server at once, even when something above threw.
            server.stop(0);
        }
    }

    @Test
    public void urlConfig() throws Exception {
        // FunctionPoint supplies both the working config path and the default copy's path. Both
        // files are deleted so the run below starts without either.
        File file = new File(FunctionPoint.path);
        File defaultFile = new File(FunctionPoint.defaultPath);
        // mkdirs returns true only when it created the folder, and only in that case is the folder
        // removed again in finally.
        boolean madeFolder = file.getParentFile().mkdirs();
        file.delete();
        defaultFile.delete();
        try {
            new UrlRunnable(RuntimeEnvironment.getApplication().getAssets()).run();
            UrlJSONUtil util = UrlJSONUtil.getInstance();
            Launcher.show("L6 url config", "seeded " + file.getPath() + " (" + file.length() + " bytes) with "
                    + util.getCachedUrlList().size() + " function points");
            // Prints what the config maps the UGC function point to, given a placeholder fallback
            // URL.
            Launcher.show("L6 url config", FunctionPoint.getUGCUrl + " -> "
                    + util.getReplacedUrl(FunctionPoint.getUGCUrl, "https://ugc.example.invalid/ugc"));

            // A new selected node pointing at a local port is added while the first existing node
            // is deselected, so the replacement printed next shows which node wins.
            UrlNode qa = new UrlNode();
            qa.url = "http://127.0.0.1:8090/ugc";
            qa.selected = true;
            List<UrlModel> list = new ArrayList<UrlModel>(util.getCachedUrlList());
            for (UrlModel model : list) {
                if (model.functionPoint.equals(FunctionPoint.getUGCUrl)) {
                    // The UGC entry needs at least one URL here; get(0) throws on an empty list.
                    model.getUrls().get(0).selected = false;
                    model.getUrls().add(qa);
                }
            }
            // The file is read back right after this call to show what setCachedUrlList wrote.
            util.setCachedUrlList(list);
            Launcher.show("L6 url config", "after selecting a QA url: " + FunctionPoint.getUGCUrl + " -> "
                    + util.getReplacedUrl(FunctionPoint.getUGCUrl, "https://ugc.example.invalid/ugc"));
            String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("GBK"));
            int at = text.indexOf(FunctionPoint.getUGCUrl);
            // The snippet starts 16 characters before the UGC function point and runs to two past
            // the next closing bracket. substring throws if the point is missing or sits fewer
            // than 16 characters into the text.
            Launcher.show("L6 url config", "file now holds ..." + text.substring(at - 16, text.indexOf("]", at) + 2) + "...");
            // The default copy's count is printed for comparison with the edited working list.
            Launcher.show("L6 url config", "default copy still has " + util.readDefaultFile().size() + " function points");
        } finally {
            file.delete();
            defaultFile.delete();
            if (madeFolder) {
                file.getParentFile().delete();
            }
        }
    }

    @Test
    public void deviceInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // The emulated device has no ANDROID_ID of its own: give it a random one, as a device does.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new SecureRandom().nextLong()));
        // JNIInitializer receives the context first; the printed comparison shows whether
        // ApplicationProvider then returns that same application.
        JNIInitializer.setContext(app);
        Launcher.show("L10 device info", "host application " + BaiduMapApplication.getInstance().getClass().getName()
                + ", ApplicationProvider gives it: " + (ApplicationProvider.getInstance().getContext() == app));

        // Two CuidInfo instances are initialised in turn on the same app. The second value is
        // labelled as read from preferences, so equal values show the first was stored and reused.
        CuidInfo cuid = new CuidInfo();
        cuid.init(app);
        Launcher.show("L10 device info", "cuid " + cuid.getCuid());
        CuidInfo again = new CuidInfo();
        again.init(app);
        Launcher.show("L10 device info", "cuid again from preferences " + again.getCuid());

        DeviceIdInfo device = new DeviceIdInfo();
        Launcher.show("L10 device info", "device id " + device.getDeviceId() + ", " + device.getPhoneBrand() + " "
                + device.getPhoneType() + ", " + device.getOSVersion() + ", art " + device.isArt());

        MacAddressInfo mac = new MacAddressInfo();
        Launcher.show("L10 device info", "mac " + mac.getMacAddress() + ", secure " + mac.getSecureMacAddress());

        // Each channel state class is created fresh and asked to handle channel info, and its
        // simple class name is printed beside the result.
        for (ChannelState state : new ChannelState[] {new NormalChannelState(), new HuaweiChannelState(),
                new OPPOChannelState(), new VivoChannelState()}) {
            Launcher.show("L10 device info", state.getClass().getSimpleName() + " handles channel info: " + state.handleChannelInfo());
        }
    }
}
