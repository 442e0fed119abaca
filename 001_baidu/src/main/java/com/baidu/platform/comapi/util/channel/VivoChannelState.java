package com.baidu.platform.comapi.util.channel;

/**
 * Always reports false, so this channel state never handles channel info.
 */
public class VivoChannelState implements ChannelState {

    @Override
    public boolean handleChannelInfo() {
        return false;
    }
}
