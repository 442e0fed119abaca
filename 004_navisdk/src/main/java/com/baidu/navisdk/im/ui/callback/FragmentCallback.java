package com.baidu.navisdk.im.ui.callback;

/**
 * The host screen of a chat fragment, handed to the fragment and its message list.
 */
public interface FragmentCallback {
}
