/*
 * Robolectric tests that drive ChatRoomProxy's static API against an in-process BNChatService.
 * Each test first registers that service as the bind target and nulls the proxy's static service
 * field. A test must therefore call initIM and idle the main looper before enter, send or fetch
 * reach the service. The cases cover entering a room, sending with delivery to several receive
 * listeners, fetching typed messages, and the reply a send gets when no service is bound. Callback
 * results land in one-element arrays because lambdas can only write through effectively final
 * holders.
 */
package com.baidu.navisdk.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.baidu.android.imsdk.chatmessage.ChatRoomInfo;
import com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.mcast.IChatRoomMsgReceiveListener;
import com.baidu.baidunavis.chat.BNChatService;
import com.baidu.navisdk.framework.FrameworkContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomProxyTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FrameworkContextProvider.getInstance().setContext(app);
        // The host registers its chat service; a bind from an earlier test is dropped.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BNChatService.class),
                Robolectric.setupService(BNChatService.class).onBind(null));
        // Reflection is needed because the field is private; the last test relies on it staying
        // null.
        Field service = ChatRoomProxy.class.getDeclaredField("remoteChatService");
        service.setAccessible(true);
        service.set(null, null);
    }

    /**
     * Returns the holder, which stays -1 until the enter callback runs; the assertion right after
     * the call shows the callback has run by the time enterChatRoom returns.
     */
    private static int[] enter(long roomId) {
        ChatRoomProxy.initIM(null);
        // Idling runs queued main-thread work, such as the service connection, so the proxy has a
        // service before it enters.
        ShadowLooper.idleMainLooper();
        final int[] code = {-1};
        ChatRoomProxy.enterChatRoom(roomId, (errorCode, msg, info) -> code[0] = errorCode);
        return code;
    }

    @Test
    public void enterChatRoomAfterInitIM() {
        assertEquals(0, enter(11)[0]);
    }

    @Test
    public void sentMessageComesBackAndReachesEveryReceiver() {
        enter(12);
        final List<ChatMsg> first = new ArrayList<>();
        final List<ChatMsg> second = new ArrayList<>();
        // Two listeners on one room: both must get the echo of a sent message, so registering a
        // second must not replace the first.
        ChatRoomProxy.registerChatRoomMsgReceiveListener(12, first::addAll);
        ChatRoomProxy.registerChatRoomMsgReceiveListener(12, second::addAll);
        final ChatMsg[] sent = new ChatMsg[1];
        final int[] code = {-1};
        ChatRoomProxy.sendMsgToChatRoom(12, "hello", 0, "key-1", null, null, (errorCode, msg) -> {
            code[0] = errorCode;
            sent[0] = msg;
        });

        assertEquals(0, code[0]);
        // Status 0 marks a delivered message, and a positive id shows that the service assigned
        // one.
        assertEquals(0, sent[0].getStatus());
        assertEquals("hello", sent[0].getMsgContent());
        assertTrue(sent[0].getMsgId() > 0);
        assertEquals(1, second.size());
        assertEquals(sent[0].getMsgId(), second.get(0).getMsgId());
        assertEquals("key-1", second.get(0).getMsgKey());
        // The first listener is still called after a second one registers for the same room.
        assertEquals(1, first.size());

        // Without a listener the message still goes out, and so does a logout.
        ChatRoomProxy.sendMsgToChatRoom(12, "quiet", 0, "key-4", null, null, null);
        // The echo reaches the listener as its second entry, so a null send listener does not stop
        // delivery.
        assertEquals("quiet", second.get(1).getMsgContent());
        // logout accepts a null callback, and afterwards isCuidLogin reports false.
        ChatRoomProxy.logout(null);
        assertFalse(ChatRoomProxy.isCuidLogin());
    }

    @Test
    public void fetchReturnsTypedMessages() {
        enter(13);
        // Type 1 with a JSON body carrying a url is what fetch turns back into an ImageMsg.
        ChatRoomProxy.sendMsgToChatRoom(13, "{\"url\":\"http://127.0.0.1/a.png\"}", 1, "key-2", null, null, (errorCode, msg) -> { });
        final List<ChatMsg> fetched = new ArrayList<>();
        // The id range 0 to Long.MAX_VALUE covers every message of room 13; with the count passed
        // as -20, the test expects the single image back.
        ChatRoomProxy.fetchChatRoomMsg(13, 0, Long.MAX_VALUE, -20, new IFetchMsgByIdListener() {
            @Override
            public void onSuccess(List<ChatMsg> list) {
                fetched.addAll(list);
            }

            @Override
            public void onFailure(int errType, int errCode) {
            }
        });

        assertEquals(1, fetched.size());
        assertTrue(fetched.get(0) instanceof ImageMsg);
        // The remote url is parsed out of the JSON content sent above.
        assertEquals("http://127.0.0.1/a.png", ((ImageMsg) fetched.get(0)).getRemoteUrl());
    }

    @Test
    public void sendWithoutServiceAnswers2333WithTextMessage() {
        // No enter ran, so the proxy's static service field is still null from setUp.
        final ChatMsg[] answer = new ChatMsg[1];
        final int[] code = {-1};
        ChatRoomProxy.sendMsgToChatRoom(14, "offline", 0, "key-3", null, null, (errorCode, msg) -> {
            code[0] = errorCode;
            answer[0] = msg;
        });

        // 2333 is what a send reports with no service, and the listener still gets a message built
        // from the arguments, typed as text (0).
        assertEquals(2333, code[0]);
        assertNotNull(answer[0]);
        assertEquals(0, answer[0].getMsgType());
        assertEquals("offline", answer[0].getMsgContent());
    }
}
