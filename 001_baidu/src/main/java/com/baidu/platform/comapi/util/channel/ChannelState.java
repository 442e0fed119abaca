package com.baidu.platform.comapi.util.channel;

/**
 * How the app handles the channel it was shipped through.
 */
public interface ChannelState {
    /**
     * @return true when this channel state has handled the channel info
     */
    boolean handleChannelInfo();
}
