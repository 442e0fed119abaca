/*
 * Implementations are found by key through ObserverManager.getMsgObserver; onMsgUpdated receives
 * status changes such as UploadManager's reports.
 */
package com.baidu.navisdk.im.ui.fragment.observer;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

import java.util.List;

/**
 * A chat screen, registered in ObserverManager under its key: told of message status changes and
 * asked to delete, scroll or stop playing.
 */
public interface MsgObserver {
    void onMsgUpdated(ChatMsg msg);

    void onMessagesDeleted(List<Long> msgIdList);

    void onScrollToLast();

    void onStopPlayback();
}
