/*
 * Stand-in for the native engine's protobuf tools: splits a result's bytes into its messages.
 * Each message comes as [varint name length][class name][varint length][wire-format bytes].
 */
package com.baidu.platform.comjni.tools;

import com.google.protobuf.micro.MessageMicro;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ProtobufUtils {

    public static List<MessageMicro> getMessageLiteList(byte[] bytes) throws IOException {
        List<MessageMicro> messages = new ArrayList<MessageMicro>();
        if (bytes == null) {
            return messages;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        while (in.available() > 0) {
            byte[] name = new byte[readVarint(in)];
            in.readFully(name);
            byte[] body = new byte[readVarint(in)];
            in.readFully(body);
            MessageMicro message;
            try {
                Class<?> type = Class.forName(new String(name, StandardCharsets.UTF_8), true,
                        ProtobufUtils.class.getClassLoader());
                message = (MessageMicro) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IOException("unknown message " + new String(name, StandardCharsets.UTF_8), e);
            }
            messages.add(message.mergeFrom(body));
        }
        return messages;
    }

    private static int readVarint(DataInputStream in) throws IOException {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = in.readUnsignedByte();
            result |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("malformed varint");
    }
}
