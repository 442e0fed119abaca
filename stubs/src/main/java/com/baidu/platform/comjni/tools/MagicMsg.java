/*
 * Stand-in for the native search engine's MagicMsg: the engine's opaque state buffer that comes
 * with a protobuf result and goes back to the engine through requestData.
 */
package com.baidu.platform.comjni.tools;

import com.google.protobuf.micro.MessageMicro;

public class MagicMsg extends MessageMicro {

    public byte[] buffer;

    @Override
    protected void setField(int field, Object value) {
        if (field == 1 && value instanceof byte[]) {
            buffer = (byte[]) value;
        }
    }
}
