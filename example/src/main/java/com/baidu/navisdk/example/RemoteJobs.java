/*
 * Connects the BNRemoteVistor client to a BNRemoteService running inside Robolectric and reports
 * the connect outcome and the events the service sends. The package manager is given the service
 * component and its action filter, and the shadow application hands back the service's binder for
 * that component, so connectToBNService can bind. Once the connect callback has fired, an event
 * listener is set and two events are sent. The client then disconnects and one more event is sent.
 */
package com.baidu.navisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.navisdk.remote.BNRemoteConstants;
import com.baidu.navisdk.remote.BNRemoteService;
import com.baidu.navisdk.remote.BNRemoteVistor;
import com.baidu.navisdk.remote.aidl.BNEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** R1: the host connects to the navigation app's remote service and listens to its events. */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobs {

    @Test
    public void remoteClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds nothing by itself: the navigation app (com.baidu.navi) is installed with the
        // service for the action, and its binder is handed over
        Intent action = new Intent(BNRemoteConstants.SERVICEACTION);
        ComponentName component = new ComponentName("com.baidu.navi", BNRemoteConstants.SERVICECLASSNAME);
        // Registering the component with an intent filter for SERVICEACTION lets an intent for
        // that action resolve to it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(BNRemoteConstants.SERVICEACTION));
        // setupService creates the service and runs its onCreate; onBind(action) supplies the
        // binder that the shadow returns whenever an intent for the component is bound.
        BNRemoteService service = Robolectric.setupService(BNRemoteService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(component),
                component, service.onBind(action));

        // A one-element array lets the anonymous listener store the outcome while the local stays
        // final; null means no callback has arrived yet.
        final String[] outcome = new String[1];
        BNRemoteVistor vistor = BNRemoteVistor.getInstance();
        vistor.setOnConnectListener(new BNRemoteVistor.OnConnectListener() {
            @Override
            public void onConnectSuccess() {
                outcome[0] = "connected";
            }

            @Override
            public void onConnectFail(String reason) {
                outcome[0] = "connect failed: " + reason;
            }

            @Override
            public void onDisconnect() {
                Launcher.show("remote", "disconnected");
            }
        });
        vistor.connectToBNService(app);
        // The condition holds once either onConnectSuccess or onConnectFail has filled outcome.
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return outcome[0] != null;
            }
        });
        Launcher.show("remote", outcome[0]);

        // The listener is set only after connecting; the service then sends a start event and a
        // road-name event to it.
        vistor.setBNEventListener(new BNEventListener.Stub() {
            @Override
            public void onEvent(int messageType, String data) {
                Launcher.show("remote", "event " + messageType + ": " + data);
            }
        });
        service.sendEvent(BNRemoteConstants.MessageType.NaviStart, "navigation started");
        service.sendEvent(BNRemoteConstants.MessageType.CurrentRoadName, "Ring Road");
        vistor.disconnectToBNService(app);
        // This event is sent after disconnectToBNService, showing what the client gets once it has
        // disconnected.
        service.sendEvent(BNRemoteConstants.MessageType.NaviEnd, "after the listener is removed");
        Launcher.show("remote", "client disconnected from the service");
    }
}
