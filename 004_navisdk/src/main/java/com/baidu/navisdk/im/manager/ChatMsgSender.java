/*
 * Holds one instance on the application context. For an image or audio message without a remote
 * url, sendMsg hands it to UploadManager and returns. Any other message is marked sending and
 * reported, then its contacter, content, type and send id go to the room. The result callback
 * updates the same object and reports it again.
 */
package com.baidu.navisdk.im.manager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.navisdk.im.ChatRoomProxy;
import com.baidu.navisdk.im.net.upload.UploadManager;
import com.baidu.navisdk.im.ui.fragment.observer.MsgObserver;
import com.baidu.navisdk.im.ui.fragment.observer.ObserverManager;

/**
 * Sends messages to their chat room (the message's contacter) through ChatRoomProxy and reports
 * each status (1 sending, 0 sent, 2 failed) to the MsgObserver registered under the given key.
 * An image or audio message whose file is not uploaded yet is uploaded first.
 */
public class ChatMsgSender {
    private static ChatMsgSender instance;

    private final Context context;

    private ChatMsgSender(Context context) {
        this.context = context;
    }

    public static synchronized ChatMsgSender getInstance(Context context) {
        if (instance == null) {
            instance = new ChatMsgSender(context.getApplicationContext());
        }
        return instance;
    }

    public void sendMsg(final ChatMsg msg, final String key) {
        // Only image and audio messages lacking a remote url take the upload path; everything else
        // is sent directly.
        if ((msg instanceof ImageMsg && TextUtils.isEmpty(((ImageMsg) msg).getRemoteUrl()))
                || (msg instanceof AudioMsg && TextUtils.isEmpty(((AudioMsg) msg).getRemoteUrl()))) {
            UploadManager.getInstance(context).upload(msg, key);
            return;
        }
        msg.setStatus(1);
        // Reported before the network call, so the screen shows the message as sending at once.
        report(msg, key);
        ChatRoomProxy.sendMsgToChatRoom(msg.getContacter(), msg.getMsgContent(), msg.getMsgType(),
                msg.getSendMsgId(), null, null, new ISendMessageListener() {
                    @Override
                    public void onSendMessageResult(int errorCode, ChatMsg sent) {
                        if (errorCode == 0) {
                            // Copies the server's id and sender onto the caller's object, which is
                            // the one observers were already given.
                            msg.setMsgId(sent.getMsgId());
                            msg.setFromUser(sent.getFromUser());
                            msg.setStatus(0);
                        } else {
                            msg.setStatus(2);
                        }
                        report(msg, key);
                    }
                });
    }

    /**
     * Uploads an image whose upload did not finish and then sends it; no screen waits on it.
     */
    public void uploadImage(ImageMsg msg) {
        UploadManager.getInstance(context).upload(msg, null);
    }

    /**
     * The observer is looked up at report time, so an update for a key with no observer registered
     * is dropped.
     */
    public static void report(ChatMsg msg, String key) {
        MsgObserver observer = ObserverManager.getInstance().getMsgObserver(key);
        if (observer != null) {
            observer.onMsgUpdated(msg);
        }
    }
}
