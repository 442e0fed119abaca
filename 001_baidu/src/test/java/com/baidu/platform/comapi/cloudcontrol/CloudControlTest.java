package com.baidu.platform.comapi.cloudcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comjni.map.cloudcontrol.NACloudControl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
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
                received.set(command + ":" + result.optInt("enable"));
            }
        }));
        assertTrue(manager.synCloudData("tctc", "{\"enable\":1}"));

        Field field = CloudControlManager.class.getDeclaredField("naCloudControl");
        field.setAccessible(true);
        NACloudControl engine = (NACloudControl) field.get(manager);
        for (int i = 0; i < 300 && engine.getCallbacks().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("tctc:1", received.get());
        JSONObject ack = new JSONObject(engine.getCallbacks().get(0));
        assertEquals("tctc", ack.getString("type"));
        assertEquals(0, ack.getInt("id"));
        assertEquals(2, ack.length());
        manager.destroy();
    }
}
