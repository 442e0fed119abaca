/*
 * Checks the cloud-control push path from start to finish. After init, a listener registered for a
 * command receives the JSON pushed for that command, and the manager logs an acknowledgement under
 * the NACloudControl tag. The test waits on that log line, so the listener must already have run
 * by the time the acknowledgement appears.
 */
package com.baidu.platform.comapi.cloudcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.platform.comapi.JNIInitializer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CloudControlTest {

    @Test
    public void pushedDataReachesItsListenerAndIsAcknowledged() throws Exception {
        JNIInitializer.setContext(RuntimeEnvironment.getApplication());
        CloudControlManager manager = CloudControlManager.getInstance();
        assertTrue(manager.init(false));
        final AtomicReference<String> received = new AtomicReference<String>();
        assertTrue(manager.regCloudControlListener("tctc", new CloudControlListener() {
            @Override
            public void onCloudControlResult(String command, JSONObject result) {
                // optInt gives 0 when enable is missing, so tctc:1 shows the pushed value really
                // arrived.
                received.set(command + ":" + result.optInt("enable"));
            }
        }));
        assertTrue(manager.synCloudData("tctc", "{\"enable\":1}"));

        // Up to 300 rounds of running main-looper tasks and sleeping 10 ms, about three seconds,
        // stopping as soon as the acknowledgement is logged.
        for (int i = 0; i < 300 && ShadowLog.getLogsForTag("NACloudControl").isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("tctc:1", received.get());
        // The first log line under the tag is the acknowledgement, which must hold exactly two
        // fields: the command type and id 0.
        JSONObject ack = new JSONObject(ShadowLog.getLogsForTag("NACloudControl").get(0).msg);
        assertEquals("tctc", ack.getString("type"));
        assertEquals(0, ack.getInt("id"));
        assertEquals(2, ack.length());
        manager.destroy();
    }
}
