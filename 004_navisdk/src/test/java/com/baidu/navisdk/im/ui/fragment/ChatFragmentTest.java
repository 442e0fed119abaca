/*
 * Robolectric tests of ChatFragment inside a FragmentActivity, with two accounts on in-process
 * BNChatService instances in one room. The proxy side logs in the way the host would and records
 * the room and the user in ImConfig. The other account is a second bound service, used to post
 * messages into the room and to read back what the room holds. Each test opens the fragment and
 * drives sends, failures, resend, deletion, audio playback or image preview. It then checks both
 * the rows the ListView renders and the room's stored messages. Image uploads run on another
 * thread, so helpers poll the main looper with bounded sleeps.
 */
package com.baidu.navisdk.im.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.baidunavis.chat.BNChatService;
import com.baidu.baidunavis.chat.UploadServer;
import com.baidu.baidunavis.chat.aidl.IRemoteChatService;
import com.baidu.baidunavis.chat.aidl.IRemoteFetchMsgListener;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.framework.FrameworkContextProvider;
import com.baidu.navisdk.im.ChatMsgBuilder;
import com.baidu.navisdk.im.ChatRoomProxy;
import com.baidu.navisdk.im.common.ImConfig;
import com.baidu.navisdk.im.ui.material.activity.ActivityImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    private long roomId;
    /** Another member of the room, on its own account. */
    private IRemoteChatService other;
    /**
     * Kept so that tests can move the activity through pause, stop and destroy, or recreate it.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private ChatFragment fragment;
    private ListView listView;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameworkContextProvider.getInstance().setContext(app);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BNChatService.class),
                Robolectric.setupService(BNChatService.class).onBind(null));
        // The proxy's service field is static, so it is cleared before each test binds afresh.
        Field service = ChatRoomProxy.class.getDeclaredField("remoteChatService");
        service.setAccessible(true);
        service.set(null, null);
        // A new room id per test keeps rooms entered by earlier tests out of this test's history
        // and fetches.
        roomId = System.nanoTime();
        // A second binder from a separately set up service gives an account independent of the
        // proxy's; it initialises and enters the room before the proxy logs in.
        other = IRemoteChatService.Stub.asInterface(Robolectric.setupService(BNChatService.class).onBind(null));
        other.initIM(null);
        other.enterChatRoom(roomId, new com.baidu.baidunavis.chat.aidl.IRemoteChatRoomEnterListener.Stub() {
            @Override
            public void onResult(int errorCode, String msg, com.baidu.android.imsdk.chatmessage.ChatRoomInfo info) {
            }
        });
        // Logging in last means the fragment, opened later, finds ImConfig already holding the
        // room and the user.
        login();
    }

    /** As the host does: log in, enter the room and keep it and the user in ImConfig. */
    private void login() {
        ChatRoomProxy.initIM(null);
        ShadowLooper.idleMainLooper();
        ChatRoomProxy.enterChatRoom(roomId, (errorCode, msg, info) -> ImConfig.chatRoom = info);
        // The user id is read after login, from the proxy; roomContents compares senders against
        // it.
        ImConfig.currentUid = ChatRoomProxy.getUK();
    }

    private void open() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // commitNow attaches the fragment synchronously, so its views exist once the looper has
        // idled.
        fragment = ChatFragment.newInstance("chat-test", null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        listView = activity.findViewById(R.id.bd_im_listView);
    }

    private void otherSends(String content, int type) throws RemoteException {
        // The key prefix gives each message from the other account its own key; no send listener
        // is needed.
        other.sendMsgToChatRoom(roomId, content, type, "other-" + content, null, null, null);
        // Idling delivers the message to the proxy's receive listeners, and through them to an
        // open fragment.
        ShadowLooper.idleMainLooper();
    }

    /** An image message of the user's own for the room, with its local file. */
    private ImageMsg image(File file) {
        ImageMsg msg = new ImageMsg();
        msg.setLocalUrl(file.getPath());
        msg.setFromUser(ImConfig.currentUid);
        msg.setContacter(roomId);
        // Using nanoTime for the time also makes the derived key unique for each image.
        msg.setMsgTime(System.nanoTime());
        msg.setMsgKey("image-" + msg.getMsgTime());
        return msg;
    }

    /** Runs the main looper until the message is no longer sending; its upload runs on a thread. */
    private int awaitSent(ChatMsg msg) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // Status 1 means still sending. The loop polls up to 1000 times at 10 ms, about 10 s, and
        // returns whatever status is reached, 0 or 2 in these tests.
        for (int i = 0; i < 1000 && msg.getStatus() == 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return msg.getStatus();
    }

    /** The rows on screen: each one's bubble text, and its status text when shown. */
    private List<String> rows() {
        ShadowLooper.idleMainLooper();
        // Measuring and laying out at 480 by 2000 makes the ListView create its rows; without a
        // layout pass it has no children.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            // Header views come before the messages and are skipped.
            if (listView.getPositionForView(child) >= listView.getHeaderViewsCount()) {
                // Each row is taken to hold the bubble text first and the status text second; a
                // row with a visible status reads "text / status".
                TextView status = (TextView) ((ViewGroup) child).getChildAt(1);
                rows.add(((TextView) ((ViewGroup) child).getChildAt(0)).getText()
                        + (status.getVisibility() == View.VISIBLE ? " / " + status.getText() : ""));
            }
        }
        return rows;
    }

    private View row(int index) {
        rows();
        // Adding the header count to the message index gives the child for a list shown from its
        // top.
        return listView.getChildAt(index + listView.getHeaderViewsCount());
    }

    private List<String> roomContents() throws RemoteException {
        final List<String> contents = new ArrayList<>();
        // Reads the room through the other account, so the result reflects what the room stored
        // rather than the fragment's list; the tests use the list as soon as the call returns.
        other.fetchChatRoomMsgRequest(roomId, 0, Long.MAX_VALUE, 20, new IRemoteFetchMsgListener.Stub() {
            @Override
            public void onResult(int errorCode, String msg, String from, int chatType, long roomId,
                    List<com.baidu.baidunavis.chat.aidl.ChatMsg> msgList) {
                for (com.baidu.baidunavis.chat.aidl.ChatMsg m : msgList) {
                    // Each entry reads like "mine from me status 0", with the sender compared
                    // against ImConfig.currentUid.
                    contents.add(m.content + " from " + (m.fromUser == ImConfig.currentUid ? "me" : "other")
                            + " status " + m.status);
                }
            }
        });
        return contents;
    }

    @Test
    public void showsHistoryAndIncomingMessages() throws Exception {
        otherSends("one", 0);
        otherSends("two", 0);
        open();
        // History loaded on open shows the other account's earlier messages in send order.
        assertEquals(Arrays.asList("one", "two"), rows());

        otherSends("three", 0);
        // A message that arrives while the fragment is open is appended.
        assertEquals(Arrays.asList("one", "two", "three"), rows());

        // Rotation: the fragment manager recreates the fragment, which shows the room again.
        controller.recreate();
        // recreate replaces the activity, so the activity and list references are read again.
        activity = controller.get();
        listView = activity.findViewById(R.id.bd_im_listView);
        assertEquals(Arrays.asList("one", "two", "three"), rows());
    }

    @Test
    public void sentTextShowsAndReachesRoom() throws Exception {
        open();
        ChatMsg msg = ChatMsgBuilder.buildTextMsg("mine");
        // onSend adds the row and sends through the proxy; the status of the passed message object
        // is then checked.
        fragment.onSend(msg);

        assertEquals(Arrays.asList("mine"), rows());
        assertEquals(0, msg.getStatus());
        // The room holds the message from the proxy's user with status 0.
        assertEquals(Arrays.asList("mine from me status 0"), roomContents());
        // The fragment must not stop the activity from being fully destroyed.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void sentImageIsUploadedAndReachesRoom() throws Exception {
        open();
        File file = new File(activity.getCacheDir(), "shot.png");
        // The file only has to exist and have content to upload.
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ImageMsg failed = image(file);
        // Before any upload url is set, the upload fails and the message ends with status 2.
        fragment.onSend(failed);
        assertEquals(2, awaitSent(failed));

        // A local server supplies the upload url, and the image is sent again as a new message.
        UploadServer server = new UploadServer();
        ImConfig.uploadUrl = server.getUploadUrl();
        try {
            ImageMsg msg = image(file);
            fragment.onSend(msg);
            assertEquals(0, awaitSent(msg));
            // The remote url comes from the local server, so it starts with a loopback address and
            // port; the url itself is the assertion message if this fails.
            assertTrue(msg.getRemoteUrl(), msg.getRemoteUrl().startsWith("http://127.0.0.1:"));
            assertEquals(Arrays.asList(msg.getMsgContent() + " from me status 0"), roomContents());
        } finally {
            ImConfig.uploadUrl = null;
            server.stop();
        }
    }

    @Test
    public void failedSendShowsStatusAndResendDelivers() throws Exception {
        open();
        // After logout the proxy cannot send, so onSend has to mark the message as failed.
        ChatRoomProxy.logout((errorCode, account, retryAfter) -> { });
        ChatMsg msg = ChatMsgBuilder.buildTextMsg("later");
        fragment.onSend(msg);

        // The failed row shows its status text, the message has status 2 and the room holds
        // nothing.
        assertEquals(Arrays.asList("later / " + activity.getString(R.string.bd_im_msg_send_failed)), rows());
        assertEquals(2, msg.getStatus());
        assertEquals(0, roomContents().size());

        login();
        // Tapping a failed row resends it; once logged in again, the status text goes away and the
        // room gets the message with status 0.
        row(0).performClick();
        assertEquals(Arrays.asList("later"), rows());
        assertEquals(Arrays.asList("later from me status 0"), roomContents());
    }

    @Test
    public void deleteAsksThenRemovesRow() throws Exception {
        otherSends("keep", 0);
        otherSends("drop", 0);
        otherSends("first", 0);
        otherSends("last", 0);
        open();
        // Long-pressing the second row, "drop", opens a confirmation dialog whose positive button
        // deletes that message.
        row(1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bd_im_dialog_positive).performClick();
        assertEquals(Arrays.asList("keep", "first", "last"), rows());

        // Messages deleted elsewhere leave the list, two at once.
        fragment.onMessagesDeleted(Arrays.asList(((ChatMsg) fragment.adapter.getItem(2)).getMsgId(),
                ((ChatMsg) fragment.adapter.getItem(1)).getMsgId()));
        // Adapter items 2 and 1 were "last" and "first"; passing their ids out of list order still
        // leaves only "keep".
        assertEquals(Arrays.asList("keep"), rows());
    }

    @Test
    public void audioFromItsFilePlaysAndSecondTapStops() throws Exception {
        // Type 2 makes an audio row; the test then gives its item a local file to play.
        otherSends("{\"url\":\"http://127.0.0.1/voice.amr\"}", 2);
        open();
        File file = new File(activity.getCacheDir(), "voice.amr");
        Files.write(file.toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n'});
        // ShadowMediaPlayer needs media info for a data source before it can play it: a 5000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ((ChatMsg) fragment.adapter.getItem(0)).setLocalUrl(file.getPath());

        // The first tap starts playback and the row shows the playing label; the second stops it
        // and brings back the plain audio label.
        row(0).performClick();
        assertEquals(Arrays.asList(activity.getString(R.string.bd_im_msg_audio_playing)), rows());
        row(0).performClick();
        assertEquals(Arrays.asList(activity.getString(R.string.bd_im_msg_audio)), rows());
    }

    @Test
    public void tapOnImageOpensPreviewWithPaths() throws Exception {
        // Two images around one text: tapping the second image, row 2, opens the preview.
        otherSends("{\"url\":\"http://127.0.0.1/a.png\"}", 1);
        otherSends("text", 0);
        otherSends("{\"url\":\"http://127.0.0.1/b.png\"}", 1);
        open();
        row(2).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityImage.class.getName(), intent.getComponent().getClassName());
        // Only image messages go into the path list, so the tapped image is index 1 there although
        // it is row 2.
        assertEquals(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"),
                intent.getStringArrayListExtra("com.baidu.implugin.img_file_path"));
        assertEquals(1, intent.getIntExtra("com.baidu.implugin.index", -1));
    }
}
