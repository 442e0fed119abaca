/*
 * Runs the host's chat scenario end to end with native graphics. A BNChatService binder is mapped
 * for binding, and a second binder from another instance of the service plays another room member
 * who posts text and image messages. The SDK side logs in, enters the room and shows ChatFragment
 * in a FragmentActivity. The host then sends a text, writes a PNG and sends it through the
 * loopback upload server, and the other member fetches and downloads it. The list rows are printed
 * and a screenshot saved, with Launcher.show printing each result and Launcher.await bounding each
 * wait.
 */
package com.baidu.navisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.imsdk.chatmessage.ChatRoomInfo;
import com.baidu.android.imsdk.chatmessage.IChatRoomEnterListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.baidunavis.chat.BNChatService;
import com.baidu.baidunavis.chat.UploadServer;
import com.baidu.baidunavis.chat.aidl.IRemoteChatRoomEnterListener;
import com.baidu.baidunavis.chat.aidl.IRemoteChatService;
import com.baidu.baidunavis.chat.aidl.IRemoteFetchMsgListener;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.FrameworkContextProvider;
import com.baidu.navisdk.im.ChatMsgBuilder;
import com.baidu.navisdk.im.ChatRoomProxy;
import com.baidu.navisdk.im.common.ImConfig;
import com.baidu.navisdk.im.net.download.DownloadCallback;
import com.baidu.navisdk.im.net.download.DownloadTask;
import com.baidu.navisdk.im.ui.fragment.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's chat room (job S3): the host's chat service is registered, the SDK logs in and
 * enters a room through ChatRoomProxy, and ChatFragment shows the room in a FragmentActivity.
 * Image and audio files go to the host's upload server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobs {

    @Test
    public void chatRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameworkContextProvider.getInstance().setContext(app);
        // Any bind by component to BNChatService now receives this binder from a service instance
        // set up in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BNChatService.class),
                Robolectric.setupService(BNChatService.class).onBind(null));
        final long roomId = 1001;

        // Another member of the room, who has already talked.
        IRemoteChatService other = IRemoteChatService.Stub.asInterface(
                Robolectric.setupService(BNChatService.class).onBind(null));
        // The other member initialises and enters the room before posting. Its enter result is
        // ignored.
        other.initIM(null);
        other.enterChatRoom(roomId, new IRemoteChatRoomEnterListener.Stub() {
            @Override
            public void onResult(int errorCode, String msg, ChatRoomInfo info) {
            }
        });
        // Type 0 carries a plain text body and type 1 a JSON body with a url field, each under its
        // own message key, k1 and k2.
        other.sendMsgToChatRoom(roomId, "前方拥堵，大家绕行吧", 0, "k1", null, null, null);
        other.sendMsgToChatRoom(roomId, "{\"url\":\"http://127.0.0.1/road.png\"}", 1, "k2", null, null, null);

        ChatRoomProxy.initIM(null);
        // Idles first so work already posted to the main looper has run before login state and the
        // UK are read.
        ShadowLooper.idleMainLooper();
        Launcher.show("chat", "logged in: " + ChatRoomProxy.isCuidLogin() + ", uk " + ChatRoomProxy.getUK());
        ChatRoomProxy.enterChatRoom(roomId, new IChatRoomEnterListener() {
            @Override
            public void onResult(int errorCode, String msg, ChatRoomInfo info) {
                Launcher.show("chat", "enter room " + roomId + ": " + errorCode + " " + msg);
                ImConfig.chatRoom = info;
            }
        });
        // ImConfig holds static state (room info, current uid, upload URL) that is filled in here
        // before the fragment is created.
        ImConfig.currentUid = ChatRoomProxy.getUK();
        UploadServer uploads = new UploadServer();
        // The upload server's URL is cleared again at the end, so later code does not see the
        // address of a stopped server.
        ImConfig.uploadUrl = uploads.getUploadUrl();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.setTitle("Chat room " + roomId);
        ChatFragment fragment = ChatFragment.newInstance("chat", null);
        // commitNow attaches the fragment synchronously, so its views exist before the next lines
        // send through it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        ChatMsg mine = ChatMsgBuilder.buildTextMsg("收到，谢谢！");
        // Idles after sending so the send has been processed before the other member replies with
        // k3.
        fragment.onSend(mine);
        ShadowLooper.idleMainLooper();
        other.sendMsgToChatRoom(roomId, "不客气", 0, "k3", null, null, null);
        ShadowLooper.idleMainLooper();
        Launcher.show("chat", "sent \"" + mine.getMsgContent() + "\": status " + mine.getStatus() + ", id " + mine.getMsgId());

        // An image of the host's own: a PNG file it writes, uploaded and then sent to the room.
        File photo = new File(app.getCacheDir(), "jam.png");
        // A 64 by 64 red bitmap saved as PNG at quality 100 gives a real file whose bytes are
        // later compared with the downloaded copy.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image message is filled in by hand: local path, sender uid, room id as contacter,
        // current time and key k-image.
        final ImageMsg image = new ImageMsg();
        image.setLocalUrl(photo.getPath());
        image.setFromUser(ImConfig.currentUid);
        image.setContacter(roomId);
        image.setMsgTime(System.currentTimeMillis());
        image.setMsgKey("k-image");
        fragment.onSend(image);
        ShadowLooper.idleMainLooper();
        // Waits until the status is no longer 1, idling the main looper on each pass. After about
        // 5 seconds it gives up, and the status printed may then still be 1.
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return image.getStatus() != 1;
            }
        });
        Launcher.show("chat", "sent image " + photo.getName() + " (" + photo.length() + " bytes): status "
                + image.getStatus() + ", id " + image.getMsgId() + ", url " + image.getRemoteUrl());

        // The other member fetches the room's newest message and downloads its image.
        final ImageMsg[] received = new ImageMsg[1];
        other.fetchChatRoomMsgRequest(roomId, 0, Long.MAX_VALUE, -1, new IRemoteFetchMsgListener.Stub() {
            @Override
            public void onResult(int errorCode, String msg, String from, int chatType, long id,
                    List<com.baidu.baidunavis.chat.aidl.ChatMsg> msgList) {
                // Casting the first entry to ImageMsg requires it to be the image just sent; any
                // other message type throws ClassCastException.
                received[0] = (ImageMsg) ChatMsgBuilder.buildMsg(msgList.get(0));
            }
        });
        final String[] download = new String[1];
        File copy = new File(app.getCacheDir(), "jam-copy.png");
        // received[0] must already be set here, so the fetch listener has to run before
        // fetchChatRoomMsgRequest returns.
        new DownloadTask(app, received[0].getRemoteUrl(), copy.getPath(), new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String localPath) {
                download[0] = "downloaded";
            }

            @Override
            public void onFailed(int errorCode) {
                download[0] = "download failed " + errorCode;
            }
        }).execute();
        // Waits until either callback has filled download[0]; progress reports are ignored.
        Launcher.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return download[0] != null;
            }
        });
        // The final flag is true only when the copy exists and its bytes equal those of the PNG
        // written earlier.
        Launcher.show("chat", "other member got image " + received[0].getMsgId() + " from " + received[0].getRemoteUrl()
                + ": " + download[0] + ", same bytes as sent: " + (copy.exists()
                && Arrays.equals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()))));

        // Walks the list's adapter and prints only ChatMsg items, labelling each by whether its
        // sender is the current uid.
        ListView list = activity.findViewById(R.id.bd_im_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChatMsg) {
                ChatMsg m = (ChatMsg) item;
                Launcher.show("chat", "row " + (m.getFromUser() == ImConfig.currentUid ? "me" : "other")
                        + " type " + m.getMsgType() + ": " + m.getMsgContent());
            }
        }
        // Saves the whole decor view. Launcher.screen lays it out at 480 by 800 only if it has no
        // width yet.
        Launcher.screen(activity.getWindow().getDecorView(), "chat_room");

        // The host leaves the screen.
        controller.pause().stop().destroy();
        Launcher.show("chat", "screen closed: " + activity.isDestroyed());
        uploads.stop();
        ImConfig.uploadUrl = null;
    }
}
