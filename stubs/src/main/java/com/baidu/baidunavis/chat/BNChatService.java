/*
 * Stand-in for the host app's chat service, which the SDK binds by name. The chat rooms live in
 * memory and are shared by every instance in the process, as a server would share them; each
 * instance is one client with its own account.
 */
package com.baidu.baidunavis.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.android.imsdk.chatmessage.ChatRoomInfo;
import com.baidu.baidunavis.chat.aidl.ChatMsg;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomEnterListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomExitListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomMsgReceiveListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatService;
import com.baidu.baidunavis.chat.aidl.IRemoteConnectListener;
import com.baidu.baidunavis.chat.aidl.IRemoteFetchMsgListener;
import com.baidu.baidunavis.chat.aidl.IRemoteLoginListener;
import com.baidu.baidunavis.chat.aidl.IRemoteSendMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BNChatService extends Service {
    public static final int ERROR_NOT_LOGIN = 1000;
    public static final int ERROR_NOT_IN_ROOM = 1001;
    /** Chat type of room messages. */
    public static final int CHAT_TYPE_ROOM = 4;

    private static final Object lock = new Object();
    private static final Map<Long, Room> rooms = new HashMap<>();
    private static long lastUk;
    private static long lastMsgId;

    private static class Room {
        final List<ChatMsg> messages = new ArrayList<>();
        final List<Receiver> receivers = new ArrayList<>();
    }

    private static class Receiver {
        final BNChatService client;
        final IRemoteChatRoomMsgReceiveListener listener;

        Receiver(BNChatService client, IRemoteChatRoomMsgReceiveListener listener) {
            this.client = client;
            this.listener = listener;
        }
    }

    private final long uk;
    private boolean login;
    private final Set<Long> enteredRooms = new HashSet<>();
    private final List<IRemoteConnectListener> connectListeners = new ArrayList<>();

    public BNChatService() {
        synchronized (lock) {
            uk = ++lastUk;
        }
    }

    private static Room room(long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    private void reportConnect(int status, String msg) throws RemoteException {
        for (IRemoteConnectListener listener : new ArrayList<>(connectListeners)) {
            listener.onConnectStatus(status, msg);
        }
    }

    private final IRemoteChatService.Stub binder = new IRemoteChatService.Stub() {

        @Override
        public void initIM(IRemoteLoginListener listener) throws RemoteException {
            synchronized (lock) {
                login = true;
                if (listener != null) {
                    listener.onLoginResult(uk, String.valueOf(uk), UUID.randomUUID().toString(), 0, 0);
                }
                reportConnect(0, "connected");
            }
        }

        @Override
        public void logout(IRemoteLoginListener listener) throws RemoteException {
            synchronized (lock) {
                login = false;
                enteredRooms.clear();
                if (listener != null) {
                    listener.onLogoutResult(String.valueOf(uk), 0, 0);
                }
                reportConnect(1, "disconnected");
            }
        }

        @Override
        public boolean isCuidLogin() {
            synchronized (lock) {
                return login;
            }
        }

        @Override
        public long getUK() {
            return uk;
        }

        @Override
        public void enterChatRoom(long roomId, IRemoteChatRoomEnterListener listener) throws RemoteException {
            synchronized (lock) {
                if (!login) {
                    listener.onResult(ERROR_NOT_LOGIN, "not login", null);
                    return;
                }
                room(roomId);
                enteredRooms.add(roomId);
                listener.onResult(0, "ok", new ChatRoomInfo(roomId));
            }
        }

        @Override
        public void exitChatRoom(long roomId, IRemoteChatRoomExitListener listener) throws RemoteException {
            synchronized (lock) {
                boolean entered = enteredRooms.remove(roomId);
                listener.onResult(entered ? 0 : ERROR_NOT_IN_ROOM, entered ? "ok" : "not in room");
            }
        }

        @Override
        public void fetchChatRoomMsgRequest(long roomId, long msgId, long endMsgId, int count,
                IRemoteFetchMsgListener listener) throws RemoteException {
            synchronized (lock) {
                if (!login) {
                    listener.onResult(ERROR_NOT_LOGIN, "not login", String.valueOf(roomId), CHAT_TYPE_ROOM, roomId, null);
                    return;
                }
                List<ChatMsg> inRange = new ArrayList<>();
                for (ChatMsg m : room(roomId).messages) {
                    if (m.msgId >= msgId && m.msgId <= endMsgId) {
                        inRange.add(m);
                    }
                }
                List<ChatMsg> page = new ArrayList<>();
                int n = Math.min(Math.abs(count), inRange.size());
                for (int i = 0; i < n; i++) {
                    // count < 0 pages back from the newest message, newest first.
                    page.add(count < 0 ? inRange.get(inRange.size() - 1 - i) : inRange.get(i));
                }
                listener.onResult(0, "ok", String.valueOf(roomId), CHAT_TYPE_ROOM, roomId, page);
            }
        }

        @Override
        public void registerConnectListenerToList(IRemoteConnectListener listener) {
            synchronized (lock) {
                connectListeners.add(listener);
            }
        }

        @Override
        public void unregisterConnectListenerFromList(IRemoteConnectListener listener) {
            synchronized (lock) {
                if (listener == null) {
                    connectListeners.clear();
                } else {
                    for (Iterator<IRemoteConnectListener> it = connectListeners.iterator(); it.hasNext(); ) {
                        if (it.next().asBinder() == listener.asBinder()) {
                            it.remove();
                        }
                    }
                }
            }
        }

        @Override
        public void registerChatRoomMsgReceiveListener(long roomId, IRemoteChatRoomMsgReceiveListener listener) {
            synchronized (lock) {
                room(roomId).receivers.add(new Receiver(BNChatService.this, listener));
            }
        }

        @Override
        public void unregisterChatRoomMsgReceiveListener(long roomId, IRemoteChatRoomMsgReceiveListener listener) {
            synchronized (lock) {
                for (Iterator<Receiver> it = room(roomId).receivers.iterator(); it.hasNext(); ) {
                    Receiver r = it.next();
                    if (r.client == BNChatService.this
                            && (listener == null || r.listener.asBinder() == listener.asBinder())) {
                        it.remove();
                    }
                }
            }
        }

        @Override
        public void sendMsgToChatRoom(long roomId, String content, long extra, String messageId, String extraJson,
                String kv, IRemoteSendMessageListener listener) throws RemoteException {
            synchronized (lock) {
                ChatMsg msg = new ChatMsg();
                msg.msgType = (int) extra;
                msg.fromUser = uk;
                msg.contacter = roomId;
                msg.category = CHAT_TYPE_ROOM;
                msg.content = content;
                msg.msgKey = messageId;
                msg.msgTime = System.currentTimeMillis();
                int error = !login ? ERROR_NOT_LOGIN : !enteredRooms.contains(roomId) ? ERROR_NOT_IN_ROOM : 0;
                if (error != 0) {
                    msg.status = 2;
                    if (listener != null) {
                        listener.onSendMessageResult(error, msg);
                    }
                    return;
                }
                msg.msgId = ++lastMsgId;
                Room room = room(roomId);
                room.messages.add(msg);
                if (listener != null) {
                    listener.onSendMessageResult(0, msg);
                }
                for (Receiver r : new ArrayList<>(room.receivers)) {
                    r.listener.onReceiveMessage(0, roomId, msg);
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
