/*
 * A process-wide registry: chat screens register under a key, and senders look them up by that
 * key. Each key holds at most one screen, and a later register replaces the earlier one. The tap
 * and scroll observers are single slots, each replaced by the next setter call.
 */
package com.baidu.navisdk.im.ui.fragment.observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the chat screens (MsgObserver) by key, and the observers of taps and scrolls on the
 * message list.
 */
public class ObserverManager {
    private static final ObserverManager instance = new ObserverManager();

    private final Map<String, MsgObserver> msgObservers = new HashMap<>();
    private ClickObserver clickObserver;
    private ClickObserver scrollObserver;

    public static ObserverManager getInstance() {
        return instance;
    }

    public synchronized void register(String key, MsgObserver observer) {
        // A screen registered under a null key is stored but never found, because getMsgObserver
        // returns null for a null key.
        msgObservers.put(key, observer);
    }

    public synchronized void unregister(String key) {
        msgObservers.remove(key);
    }

    /** Null when no screen is registered under the key. */
    public synchronized MsgObserver getMsgObserver(String key) {
        return key == null ? null : msgObservers.get(key);
    }

    public void setClickObserver(ClickObserver observer) {
        // A later call replaces the previous observer, and null clears the slot.
        clickObserver = observer;
    }

    public ClickObserver getClickObserver() {
        return clickObserver;
    }

    public void setScrollObserver(ClickObserver observer) {
        scrollObserver = observer;
    }

    public ClickObserver getScrollObserver() {
        return scrollObserver;
    }
}
