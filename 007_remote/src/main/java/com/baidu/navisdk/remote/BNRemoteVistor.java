/*
 * Single shared instance that binds to the remote navigation service, opens a session on it and
 * forwards event-listener registration through that session. A connect call stores the package
 * name and key, then resolves an intent and binds on a new thread; the service connection callback
 * creates the session and reports success or failure to the one OnConnectListener. The binder
 * field is shared by callers and callbacks, and its nullness serves as the connected check:
 * connect returns early while it is set, and the listener methods do nothing while it is null.
 * Disconnecting removes listeners, unbinds and clears it.
 */
package com.baidu.navisdk.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.navisdk.remote.aidl.BNEventListener;
import com.baidu.navisdk.remote.aidl.BNRemoteBinder;

import java.util.List;

public class BNRemoteVistor {
	
	private BNRemoteVistor() {
		
	}

	/**
	 * The holder is initialised only when getInstance first reads it, so the instance is created
	 * lazily and JVM class initialisation makes that happen once.
	 */
	private static final class LazyHolder {
		private static final BNRemoteVistor mInstance = new BNRemoteVistor();
	}
	
	public static BNRemoteVistor getInstance() {
		return LazyHolder.mInstance;
	}
	
	/**
	 * Set from the bound binder, and cleared when session creation fails, on disconnect, or when
	 * the service drops.
	 */
	private BNRemoteBinder mBNRemoteBinder;
	/**
	 * Passed with every listener call; it is left in place after disconnect but goes unused while
	 * the binder is null.
	 */
	private String mSession;
	private String mPackageName;
	private String mAppKey;
		
	/**
	 * The outcome arrives later through OnConnectListener, not as a return value; a second call
	 * while a binder is held does nothing.
	 */
	public void connectToBNDataService(final Context context, String appKey) {
		if (mBNRemoteBinder != null) {
			return;
		}
		
		// Saved for onServiceConnected, which runs later and hands both to createSession.
		mPackageName = context.getApplicationContext().getPackageName();
		mAppKey = appKey;
		
		// Because resolving and binding run here, a failure is reported to the listener from this
		// background thread.
		new Thread() {
			public void run() {
				try {
					Intent intent = getServiceIntent(context);
					boolean foundService = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
					if (!foundService) {
						notifyConnectFail("not found baidu navi remote service");
					}
				} catch (Throwable throwable) {
					notifyConnectFail("not found baidu navi remote service");
				}
				
			}
			
		}.start();
	}
	
	public void connectToBNService(Context context) {
		// The caller's own package name doubles as the app key.
		connectToBNDataService(context, context.getPackageName());
	}
	
	/**
	 * Example: if services from the second and third listed packages are installed, the outer loop
	 * reaches the second package first and returns an explicit intent for it.
	 */
	private Intent getServiceIntent(Context context) {
		Intent serviceIntent = new Intent(BNRemoteConstants.SERVICEACTION);
		PackageManager pm = context.getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(serviceIntent, PackageManager.GET_META_DATA);
	        
        if (services == null || services.size() == 0) {
        	return serviceIntent;
        }
       
        // Take a service from one of the main apps, in order; no other app is bound
        for (String pkgName : BNRemoteConstants.MAIN_APP_PKG) {
        	for (ResolveInfo info : services) {
        		if (info.serviceInfo.packageName.equals(pkgName)) {
        			Intent rstIntent = new Intent();
        			rstIntent.setComponent(new ComponentName(info.serviceInfo.packageName, BNRemoteConstants.SERVICECLASSNAME));
        			return rstIntent;
        		}
        	}
        }

        // Falls back to the bare action intent; if bindService cannot resolve it or throws, the
        // caller reports a connect failure.
        return serviceIntent;
	}
	
	public void disconnectToBNService(Context context) {
		try {
			// Listeners are removed through the session before unbinding, while the binder can
			// still be called; a RemoteException is ignored so the unbind still runs.
			removeBNEventListener(null);
		} catch (RemoteException e) {
			
		}
		
		try {
			context.unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			// not bound: the bind failed or was never made, or this is a second disconnect
		}
		// Cleared here because unbindService does not deliver onServiceDisconnected, and a held
		// binder would make the next connect return early.
		mBNRemoteBinder = null;
	}
	
	/**
	 * Does nothing when not connected, and the caller gets no sign of that.
	 */
	public void setBNEventListener(BNEventListener listener) throws RemoteException {
		if (mBNRemoteBinder != null) {
			mBNRemoteBinder.setBNEventListener(mSession, listener);
		}
	}
	
	public void removeBNEventListener(BNEventListener listener) throws RemoteException {
		if (mBNRemoteBinder != null) {
			mBNRemoteBinder.removeBNEventListener(mSession, listener);
		}
	}
	
	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Clearing lets a later connect call bind again.
			mBNRemoteBinder = null;
			notifyDisconnect();
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			try {
				mBNRemoteBinder = BNRemoteBinder.Stub.asInterface(service);
				if (mBNRemoteBinder != null) {
					try {
						mSession = mBNRemoteBinder.createSession(mPackageName, mAppKey);
						if (TextUtils.isEmpty(mSession)) {
							notifyConnectFail("can not get session");
							// Nulling makes the listener methods no-ops and lets connect try
							// again.
							mBNRemoteBinder = null;
						} else {
							notifyConnectSuccess();
						}
					} catch (RemoteException e) {
						notifyConnectFail("can not create sesion!");
						mBNRemoteBinder = null;
					}
				} else {
					notifyConnectFail("can not get remoteBinder instance");
				}
			} catch (Throwable throwable) {
				notifyConnectFail("can not get remoteBinder instance");
			}
		}
	};
	
	/**
	 * Only one listener is kept; setting another replaces it.
	 */
	private OnConnectListener mOnConnectListener;
	
	public interface OnConnectListener {
		public void onConnectSuccess();
		public void onConnectFail(String reason);
		public void onDisconnect();
	}
	
	public void setOnConnectListener(OnConnectListener listener) {
		mOnConnectListener = listener;
	}
	
	private void notifyConnectSuccess() {
		if (mOnConnectListener != null) {
			mOnConnectListener.onConnectSuccess();
		}
	}
	
	private void notifyConnectFail(String reason) {
		if (TextUtils.isEmpty(reason)) {
			// A null or empty reason is replaced so the listener always receives text.
			reason = "unknow error";
		}
		
		if (mOnConnectListener != null) {
			mOnConnectListener.onConnectFail(reason);
		}
	}
	
	private void notifyDisconnect() {
		if (mOnConnectListener != null) {
			mOnConnectListener.onDisconnect();
		}
	}
}
