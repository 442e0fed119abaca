/*
 * Forwards chat-room IM calls from this process to a bound chat service through an AIDL interface,
 * and starts a new bind whenever that service is missing or a call on it fails. Binding is
 * asynchronous: bindChatService starts it, the connection callback stores the binder in
 * remoteChatService and then runs initIM, and a disconnect starts another bind. Most calls that
 * take a listener wrap it in an AIDL stub so the service can answer back, converting AIDL ChatMsg
 * objects with ChatMsgBuilder on the way. When the device is offline, initIM registers a
 * connectivity receiver that removes itself and retries initIM once a network is connected.
 */
package com.baidu.navisdk.im;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.android.imsdk.account.IConnectListener;
import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.chatmessage.ChatRoomInfo;
import com.baidu.android.imsdk.chatmessage.IChatRoomEnterListener;
import com.baidu.android.imsdk.chatmessage.IChatRoomExitListener;
import com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.mcast.IChatRoomMsgReceiveListener;
import com.baidu.baidunavis.chat.aidl.ChatMsg;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomEnterListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomExitListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomMsgReceiveListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatService;
import com.baidu.baidunavis.chat.aidl.IRemoteConnectListener;
import com.baidu.baidunavis.chat.aidl.IRemoteFetchMsgListener;
import com.baidu.baidunavis.chat.aidl.IRemoteLoginListener;
import com.baidu.baidunavis.chat.aidl.IRemoteSendMessageListener;
import com.baidu.navisdk.framework.FrameworkContextProvider;
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager;
import com.baidu.navisdk.util.common.CommonLogger;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomProxy {

    /**
     * Null until the first bind completes.
     */
    private static IRemoteChatService remoteChatService;

    /*
     * 监听网络
     */
    private static NetStatusReceiver netStatusReceiver;

    /**
     * Acts only on a broadcast that shows a connected active network. It removes itself before
     * calling initIM, so the static field is already cleared and a still-offline check there can
     * register a fresh receiver. Broadcasts that report no connection leave it registered.
     */
    private static class NetStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnected()) {
                        unregisterNetStatusReceiver(context);
                        initIM(null);
                    }
                }
            } catch (Exception e) {
                // TODO 此处希望释放netStatusReceiver, 如果出现异常怎么办呢
            }
        }
    }

    /**
     * The same connection object is passed to every bindService call.
     */
    private static final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (CommonLogger.IMLog.d()) {
                CommonLogger.IMLog.e("service disconnected");
            }
            // The lost service is rebound at once. remoteChatService keeps the old proxy in the
            // meantime, so calls made before the reconnect throw DeadObjectException, which is a
            // RemoteException, and their catch blocks bind again.
            bindChatService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (CommonLogger.IMLog.d()) {
                CommonLogger.IMLog.e("service connected");
            }
            // asInterface returns the local stub if the service runs in this process and a proxy
            // otherwise. The binder is stored before initIM runs, so initIM takes the remote
            // branch instead of binding again.
            remoteChatService = IRemoteChatService.Stub.asInterface(service);
            initIM(null);
        }
    };

    /**
     * Passes the listener to the service's initIM. With no service yet it only starts a bind and
     * the listener is never used, because onServiceConnected calls initIM again with null.
     */
    public static void initIM(IRemoteLoginListener listener) {

        try {
            Context context = FrameworkContextProvider.getInstance().getContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // 没有网络
                if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                    // The offline check only adds a retry for when the network returns. The remote
                    // initIM below is still attempted while offline.
                    registerNetStatusReceiver(context);
                }
            }
        } catch (Exception e) {

        }

        // Any exception from the network check is dropped, so the service call below runs
        // regardless.
        if (remoteChatService != null) {
            try {
                if (CommonLogger.IMLog.d()) {
                    CommonLogger.IMLog.e("开始初始化IM");
                }
                remoteChatService.initIM(listener);
            } catch (RemoteException e) {
                // service is abnormal;
                bindChatService();
            }
        } else {
            bindChatService();
        }
    }

    /**
     * Does nothing when IM is disabled in cloud config.
     */
    public static void bindChatService() {
    	if(!CloudConfigManager.getInstance().imConfig.isEnabled()){
    	    return;
    	}

        // 通过反射加载服务类
        try {
            // The service class is looked up by name at run time. If it is not on the classpath,
            // the ClassNotFoundException is caught and printed and no bind happens.
            Class remoteChatServiceClass = Class.forName("com.baidu.baidunavis.chat.BNChatService");
            Context context = FrameworkContextProvider.getInstance().getContext();
            // BIND_AUTO_CREATE creates the service if needed. The result arrives later through
            // serviceConnection, so a caller that checks right after this still sees
            // remoteChatService unchanged.
            context.bindService(new Intent(context, remoteChatServiceClass), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener must not be null. When the service is unbound, this method starts a bind and
     * calls the listener at once with 2333, without waiting for the connection, so this attempt
     * simply fails and is not retried here.
     */
    public static void enterChatRoom(long roomId, final IChatRoomEnterListener listener) {
        if (remoteChatService == null) {
            bindChatService();
            listener.onResult(2333, "service is null", null);
            return;
        }
        try {
            // The remote result is relayed unchanged: code, message and room info.
            remoteChatService.enterChatRoom(roomId, new IRemoteChatRoomEnterListener.Stub() {

                @Override
                public void onResult(int errorCode, String msg, ChatRoomInfo chatRoomInfo) throws RemoteException {
                    listener.onResult(errorCode, msg, chatRoomInfo);
                }
            });
        } catch (RemoteException e) {
            // service is abnormal;
            listener.onResult(2334, "service is bad", null);
            // The listener already has code 2334 before the rebind starts.
            bindChatService();
        }
    }


    /**
     * The listener is not called when the service is unbound or the call fails.
     */
    public static void exitChatRoom(long roomId, final IChatRoomExitListener listener) {
        if (remoteChatService == null) {
            return;
        }
        try {
            remoteChatService.exitChatRoom(roomId, new IRemoteChatRoomExitListener.Stub() {

                @Override
                public void onResult(int errorCode, String msg) throws RemoteException {
                    listener.onResult(errorCode, msg);
                }
            });
        } catch (RemoteException e) {
            bindChatService();
        }
    }


    /**
     * Converts each AIDL ChatMsg to the IM SDK ChatMsg.
     */
    public static void fetchChatRoomMsg(long roomId, long msgId, long endMsgid, int count, final IFetchMsgByIdListener listener) {
        // Unlike enterChatRoom, an unbound service makes this return silently, with no listener
        // call and no bind.
        if (remoteChatService == null) {
            return;
        }
        try {
            remoteChatService.fetchChatRoomMsgRequest(roomId, msgId, endMsgid, count, new IRemoteFetchMsgListener.Stub() {
                @Override
                public void onResult(int errorCode, String msg, String from, int chatType, long roomId, List<ChatMsg> msgList) throws RemoteException {
                    // A null list from the service stays null for the listener rather than
                    // becoming empty. Otherwise each message is converted in order; for example,
                    // three AIDL messages give a list of three IM SDK messages.
                    List<com.baidu.android.imsdk.chatmessage.messages.ChatMsg> msgs = null;
                    if (msgList != null) {
                        msgs = new ArrayList<>();
                        for (ChatMsg chatMsg : msgList) {
                            msgs.add(ChatMsgBuilder.buildMsg(chatMsg));
                        }
                    }
                    listener.onGotMessages(errorCode, msg, from, chatType, roomId, msgs);
                }
            });
        } catch (RemoteException e) {

            bindChatService();
        }
    }

    public static void registerConnectListener(final IConnectListener listener) {
        if (remoteChatService == null) {
            return;
        }
        try {
            // A new stub is built on each call. A null listener is tolerated here, and status
            // updates are then dropped.
            remoteChatService.registerConnectListenerToList(new IRemoteConnectListener.Stub() {
                @Override
                public void onConnectStatus(int status, String msg) {
                    if (listener != null) {
                        listener.onConnectStatus(status, msg);
                    }
                }
            });
        } catch (RemoteException e) {
            bindChatService();
        }
    }

    public static void unregisterConnectListener(IConnectListener listener) {
        if (remoteChatService == null) {
            return;
        }
        try {
            remoteChatService.unregisterConnectListenerFromList(null);
        } catch (RemoteException e) {
            bindChatService();
        }
    }


    public static void registerChatRoomMsgReceiveListener(long roomId, final IChatRoomMsgReceiveListener listener) {
        if (remoteChatService == null) {
            return;
        }
        try {
            // The listener must not be null. Each incoming message is converted with
            // ChatMsgBuilder before the listener sees it.
            remoteChatService.registerChatRoomMsgReceiveListener(roomId, new IRemoteChatRoomMsgReceiveListener.Stub() {
                @Override
                public void onReceiveMessage(int errorCode, long roomId, ChatMsg msg) {
                    listener.onReceiveMessage(errorCode, roomId, ChatMsgBuilder.buildMsg(msg));
                }
            });
        } catch (RemoteException e) {
            bindChatService();
        }
    }

    public static void unregisterChatRoomMsgReceiveListener(long roomId, IChatRoomMsgReceiveListener listener) {
        if (remoteChatService == null) {
            return;
        }
        try {
            remoteChatService.unregisterChatRoomMsgReceiveListener(roomId, null);
        } catch (RemoteException e) {
            bindChatService();
        }
    }

    /**
     * On failure a listener, if given, gets a text message built locally from content. The code is
     * 2333 when the service is unbound and 2334 when the remote call fails.
     */
    public static void sendMsgToChatRoom(long roomId, String content, long extra, String messageId, String extraJson, String kv, final ISendMessageListener listener) {

        if (remoteChatService == null) {
            if (listener != null) {
                listener.onSendMessageResult(2333, ChatMsgBuilder.buildTextMsg(content));
            }
            return;
        }
        try {
            // Success results carry the service's message converted with ChatMsgBuilder, not the
            // locally built text message.
            remoteChatService.sendMsgToChatRoom(roomId, content, extra, messageId, extraJson, kv, new IRemoteSendMessageListener.Stub() {
                @Override
                public void onSendMessageResult(int errorCode, ChatMsg msg) {

                    if (listener != null) {
                        listener.onSendMessageResult(errorCode, ChatMsgBuilder.buildMsg(msg));
                    }
                }
            });
        } catch (RemoteException e) {

            if (listener != null) {
                listener.onSendMessageResult(2334, ChatMsgBuilder.buildTextMsg(content));
            }
            bindChatService();
        }
    }

    /**
     * Reports 2333 when the service is unbound and 2334 when the call fails, both with an empty
     * account and retryAfter 0. Only the failure path starts a rebind.
     */
    public static void logout(final ILoginListener listener) {
        if (remoteChatService == null) {
            if (listener != null) {
                listener.onLogoutResult(2333, "", 0);
            }
            return;
        }
        try {
            // Only logout results are forwarded. Login callbacks on this stub are ignored.
            remoteChatService.logout(new IRemoteLoginListener.Stub() {
                @Override
                public void onLoginResult(long uk, String openUid, String openToken, int errorCode, int retryAfter) {

                }

                @Override
                public void onLogoutResult(String account, int errorCode, int retryAfter) {
                    if (listener != null) {
                        // The remote order (account, errorCode, retryAfter) is rearranged into the
                        // SDK listener's order (errorCode, account, retryAfter).
                        listener.onLogoutResult(errorCode, account, retryAfter);
                    }
                }
            });
        } catch (RemoteException e) {
            if (listener != null) {
                listener.onLogoutResult(2334, "", 0);
            }
            bindChatService();
        }
    }

    /**
     * Returns false when the service is unbound or the call fails.
     */
    public static boolean isCuidLogin() {
        if (remoteChatService != null) {
            try {
                return remoteChatService.isCuidLogin();
            } catch (RemoteException e) {
                bindChatService();
            }
        }
        return false;
    }

    /**
     * Returns -1 when the service is unbound or the call fails; a failed call also starts a
     * rebind.
     */
    public static long getUK() {
        if (remoteChatService != null) {
            try {
                return remoteChatService.getUK();
            } catch (RemoteException e) {
                bindChatService();
            }
        }
        return -1;
    }


    private static void registerNetStatusReceiver(Context context) {
        // One receiver at a time: a later offline attempt keeps the one already waiting, which
        // unregisterNetStatusReceiver later removes.
        if (netStatusReceiver != null) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netStatusReceiver = new NetStatusReceiver();
        context.registerReceiver(netStatusReceiver, filter);
    }


    /**
     * Clearing the field lets a later offline initIM register a new receiver.
     */
    private static void unregisterNetStatusReceiver(Context context) {
        if (netStatusReceiver != null) {
            context.unregisterReceiver(netStatusReceiver);
            netStatusReceiver = null;
        }
    }
}
