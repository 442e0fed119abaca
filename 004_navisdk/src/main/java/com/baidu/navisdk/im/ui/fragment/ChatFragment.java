/*
 * Shows one chat room's messages in a pull-to-refresh list, and sends, resends, downloads,
 * displays and plays them. Callbacks from the IM SDK, the adapter, download tasks and the media
 * player post numbered messages to ChatHandler. ChatHandler then changes msgList, the list the
 * adapter draws from, and notifies the adapter. History comes from fetchMessages, which posts code
 * 10, and onFetchResult merges it by id and time. Live room messages are appended through code 4.
 * pendingSendTimes, downloadStates, playingTask and the single mediaPlayer hold the send, download
 * and playback state, and the proximity sensor picks the audio stream. Android's fragment
 * lifecycle supplies the needed call order: setArguments sets the observer key before onCreate
 * registers it, onCreate builds msgList before onCreateView hands it to the adapter, and
 * onCreateView creates sensorManager before onResume uses it.
 */
package com.baidu.navisdk.im.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.android.imsdk.account.IConnectListener;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.IFetchMsgByIdListener;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.SignleGraphicTextMsg;
import com.baidu.android.imsdk.mcast.IChatRoomMsgReceiveListener;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.im.ChatRoomProxy;
import com.baidu.navisdk.im.adapters.ChatMsgAdapter;
import com.baidu.navisdk.im.common.ImConfig;
import com.baidu.navisdk.im.manager.ChatMsgSender;
import com.baidu.navisdk.im.net.download.DownloadCallback;
import com.baidu.navisdk.im.net.download.DownloadTask;
import com.baidu.navisdk.im.net.upload.UploadManager;
import com.baidu.navisdk.im.ui.callback.FragmentCallback;
import com.baidu.navisdk.im.ui.fragment.observer.ClickObserver;
import com.baidu.navisdk.im.ui.fragment.observer.MsgObserver;
import com.baidu.navisdk.im.ui.fragment.observer.ObserverManager;
import com.baidu.navisdk.im.ui.material.activity.ActivityImage;
import com.baidu.navisdk.im.ui.material.app.ConfirmDialog;
import com.baidu.navisdk.im.ui.material.app.ToastManager;
import com.baidu.navisdk.im.ui.material.widget.listview.IMListView;
import com.baidu.navisdk.im.util.ArticleOpener;
import com.baidu.navisdk.im.util.NetUtils;
import com.baidu.navisdk.im.util.image.ImageCacheDir;
import com.baidu.navisdk.util.common.CommonLogger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Takes callbacks from the list view, the adapter, the observer manager and the proximity sensor,
 * and turns most of them into handler messages, so msgList and the adapter are changed on the
 * handler's thread.
 */
public class ChatFragment extends BaseFragment implements IMListView.ListViewListener,
        ChatMsgAdapter.ItemClickListener, MsgObserver, ChatMsgAdapter.ResendListener,
        ChatMsgAdapter.SendListener, SensorEventListener {
    /**
     * Captured in onCreate and used for the time receiver, toasts, dialogs, intents and system
     * services.
     */
    private Activity activity;
    private View rootView;

    protected IMListView listView;

    protected ChatMsgAdapter adapter;

    /**
     * Stays true until the first fetch result whose newest id is found in msgList; that first
     * result scrolls by position, and later results keep the view in place with setSelectionMove.
     */
    private boolean firstLoad = true;

    /**
     * The same list object is given to ChatMsgAdapter in initListView, so every change here must
     * be followed by notifyDataSetChanged or a code 7 message to show up.
     */
    private ArrayList<ChatMsg> msgList;

    /**
     * The one player for the fragment: created in MsgMediaTask.playAudio, and stopped, released
     * and set to null in stopPlay.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Set by playAudio and cleared by stopPlay; it is non-null only while some task is playing or
     * has just started.
     */
    private MsgMediaTask playingTask = null;

    private GestureDetector gestureDetector;

    /**
     * Holds the msgTime of each message added by onResend and not yet finished; onStatusUpdate
     * uses membership to pick between the send-status branch and the download-refresh branch.
     */
    private Set<Long> pendingSendTimes = new HashSet<>();

    /**
     * Keyed by msgId. An entry is created when a download starts (state 0), marked 2 when it
     * fails, and removed on success; retryCount limits the retries in playMedia.
     */
    private HashMap<Long, DownloadState> downloadStates = new HashMap<>();

    private FragmentCallback callback = null;
    /**
     * Starts true, so audio plays on STREAM_MUSIC until the sensor reports something near.
     */
    private boolean isFar = true;
    /**
     * The previous isFar value, starting false; onSensorChanged restarts playback only when a new
     * reading differs from it.
     */
    private boolean lastFar;

    private SensorManager sensorManager;
    private Sensor proximitySensor;

    /**
     * state is 0 while a download runs and 2 after it fails; retryCount counts the download
     * attempts made for the message.
     */
    class DownloadState {
        public int state;
        public int retryCount;
    }

    @SuppressLint("HandlerLeak")
    private static class ChatHandler extends Handler {
        private final SoftReference<ChatFragment> fragmentRef;

        private ChatHandler(ChatFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        /**
         * Merges one fetched history page into msgList. Each message goes after every entry with a
         * smaller id, or the same id and an earlier or equal time. This relies on msgList already
         * being in that order, because counting stops at the first larger entry.
         */
        private void onFetchResult(Message msg) {
            if (null != msg.obj) {
                ArrayList<ChatMsg> chatMessages = (ArrayList<ChatMsg>) msg.obj;
                long newestFetchedId = 0;
                int count = 0;
                if (null != chatMessages) {
                    for (int i = 0; i < chatMessages.size(); i++) {
                        ChatMsg m = chatMessages.get(i);
                        // An image message that comes back with status 1 is passed to
                        // ChatMsgSender.uploadImage before it is merged.
                        if (m.getMsgType() == 1 && m.getStatus() == 1) {
                            ChatMsgSender.getInstance(fragmentRef.get().getContext()).uploadImage((ImageMsg) m);
                        }
                        // Reset for each message; it ends as the number of leading msgList entries
                        // that sort before m, which is m's insert index.
                        count = 0;
                        // Fetched messages with id 0 are not merged. For example, with msgList ids
                        // [5, 7, 9] and m id 8, the loop counts 5 and 7, stops at 9, and count
                        // becomes 2.
                        if (0 != m.getMsgId()) {
                            for (ChatMsg existing : fragmentRef.get().msgList) {
                                //按消息ID和时间找到插入位置
                                if ((m.getMsgId() > existing.getMsgId()) || (m.getMsgId() == existing.getMsgId() && m.getMsgTime() >= existing.getMsgTime())) {
                                    count++;
                                } else {
                                    break;
                                }

                            }
                            if (-1 != count) {
                                // addNewMessage returns 0 both for an insert and for a duplicate,
                                // so newestFetchedId also covers messages that were already
                                // present; only the three filtered types return -1.
                                if (0 == fragmentRef.get().addNewMessage(count, m, 10)) {
                                    newestFetchedId = (newestFetchedId < m.getMsgId() ? m.getMsgId() : newestFetchedId);
                                }
                            }
                        }
                    }
                }
                //下面跳到最新拉取的位置
                count = 0;
                // count becomes the msgList index of the newest merged id. When no message
                // returned 0, newestFetchedId stays 0 and normally matches nothing, so there is no
                // notify and no scroll.
                boolean found = false;
                for (ChatMsg existing : fragmentRef.get().msgList) {
                    if (newestFetchedId == existing.getMsgId()) {
                        found = true;
                        break;
                    }
                    count++;
                }
                if (found) {
                    // On the first load, scrollToPosition posts code 15 behind the notify, so the
                    // selection uses the new item count.
                    if (fragmentRef.get().firstLoad) {
                        fragmentRef.get().adapter.notifyDataSetChanged();
                        fragmentRef.get().scrollToPosition(count);
                        fragmentRef.get().firstLoad = false;
                        return;
                    }
                    fragmentRef.get().adapter.notifyDataSetChanged();
                    fragmentRef.get().listView.setSelectionMove(count);
                }
            }
        }

        /**
         * Code 3 sends the message again under the fragment's observer key. msgList is not touched
         * here; onResend has already posted a code 5 update for it.
         */
        private void onResend(Message msg) {
            if (null != msg.obj) {
                ChatMsg newMsg = (ChatMsg) msg.obj;
                ChatMsgSender.getInstance(fragmentRef.get().getContext()).sendMsg(newMsg, fragmentRef.get()
                        .observerKey);

            }
        }

        /**
         * Code 2 appends the message, scrolls to it, and only then stamps category 4 and the room
         * id as contacter before sending. Code 1 sends without those two setters.
         */
        private void onNewMessage(Message msg) {
            if (null != msg.obj) {
                ChatMsg newMsg = (ChatMsg) msg.obj;
                fragmentRef.get().msgList.add(newMsg);
                fragmentRef.get().adapter.notifyDataSetChanged();
                fragmentRef.get().scrollToLast();

                newMsg.setCategory(4);
                newMsg.setContacter(ImConfig.chatRoom.roomId);
                ChatMsgSender.getInstance(fragmentRef.get().getContext()).sendMsg(newMsg, fragmentRef.get()
                        .observerKey);
            }
        }

        /**
         * Code 5. Messages are found by msgTime. arg1 carries the ImageMsg progress captured when
         * the message was posted, and it is written back here before the lookup.
         */
        private void onStatusUpdate(Message msg) {
            if (null != msg.obj) {
                ChatMsg chatMsg = (ChatMsg) msg.obj;
                if (chatMsg instanceof ImageMsg) {
                    ((ImageMsg) chatMsg).setProgress(msg.arg1);
                }
                int msgIndex = fragmentRef.get().findMsgIndex(chatMsg);
                if (msgIndex != -1) {
                    // Only resent messages are in the set. Every other update, such as download
                    // progress, takes the else branch and redraws one visible row.
                    if (fragmentRef.get().pendingSendTimes.contains(chatMsg.getMsgTime())) {
                        // 处理sendMsg 和  ImgUpload 等使用的状体回掉
                        if (chatMsg.getStatus() == 0) {
                            // 发送成功的数据应该重新插入到有序数据中
                            int index = fragmentRef.get().findMsgIndex(chatMsg);
                            // On success the message moves to the end of the list: [A, B(sending),
                            // C] becomes [A, C, B]. If the last entry already has B's msgId, B is
                            // only removed.
                            fragmentRef.get().msgList.remove(index);
                            if (fragmentRef.get().msgList.size() > 0) {
                                ChatMsg last = fragmentRef.get().msgList.get
                                        (fragmentRef.get().msgList.size() - 1);
                                // 末尾已是同一条消息时不再重复添加
                                if (last.getMsgId() != chatMsg.getMsgId()) {
                                    fragmentRef.get().msgList.add(chatMsg);
                                }
                            } else {
                                fragmentRef.get().msgList.add(chatMsg);
                            }
                            fragmentRef.get().pendingSendTimes.remove(chatMsg.getMsgTime());
                        } else if (chatMsg.getStatus() == 2) {
                            // 发送失败的数据应该保持索引不变
                            fragmentRef.get().msgList.set(msgIndex, chatMsg);
                            fragmentRef.get().pendingSendTimes.remove(chatMsg.getMsgTime());
                        } else {
                            // 发送中的数据也应该保持索引不变，这样可以调用Notify更新Item
                            fragmentRef.get().msgList.set(fragmentRef.get().findMsgIndex(chatMsg),
                                    chatMsg);
                        }
                        fragmentRef.get().adapter.notifyDataSetChanged();
                    } else {
                        // 处理Download mp3 和 Image 等下载的回调
                        int id = fragmentRef.get().findMsgIndex(chatMsg);
                        fragmentRef.get().msgList.set(id, chatMsg);
                        // Visible positions count the list header, so one is subtracted to get
                        // msgList indexes.
                        int firstVisible = fragmentRef.get().listView.getFirstVisiblePosition() - 1;
                        if (firstVisible < 0) {
                            firstVisible = 0;
                        }
                        int lastVisible = fragmentRef.get().listView.getLastVisiblePosition() - 1;
                        if (lastVisible < firstVisible) {
                            lastVisible = firstVisible;
                        }
                        // Only rows on screen are redrawn, one view at a time through
                        // refreshItemView, with no full notify.
                        if (id >= firstVisible && id <= lastVisible) {
                            int index = id - firstVisible;
                            // 如果已经插入了头部ITEM，则需要调整index，加上一个头部，
                            int headViewCount = fragmentRef.get().listView.getHeaderViewsCount() -
                                    fragmentRef.get().listView.getFirstVisiblePosition();
                            if (headViewCount >= 1) {
                                index += 1;
                            }
                            View v = fragmentRef.get().listView.getChildAt(index);
                            fragmentRef.get().adapter.refreshItemView(v, id);
                        }
                    }
                }
            }

        }

        private void onMessagesReceived(Message msg) {
            // Read before the insert, so the list follows new messages only when the user was
            // already at the bottom.
            boolean isAtBottom = fragmentRef.get().listView.isAtBottom();
            if (null != msg.obj) {
                ArrayList<ChatMsg> chatMsgList = (ArrayList<ChatMsg>) msg.obj;
                for (int i = 0; i < chatMsgList.size(); i++) {
                    // count ends as msgList.size() when the id is new, which appends the message,
                    // or as -1 when the id exists. For example, with ids [3, 4], incoming 4 gives
                    // -1 and incoming 6 gives 2.
                    int count = 0;
                    ChatMsg chatMsg = chatMsgList.get(i);
                    for (ChatMsg existing : fragmentRef.get().msgList) {
                        if (chatMsg.getMsgId() == existing.getMsgId()) {
                            count = -1;
                            break;
                        }
                        count++;
                    }
                    // Type 4 also makes addNewMessage drop a message whose non-empty msgKey
                    // matches an existing entry.
                    fragmentRef.get().addNewMessage(count, chatMsg, 4);
                }
                fragmentRef.get().adapter.notifyDataSetChanged();
                if (isAtBottom) {
                    fragmentRef.get().scrollToLast();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null == fragmentRef.get()) {
                return;
            }
            // Any exception thrown by a case is caught and logged, so one bad message ends only
            // its own case and the handler keeps running.
            try {
                switch (msg.what) {
                    case 1:
                        // Code 1 is posted by onSend for non-text messages while the network is
                        // up.
                        if (msg.obj != null) {
                            ChatMsg newMsg = (ChatMsg) msg.obj;
                            fragmentRef.get().msgList.add(newMsg);
                            fragmentRef.get().adapter.notifyDataSetChanged();
                            //直接移动到底部
                            fragmentRef.get().scrollToLast();

                            //将消息返回，发送聊天室
                            ChatMsgSender.getInstance(fragmentRef.get().getContext()).sendMsg(newMsg, fragmentRef
                                    .get().observerKey);
                        }
                        break;
                    case 2:
                        onNewMessage(msg);
                        break;
                    case 3:
                        onResend(msg);
                        break;
                    case 4:
                        onMessagesReceived(msg);
                        break;
                    case 5:
                        onStatusUpdate(msg);
                        break;
                    case 6:
                        fragmentRef.get().msgList.clear();
                        fragmentRef.get().adapter.notifyDataSetChanged();
                        break;
                    // Code 7 is what notifyAdapterChanged posts, so callbacks from other code
                    // paths get a redraw on this thread.
                    case 7:
                        if (fragmentRef.get().adapter != null) {
                            fragmentRef.get().adapter.notifyDataSetChanged();
                        }
                        break;
                    // Codes 8 and 9 come from playAudio and stopPlay, with the playing row's view
                    // as obj.
                    case 8:
                        if (msg.obj != null) {
                            fragmentRef.get().adapter.onPlayStarted(msg.obj);
                        }
                        break;
                    case 9:
                        if (msg.obj != null) {
                            fragmentRef.get().adapter.onPlayStopped(msg.obj);
                        }
                        break;
                    case 10:
                        onFetchResult(msg);
                        break;
                    case 11:
                        if (msg.obj != null) {
                            ArrayList<ChatMsg> chatMsgList = (ArrayList<ChatMsg>) msg.obj;
                            if (chatMsgList == null) {
                                fragmentRef.get().listView.setPullRefreshEnable(false);
                            }
                            if (chatMsgList != null) {
                                // 把拉取的消息反排序，并插入头部或者尾部
                                Collections.reverse(chatMsgList);
                                if (msg.arg1 == 1) {
                                    fragmentRef.get().msgList.addAll(chatMsgList);
                                } else {
                                    fragmentRef.get().msgList.addAll(0, chatMsgList);
                                }
                                fragmentRef.get().adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    // Code 12 comes from showToast and shows obj as text for 1500 ms.
                    case 12:
                        if (msg.obj != null) {
                            ToastManager.getInstance().show(fragmentRef.get().activity, 0, (String)
                                    msg.obj, 1500);
                        }
                        break;
                    // Code 13 comes from showAudioToast, which onSensorChanged calls when it
                    // switches to isFar true.
                    case 13:
                        ToastManager.getInstance().show(fragmentRef.get().activity,
                                R.drawable.bd_im_speck_high, fragmentRef.get().activity.getString
                                        (R.string.bd_im_listview_toast_audio), 3000);
                        break;
                    // Code 15 is posted by scrollToLast and scrollToPosition; arg1 is the position
                    // to select.
                    case 15:
                        if (fragmentRef.get().listView != null)
                            fragmentRef.get().listView.setSelection(msg.arg1);
                        break;
                    case 30:
                        // Code 30 marks every entry sharing obj's sendMsgId as status 0.
                        fragmentRef.get().updateMsgStatus((ChatMsg) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.e("ChatFragment", "handleMessage " + msg.what, e);
            }
        }
    }

    // 应对拉取历史数据的Task
    private static class RefreshTask implements Runnable {
        /**
         * Posted by onRefresh; it loads the page older than the current first message and only
         * prints exceptions.
         */
        private final SoftReference<ChatFragment> fragmentRef;

        private RefreshTask(ChatFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void run() {
            ChatFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            try {
                fragment.fetchMessages(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created in onCreate; each posting helper below depends on onCreate having run.
     */
    private ChatHandler msgHandler;

    /**
     * Stays "" unless a "key" argument is set. It is registered with ObserverManager and passed
     * with every send and upload.
     */
    private String observerKey = "";

    /**
     * setArguments is overridden, so observerKey is filled as soon as the bundle is attached,
     * before onCreate.
     */
    public static ChatFragment newInstance(String key, FragmentCallback callback) {
        ChatFragment fragment = new ChatFragment(callback);
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The callback is passed on to ChatMsgAdapter in initListView; the no-argument constructor
     * leaves it null.
     */
    public ChatFragment(FragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Used by the fragment manager when it recreates the fragment, for example after rotation;
     * the key comes back through setArguments, and there is no callback.
     */
    public ChatFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A bundle without "key" gives an empty key.
            observerKey = args.getString("key", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The observer is registered before msgHandler exists, two lines down.
        ObserverManager.getInstance().register(observerKey, this);
        msgList = new ArrayList<>();
        msgHandler = new ChatHandler(this);
        // 初始化，清空状态
        msgList.clear();
        downloadStates.clear();
        pendingSendTimes.clear();
        // Registered on the activity here and unregistered in onDestroy.
        registerTimeReceiver();
    }

    private void fetchMessages(boolean more) {
        // The lower bound is always 0. The upper bound is Long.MAX_VALUE for the first load or an
        // empty list; otherwise it is one below the oldest id, so an oldest id of 100 gives 99.
        long begin = 0;
        long endidx = Long.MAX_VALUE;

        // 拉取消息的范围
        if (more && msgList.size() > 0) {
            endidx = msgList.get(0).getMsgId() - 1;
        }
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("拉取消息, pull:" + more + " begin:" + begin + " endTime:" + endidx);
        }
        // The fixed count argument -20 is passed as is. Success posts code 10 with the list, which
        // may be null; failure is only logged.
        ChatRoomProxy.fetchChatRoomMsg(ImConfig.chatRoom.roomId, begin, endidx, -20, new IFetchMsgByIdListener() {
            @Override
            public void onSuccess(List<ChatMsg> list) {
                if (list != null) {
                    if (CommonLogger.IMLog.isEnabled()) {
                        CommonLogger.IMLog.e("fetch message success =  " + list);
                    }
                }
                Message msg = msgHandler.obtainMessage(10);
                msg.obj = list;
                msg.sendToTarget();
            }

            @Override
            public void onFailure(int errType, int errCode) {
                if (CommonLogger.IMLog.isEnabled()) {
                    CommonLogger.IMLog.e("fetch message fail: errCode" + errCode);
                }
            }
        });
    }

    /**
     * Any system time change redraws every row. The receiver is registered in onCreate, before the
     * adapter is built in onCreateView.
     */
    private BroadcastReceiver timeSetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        activity.registerReceiver(timeSetReceiver, filter);
    }

    private void unregisterTimeReceiver() {
        try {
            // An exception here, for example when the receiver is not registered, is logged and
            // swallowed.
            activity.unregisterReceiver(timeSetReceiver);
        } catch (Exception e) {
            LogUtils.e("ChatFragment", "UnregisterTimeFormat :", e);
        }
    }

    private void initSensor(){
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a proximity sensor.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListView(View view) {
        // The detector only watches taps and scrolls over the list, and gestureListener passes
        // them to the observer manager's observers.
        gestureDetector = new GestureDetector(activity, gestureListener);
        listView = view.findViewById(R.id.bd_im_listView);
        adapter = new ChatMsgAdapter(activity, msgList, this, this, this, callback);
        listView.setPullRefreshEnable(true);
        //设置listview的监听器，监听下拉刷新事件
        listView.setIMListViewListener(this);
        listView.setAdapter(adapter);
        //屏蔽Android原所自带的LISTVIEW背景高亮
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // TRANSCRIPT_MODE_NORMAL makes ListView scroll to new items only when its last item is
        // already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将手势传递给界面的手势监听器，这只为了监听消息区上滑和下滑的手势，这里监听的主要是滑动事件
                gestureDetector.onTouchEvent(event);
                // Returning false leaves scrolling and item clicks to the ListView.
                return false;
            }
        });
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bd_im_chat_fragment_chat, null);
        initListView(rootView);

        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("注册长连接监听");
        }

        // Paired with unregisterConnectListener in onDestroy; the listener's callbacks are empty.
        ChatRoomProxy.registerConnectListener(connectListener);

        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("注册聊天室消息监听");
        }

        // Live room messages arrive through roomMsgListener and are merged by code 4.
        ChatRoomProxy.registerChatRoomMsgReceiveListener(ImConfig.chatRoom.roomId, roomMsgListener);

        // The initial fetch (more false) takes the newest page; its result is what clears
        // firstLoad.
        fetchMessages(false);

        // sensorManager is set here, so onResume and onPause depend on the view having been
        // created.
        initSensor();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("ChatFragment onResume");
        }
        // Readings are received only between onResume and onPause.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("onPause");
        }
        // Playback stops when the fragment pauses, and the proximity sensor is listened to only
        // while it is resumed.
        onStopPlayback();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("ChatFragment onDestroy");
            CommonLogger.IMLog.e("反注册聊天室监听");
        }
        // Undoes each registration made in onCreate and onCreateView, using the same key and
        // listener objects.
        ObserverManager.getInstance().unregister(observerKey);
        unregisterTimeReceiver();
        ChatRoomProxy.unregisterConnectListener(connectListener);
        ChatRoomProxy.unregisterChatRoomMsgReceiveListener(ImConfig.chatRoom.roomId, roomMsgListener);
    }

    /**
     * 根据消息时间返回 msgList 列表中的索引位置
     *
     * @param msg 消息
     * @return 索引。-1 代表未找到
     */
    private int findMsgIndex(ChatMsg msg) {
        // Scans from the end, so when two entries share a msgTime the later one is returned.
        for (int i = msgList.size() - 1; i >= 0; --i) {
            if (msg.getMsgTime() == msgList.get(i).getMsgTime()) {
                return i;
            }
        }
        return -1;
    }

    private void playMedia(ChatMsg msg, View view, int position, boolean autoOpen) {
        // A different message that is playing is stopped first; msgTime is the identity used here.
        if (playingTask != null && playingTask.msg.getMsgTime() != msg.getMsgTime()) {
            playingTask.stopPlay();
        }
        File file = new File(msg.getLocalUrl());
        boolean isSend = msg.getFromUser() == ImConfig.currentUid;
        // Audio sent by the current user that is still on disk toggles: it starts if nothing is
        // playing, and otherwise stops the current playback, so a second tap on it stops it.
        if (file.exists() && isSend) {
            if (playingTask == null) {
                MsgMediaTask task = new MsgMediaTask(msg, view, autoOpen);
                playingTask = task;
                task.playAudio(msg.getLocalUrl());
            } else {
                playingTask.stopPlay();
            }
            return;
        }
        //如果下载异常
        if (downloadStates.containsKey(msg.getMsgId()) && downloadStates.get(msg.getMsgId()).state == 2) {
            DownloadState state = downloadStates.get(msg.getMsgId());
            //重试3次，如果3次都失败，则不再调用
            if (state.retryCount < 3) {
                MsgMediaTask task = new MsgMediaTask(msg, view, autoOpen);
                state.retryCount++;
                downloadStates.put(msg.getMsgId(), state);
                task.startLoad();
            }
        } else {
            //更新音频点击状态
            if (msg.getMsgType() == 2 && position >= 0 && position < msgList.size()) {
                ChatMsgManager.markMsgClicked(activity.getApplicationContext(), msg);
                msgList.get(position).setMsgReaded(1);
            }

            new MsgMediaTask(msg, view, autoOpen).startLoad();
        }
    }

    /**
     * Posted after any pending notify, with the index taken when posting.
     */
    private void scrollToLast() {
        Message msg = msgHandler.obtainMessage(15);
        // The index is taken when posting, so an empty list posts -1.
        msg.arg1 = msgList.size() - 1;
        msg.sendToTarget();
    }

    private void scrollToPosition(int position) {
        Message msg = msgHandler.obtainMessage(15);
        msg.arg1 = position;
        msg.sendToTarget();
    }

    private void notifyAdapterChanged() {
        // Lets download and player callbacks trigger a full redraw through the handler instead of
        // touching the adapter directly.
        msgHandler.obtainMessage(7).sendToTarget();
    }

    private void sendHandlerMessage(int msgId, ChatMsg msg) {
        Message m = msgHandler.obtainMessage(msgId);
        m.obj = msg;
        if (msg instanceof ImageMsg) {
            // Progress is copied into arg1 now, and onStatusUpdate writes it back into the
            // message.
            m.arg1 = ((ImageMsg) msg).getProgress();
        }
        m.sendToTarget();
    }

    private void showToast(String text) {
        Message msg = msgHandler.obtainMessage(12);
        msg.obj = text;
        msg.sendToTarget();
    }

    private void showAudioToast() {
        msgHandler.obtainMessage(13).sendToTarget();
    }

    /**
     * 用于统一点击到item的响应
     */
    class MsgMediaTask implements DownloadCallback, MediaPlayer.OnCompletionListener {
        private ChatMsg msg;

        private View itemView;

        private boolean autoOpen;

        private String localPath;

        MsgMediaTask(ChatMsg msg, View itemView, boolean autoOpen) {
            this.msg = msg;
            this.itemView = itemView;
            this.autoOpen = autoOpen;
        }

        public void startLoad() {
            String url = null;
            if (msg.getMsgType() == 2) {
                String audio = msg.getLocalUrl();
                // Audio with an existing local file plays at once, and localPath stays null.
                if (!TextUtils.isEmpty(audio) && new File(audio).exists()) {
                    onSuccess(audio);
                    return;
                }
                File cacheDir = ImageCacheDir.getDirectory();
                // The cache path is the cache directory plus the msgId. It is set only for a
                // nonzero id and a remote URL longer than 6 characters; otherwise localPath stays
                // null and the load fails.
                if (cacheDir != null && msg.getMsgId() != 0 && ((AudioMsg) msg).getRemoteUrl().length() > 6) {
                    localPath = cacheDir.getAbsolutePath() + File.separator + msg.getMsgId();
                }
                url = ((AudioMsg) msg).getRemoteUrl();
            } else if (msg.getMsgType() == 1) {
                File cacheDir = ImageCacheDir.getDirectory();
                if (cacheDir != null && msg.getMsgId() != 0 && ((ImageMsg) msg).getRemoteUrl().length() > 6) {
                    localPath = cacheDir.getAbsolutePath() + File.separator + msg.getMsgId();
                }
                url = ((ImageMsg) msg).getRemoteUrl();
            }
            if (!TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                if (file.exists()) {
                    onSuccess(localPath);
                } else {
                    DownloadState state = new DownloadState();
                    state.state = 0;
                    // A retry keeps the count that playMedia raised, so the limit of three holds.
                    state.retryCount = downloadStates.containsKey(msg.getMsgId())
                            ? downloadStates.get(msg.getMsgId()).retryCount : 1;
                    downloadStates.put(msg.getMsgId(), state);
                    // The download's result comes back through onProgress, onSuccess and onFailed
                    // on this task.
                    new DownloadTask(activity.getApplicationContext(), url, localPath, this).execute();
                }
            } else {
                // Reached for any message type other than 1 or 2, and when no cache path was set.
                onFailed(-1);
            }

        }

        @Override
        public void onFailed(int errorCode) {
            // A null localPath means there was no download target, so only the cannot-pick toast
            // shows.
            if (localPath == null) {
                showToast(activity.getString(R.string.bd_im_can_not_pick_this_file));
            } else {
                showToast(activity.getString(R.string.bd_im_download_failure));
                // A partly written file is deleted so the next attempt does not treat it as
                // complete.
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();
                }
                if (msg instanceof ImageMsg) {
                    ((ImageMsg) msg).setProgress(0);
                }
                // retryCount is kept, and only the state is set to failed; playMedia reads both.
                if (downloadStates.containsKey(msg.getMsgId())) {
                    DownloadState state = downloadStates.get(msg.getMsgId());
                    state.state = 2;
                } else {
                    DownloadState state = new DownloadState();
                    state.state = 2;
                    state.retryCount = 1;
                    downloadStates.put(msg.getMsgId(), state);
                }
                // Only received messages get status 2.
                if (msg.getFromUser() != ImConfig.currentUid) {
                    msg.setStatus(2);
                }
                notifyAdapterChanged();
            }
        }

        @Override
        public void onProgress(int progress) {
            // Only image messages track progress; audio downloads show none.
            if (msg instanceof ImageMsg) {
                ((ImageMsg) msg).setProgress(progress);
                notifyAdapterChanged();
            }
        }

        @Override
        public void onSuccess(String filePath) {
            // Clearing the entry gives a later failure a fresh retry count.
            downloadStates.remove(msg.getMsgId());
            if (msg.getMsgType() == 1) {
                // Images open in ActivityImage only when the tap asked for autoOpen.
                if (autoOpen) {
                    Intent intent = new Intent(activity, ActivityImage.class);
                    intent.putExtra("com.baidu.implugin.img_file_path", filePath);
                    startActivity(intent);
                }
            } else if (msg.getMsgType() == 2) {
                if (playingTask == null) {
                    playAudio(filePath);
                } else {
                    // Compares cache paths: tapping the audio that is playing just stops it, and
                    // tapping another stops the first and plays the new one. localPath stays null
                    // for audio played straight from its local file.
                    boolean startNew = !TextUtils.equals(playingTask.localPath, localPath);
                    playingTask.stopPlay();
                    if (startNew) {
                        playAudio(filePath);
                    }
                }
            }
        }

        public void playAudio(String path) {
            // Set before the player is built so stopPlay and onSensorChanged can find this task.
            playingTask = this;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setDataSource(path);
                // The stream is fixed when playback starts, which is why onSensorChanged restarts
                // playback to change it.
                if (isFar) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
                // prepare runs synchronously on the calling thread; code 8 is posted only after
                // start succeeds.
                mediaPlayer.prepare();
                mediaPlayer.start();
                Message msg = msgHandler.obtainMessage(8);
                msg.obj = itemView;
                msg.sendToTarget();
            } catch (IOException e) {
                Log.e("ChatFragment", "startAudioPlay", e);
            }
        }

        /**
         * There is one fragment-wide player.
         */
        public void stopPlay() {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playingTask = null;
                // Code 9 carries this task's item view, so the adapter can reset that row.
                Message msg = msgHandler.obtainMessage(9);
                msg.obj = itemView;
                msg.sendToTarget();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // When a clip finishes, the shared player is released and playingTask cleared, the
            // same as a manual stop.
            stopPlay();
        }
    }

    @Override
    public void onRefresh() {
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("ChatFragment onRefresh");
        }
        // The fetch is posted to the handler instead of run inside the list's callback.
        msgHandler.post(new RefreshTask(this));
    }

    @Override
    public void onResend(ChatMsg msg) {
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("ChatFragment onReSendMessage");
        }
        // Marks the message for resend and sets status 1, which keeps its index when the posted
        // code 5 update runs. On the handler's thread that update runs after this method returns,
        // by which time the msgTime is in pendingSendTimes.
        msg.setReSend();
        msg.setStatus(1);
        onMsgUpdated(msg);
        pendingSendTimes.add(msg.getMsgTime());
        if (NetUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Image and audio messages go through UploadManager with the observer key; every other
            // type, and every type when offline, is resent through code 3.
            if (msg.getMsgType() == 1 || msg.getMsgType() == 2) {
                UploadManager.getInstance(activity.getApplicationContext()).upload(msg, observerKey);
            } else {
                sendHandlerMessage(3, msg);
            }
            onScrollToLast();
        } else {
            sendHandlerMessage(3, msg);
        }
    }

    @Override
    public void onSend(ChatMsg msg) {
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("send:" + msg.toString());
        }
        if (NetUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Text (type 0), and any type while offline, uses code 2, which sets category and
            // contacter before sending; other types use code 1.
            if (msg.getMsgType() == 0) {
                sendHandlerMessage(2, msg);
            } else {
                sendHandlerMessage(1, msg);
            }
        } else {
            sendHandlerMessage(2, msg);
        }
    }

    @Override
    public void onMessagesDeleted(List<Long> msgIdList) {
        for (int i = 0; i < msgIdList.size(); i++) {
            // Each id removes at most one entry, searching from the end, and that entry is also
            // deleted through ChatMsgManager.
            for (int j = msgList.size() - 1; j >= 0; j--) {
                if (msgList.get(j).getMsgId() == msgIdList.get(i)) {
                    ChatMsg msg = msgList.remove(j);
                    ChatMsgManager.deleteMsg(activity.getApplicationContext(), msg);
                    break;
                }
            }
        }
        // The list changes directly here and is redrawn through code 7.
        notifyAdapterChanged();
    }

    /**
     * 弹出确认框，确认后删除指定位置的消息
     */
    @Override
    public void onDeleteRequested(final int position) {
        String alertTitle = getResources().getString(R.string.bd_im_alertdialog_title);
        String msg = getResources().getString(R.string.bd_im_alertdialog_tip);
        String positive = getResources().getString(R.string.bd_im_user_zhida_ensure);
        String negative = getResources().getString(R.string.bd_im_user_zhida_cancel);
        final ConfirmDialog dialog = new ConfirmDialog(activity, alertTitle, msg,
                positive, negative);
        dialog.show();
        dialog.setButtons(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.close();
                // The position is checked when the user confirms, since msgList may have changed
                // while the dialog was open.
                if (position < 0 || position >= msgList.size()) {
                    showToast(activity.getString(R.string.bd_im_alertdialog_error));
                    return;
                }
                ChatMsg msg = msgList.remove(position);
                ChatMsgManager.deleteMsg(activity.getApplicationContext(), msg);
                // Playback is stopped only when the deleted message, matched by msgId, is the one
                // playing.
                if (playingTask != null && playingTask.msg.getMsgId() == msg.getMsgId()) {
                    playingTask.stopPlay();
                }
                notifyAdapterChanged();
            }
        });
    }

    @Override
    public void onStopPlayback() {
        // Also called from onPause, so audio never continues after the fragment pauses.
        if (playingTask != null) {
            playingTask.stopPlay();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(View view, int position, boolean autoOpen) {
        ChatMsg msg = null;
        // An out-of-range position is ignored.
        if (position >= 0 && position < msgList.size()) {
            msg = msgList.get(position);
        }
        if (msg == null) {
            return;
        }
        switch (msg.getMsgType()) {
            case 1:
                try {
                    Intent intent = new Intent(activity, ActivityImage.class);
                    int current = 0;
                    ArrayList<String> filePaths = new ArrayList<>();
                    for (int i = 0; i < msgList.size(); i++) {
                        ChatMsg item = msgList.get(i);
                        if (item.getMsgType() == 1) {
                            File file = new File(item.getLocalUrl());
                            if (file.exists()) {
                                filePaths.add("file://" + ((ImageMsg) item).getLocalUrl());
                            } else {
                                filePaths.add(((ImageMsg) item).getRemoteUrl());
                            }
                            if (i == position) {
                                current = filePaths.size() - 1;
                            }
                        }
                    }
                    intent.putExtra("com.baidu.implugin.index", current);
                    intent.putStringArrayListExtra("com.baidu.implugin.img_file_path",
                            filePaths);
                    if (activity != null) {
                        activity.startActivity(intent);
                    }

                } catch (Exception e) {
                    LogUtils.i("ChatFragment", e.getMessage());
                }
                break;
            case 2:
                playMedia(msg, view, position, autoOpen);
                break;
            case 8:
                SignleGraphicTextMsg signleGraphicTextMsg = (SignleGraphicTextMsg) msg;
                String articleUrl = signleGraphicTextMsg.getArticleUrl();
                String commandUrl = signleGraphicTextMsg.getCommandUrl();
                // A command URL is used before the article URL; with neither set, nothing opens.
                if (!TextUtils.isEmpty(commandUrl)) {

                    LogUtils.i("ChatFragment", "load share command ");
                    Uri uri = Uri.parse(commandUrl);
                    ArticleOpener.open(activity, uri);
                } else if (!TextUtils.isEmpty(articleUrl)) {
                    ArticleOpener.open(activity, articleUrl, false);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onMsgUpdated(ChatMsg msg) {
        // Goes through code 5, so onStatusUpdate applies the change on the handler's thread.
        sendHandlerMessage(5, msg);
    }

    @Override
    public void onScrollToLast() {
        scrollToLast();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * A reading below the maximum range sets isFar false, which plays on STREAM_VOICE_CALL. Any
     * other reading sets it true, which plays on STREAM_MUSIC.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is the distance reading.
        if (sensorEvent.values[0] < proximitySensor.getMaximumRange()) {
            isFar = false;
        } else {
            isFar = true;
        }

        // If the value flips during playback, the same message restarts so the new stream type
        // takes effect. Position -1 makes playMedia skip the read marking, and the toast shows
        // only when switching to isFar true.
        if (playingTask != null && lastFar != isFar) {
            ChatMsg msg = playingTask.msg;
            View view = playingTask.itemView;
            boolean autoOpen = playingTask.autoOpen;
            playingTask.stopPlay();
            playMedia(msg, view, -1, autoOpen);
            if (isFar) {
                showAudioToast();
            }
        }

        // Saved after the check, so each change restarts playback once.
        lastFar = isFar;
    }

    /**
     * Every callback is empty; the listener is registered and unregistered as a pair.
     */
    private final IConnectListener connectListener = new IConnectListener() {

        @Override
        public void onDisconnect(int errCode) {
        }

        @Override
        public void onConnectSuccessed() {
        }

        @Override
        public void onConnectFailed(int errCode) {
        }
    };

    private final IChatRoomMsgReceiveListener roomMsgListener = new IChatRoomMsgReceiveListener() {
        // 返回聊天室消息
        @Override
        public void onReceivedChatRoomMsgs(List<ChatMsg> list) {
            if (CommonLogger.IMLog.isEnabled()) {
                CommonLogger.IMLog.e("onReceivedChatRoomMsgs : " + list.toString());
            }

            // 收到消息后，通知消息有更新
            Message msg = msgHandler.obtainMessage(4);
            msg.obj = list;
            msg.sendToTarget();
        }
    };

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // A confirmed single tap on the list notifies the click observer.
            ClickObserver observer = ObserverManager.getInstance().getClickObserver();
            if (observer != null) {
                observer.onClick();
            }
            return super.onSingleTapConfirmed(motionEvent);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // The scroll observer is told on every scroll event; the click observer is told too
            // when the vertical step is over 10 pixels.
            ClickObserver observer = ObserverManager.getInstance().getScrollObserver();
            if (observer != null) {
                observer.onClick();
            }

            if (Math.abs(dy) > 10) {
                observer = ObserverManager.getInstance().getClickObserver();
                if (observer != null) {
                    observer.onClick();
                }
            }
            // Returning false leaves the scroll to the ListView.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return super.onDown(motionEvent);
        }
    };

    /**
     * 根据需要插入内存中
     * @param position 消息数组的位置，-1代表不需要回插
     * @param msg 消息内容
     * @param type 消息来源，4 为接收，10 为拉取
     * @return -1 代表未处理，0 代表已处理
     */
    private int addNewMessage(int position, ChatMsg msg, int type) {
        LogUtils.d("ChatFragment", "AAA " + position + "  "
                        + msg.getMsgId());
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("addNewMsg errorCode:" + position + "  " + msg.getMsgId());
        }
        if (position == -1) {
            return -1;
        }

        // Message types 1012, 101 and 102 are never inserted and return -1.
        if (msg.getMsgType() == 1012 || msg.getMsgType() == 101
                || msg.getMsgType() == 102) {
            return -1;
        }
        LogUtils.d(" ", "STAR receive star notice message " + msg.toString());
        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("STAR receive star notice message " + msg.toString());
        }
        switch (type) {
            //如下两种都是通过ID方式获取消息时
            case 4:
                for (ChatMsg existing : msgList) {
                    //移除重复消息
                    if (msg.getMsgId() == existing.getMsgId()) {
                        if (CommonLogger.IMLog.isEnabled()) {
                            CommonLogger.IMLog.e("MSG_ID_RECEIVE_MSG message  duplicate  " + msg.getMsgId());
                        }
                        position = -1;
                        break;
                    }
                    else if (!TextUtils.isEmpty(msg.getMsgKey()) &&
                            msg.getMsgKey().equals(existing.getMsgKey())) {
                        position = -1;
                        break;
                    }
                }
                break;
            case 10:
                // For fetched messages, a duplicate needs both the same msgId and the same
                // msgTime, or an equal non-empty msgKey.
                for (ChatMsg existing : msgList) {
                    //移除重复消息
                    if (msg.getMsgId() == existing.getMsgId() && msg.getMsgTime() == existing.getMsgTime()) {
                        if (CommonLogger.IMLog.isEnabled()) {
                            CommonLogger.IMLog.e("MSG_ID_FETCH_MSG message ==    " + msg.getMsgId());
                        }
                        position = -1;
                        break;
                    }
                    else if (!TextUtils.isEmpty(msg.getMsgKey()) &&
                            msg.getMsgKey().equals(existing.getMsgKey())) {
                        position = -1;
                        break;
                    }
                }
                break;
            // Any other type value inserts without a duplicate check.
            default:
                break;

        }
        // Duplicates also return 0, so callers cannot tell a skip from an insert.
        if (position == -1) {
            return 0;
        }

        if (CommonLogger.IMLog.isEnabled()) {
            CommonLogger.IMLog.e("MSG_ID_RECEIVE_MSG message  add  " + msg.getMsgId());
        }
        msgList.add(position, msg);
        return 0;
    }

    /**
     * Every entry with the same sendMsgId gets status 0.
     */
    private void updateMsgStatus(ChatMsg msg) {
        if (msgList != null) {
            for (ChatMsg m : msgList) {
                // Each match posts its own code 7. Every entry's sendMsgId must be non-null,
                // because equals is called on it.
                if (m.getSendMsgId().equals(msg.getSendMsgId())) {
                    m.setStatus(0);
                    notifyAdapterChanged();
                    LogUtils.d("ChatFragment", "LOADING update message status ");
                }
            }
        }
    }

}
