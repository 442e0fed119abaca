/*
 * Channel state whose handleChannelInfo method always returns false.
 */
package com.baidu.platform.comapi.util.channel;

public class OPPOChannelState implements ChannelState {

    @Override
    public boolean handleChannelInfo() {
        return false;
    }
}
