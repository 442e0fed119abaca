/*
 * ObserverManager keeps two of these: one for taps and one for scrolls.
 */
package com.baidu.navisdk.im.ui.fragment.observer;

/**
 * Told when the message list is tapped or scrolled, so the input panel can close.
 */
public interface ClickObserver {
    void onClick();
}
