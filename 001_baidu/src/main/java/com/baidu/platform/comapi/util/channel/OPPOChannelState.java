package com.baidu.platform.comapi.util.channel;

/**
 * Always reports false, so this channel state never handles channel info.
 */
public class OPPOChannelState implements ChannelState {

    @Override
    public boolean handleChannelInfo() {
        return false;
    }
}
