/*
 * Robolectric tests for BNRemoteVistor's connection to a remote navigation service. A fake app is
 * installed in the shadow package manager with the service class and action from
 * BNRemoteConstants. Its binder is a NaviApp stub that records which event listener is set for
 * each session key. Outcome collects the OnConnectListener callback, and await keeps idling the
 * main looper until a result appears. The vistor is a shared singleton, so each test sets its own
 * listener before connecting.
 */
package com.baidu.navisdk.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.baidu.navisdk.remote.aidl.BNEventListener;
import com.baidu.navisdk.remote.aidl.BNRemoteBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BNRemoteVistorTest {

    /** The navigation app's side of the contract, as the host registers it (stubs/ depends on this module). */
    static class NaviApp extends BNRemoteBinder.Stub {
        /**
         * Maps session keys, built as package name slash app key, to the current listener. A null
         * value means the session exists with no listener, or its listener was removed.
         */
        final Map<String, BNEventListener> sessions = new HashMap<>();

        @Override
        public String createSession(String packageName, String appKey) {
            // The test later rebuilds this key from the host's package name used twice, so this
            // format and that key must stay in step.
            String session = packageName + "/" + appKey;
            sessions.put(session, null);
            return session;
        }

        @Override
        public void setBNEventListener(String session, BNEventListener listener) {
            sessions.put(session, listener);
        }

        @Override
        public void removeBNEventListener(String session, BNEventListener listener) {
            sessions.put(session, null);
        }
    }

    static class Outcome implements BNRemoteVistor.OnConnectListener {
        /**
         * Written by the callback and polled by await on the test thread.
         */
        volatile String result;

        @Override
        public void onConnectSuccess() {
            result = "success";
        }

        @Override
        public void onConnectFail(String reason) {
            result = "fail: " + reason;
        }

        @Override
        public void onDisconnect() {
        }

        /** The vistor binds from its own thread; bounded wait for the answer on the main looper. */
        String await() throws InterruptedException {
            // Polls every 5 ms for up to 5 seconds, idling the main looper each time so posted
            // callbacks can run. Returns null if nothing arrived before the deadline.
            long deadline = System.currentTimeMillis() + 5000;
            while (result == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return result;
        }
    }

    /** Installs an app of the given package that offers the remote service and answers as naviApp. */
    static void install(Application app, String packageName, NaviApp naviApp) {
        ComponentName component = new ComponentName(packageName, BNRemoteConstants.SERVICECLASSNAME);
        // The service must be known to the package manager and also matched by an intent filter
        // for the action, so a query by action finds it. The bind mapping then returns naviApp as
        // the binder for the explicit component.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(BNRemoteConstants.SERVICEACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(component), component, naviApp);
    }

    @Test
    public void connectsToTheServiceAndSetsTheListenerOnItsSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NaviApp naviApp = new NaviApp();
        install(app, "com.baidu.navi", naviApp);

        // getInstance hands back one shared vistor, so the listener set here replaces any set by
        // another test.
        BNRemoteVistor vistor = BNRemoteVistor.getInstance();
        Outcome outcome = new Outcome();
        vistor.setOnConnectListener(outcome);
        vistor.connectToBNService(app);
        assertEquals("success", outcome.await());

        BNEventListener listener = new BNEventListener.Stub() {
            @Override
            public void onEvent(int messageType, String data) {
            }
        };
        vistor.setBNEventListener(listener);
        // Expected key: the host's package name as both package and app key, matching the format
        // createSession builds.
        String session = app.getPackageName() + "/" + app.getPackageName();
        assertSame(listener, naviApp.sessions.get(session));

        vistor.disconnectToBNService(app);
        // After disconnect the session maps to null, which is how the stub records
        // removeBNEventListener.
        assertEquals(null, naviApp.sessions.get(session));
    }

    @Test
    public void withoutAMainAppsServiceReportsConnectFailAndDisconnectIsHarmless() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, unbinding a connection that is not bound throws
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        // no app offers the action
        Outcome outcome = new Outcome();
        BNRemoteVistor.getInstance().setOnConnectListener(outcome);
        BNRemoteVistor.getInstance().connectToBNService(app);
        assertEquals("fail: not found baidu navi remote service", outcome.await());
        // This call must complete without an exception, although unbind now throws for a
        // connection that was never bound.
        BNRemoteVistor.getInstance().disconnectToBNService(app);

        // an app whose package only starts with a main app's is not bound
        install(app, "com.baidu.navi.other", new NaviApp());
        // Cleared so await waits for the second attempt's outcome instead of returning the first
        // one at once.
        outcome.result = null;
        BNRemoteVistor.getInstance().connectToBNService(app);
        assertEquals("fail: not found baidu navi remote service", outcome.await());
    }
}
