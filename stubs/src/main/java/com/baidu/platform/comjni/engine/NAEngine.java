/*
 * Stand-in for the native map engine: start-up and shutdown, the data flow the engine stand-ins
 * handled (getFlaxLength), and host name lookup for the DNS proxy through InetAddress.
 */
package com.baidu.platform.comjni.engine;

import android.content.Context;
import android.os.Bundle;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

public class NAEngine {

    private static final AtomicLong FLAX = new AtomicLong();

    public static boolean initEngine(Context context, Bundle config) {
        if (context == null) {
            return false;
        }
        FLAX.set(0);
        return true;
    }

    public static void unInitEngine() {
        FLAX.set(0);
    }

    /**
     * Puts the bytes of requests and results the engines handled since start-up under
     * "flaxlength".
     */
    public static void getFlaxLength(Bundle bundle) {
        bundle.putLong("flaxlength", FLAX.get());
    }

    /**
     * Called by the engines for each request or result they handle.
     */
    public static void countFlax(long bytes) {
        FLAX.addAndGet(bytes);
    }

    public static String getIP(String domain) throws UnknownHostException {
        return InetAddress.getByName(domain).getHostAddress();
    }
}
