/*
 * Stand-in for the navigation app's remote event service (BNRemoteConstants.SERVICECLASSNAME,
 * bound for BNRemoteConstants.SERVICEACTION), which BNRemoteVistor binds. It creates a session
 * per package and key, keeps each session's event listener and hands the app's events to them.
 */
package com.baidu.navisdk.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.navisdk.remote.aidl.BNEventListener;
import com.baidu.navisdk.remote.aidl.BNRemoteBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BNRemoteService extends Service {

    private final Map<String, String> mSessions = new HashMap<String, String>();
    private final Map<String, BNEventListener> mListeners = new HashMap<String, BNEventListener>();

    private final BNRemoteBinder.Stub mBinder = new BNRemoteBinder.Stub() {

        @Override
        public String createSession(String packageName, String appKey) {
            synchronized (mSessions) {
                String key = packageName + "/" + appKey;
                String session = mSessions.get(key);
                if (session == null) {
                    session = "session-" + (mSessions.size() + 1);
                    mSessions.put(key, session);
                }
                return session;
            }
        }

        @Override
        public void setBNEventListener(String session, BNEventListener listener) {
            synchronized (mSessions) {
                if (mSessions.containsValue(session)) {
                    mListeners.put(session, listener);
                }
            }
        }

        @Override
        public void removeBNEventListener(String session, BNEventListener listener) {
            synchronized (mSessions) {
                mListeners.remove(session);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Hands one of the app's events (a BNRemoteConstants.MessageType value and its data) to each session's listener. */
    public void sendEvent(int messageType, String data) {
        List<BNEventListener> listeners;
        synchronized (mSessions) {
            listeners = new ArrayList<BNEventListener>(mListeners.values());
        }
        for (BNEventListener listener : listeners) {
            try {
                listener.onEvent(messageType, data);
            } catch (RemoteException e) {
                // the client has gone; its session stays until it removes its listener
            }
        }
    }
}
