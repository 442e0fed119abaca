/*
 * Stand-in for the protobuf-micro runtime's message base class (no registry serves it): a
 * message reads itself from protobuf wire-format bytes, field by field.
 */
package com.google.protobuf.micro;

import java.io.IOException;

public abstract class MessageMicro {

    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    /**
     * Reads every field of the bytes into this message; varints come to setField as Long,
     * length-delimited fields as byte[].
     */
    public MessageMicro mergeFrom(byte[] data) throws IOException {
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = readVarint(data, pos);
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            if (wireType == WIRETYPE_VARINT) {
                setField(field, readVarint(data, pos));
            } else if (wireType == WIRETYPE_LENGTH_DELIMITED) {
                int length = (int) readVarint(data, pos);
                if (length < 0 || pos[0] + length > data.length) {
                    throw new IOException("truncated message");
                }
                byte[] value = new byte[length];
                System.arraycopy(data, pos[0], value, 0, length);
                pos[0] += length;
                setField(field, value);
            } else {
                // Fields with the 32-bit, 64-bit or group wire types make this stub throw, unlike
                // protobuf-micro, where messages read such fields or skip them as unknown.
                throw new IOException("unsupported wire type " + wireType);
            }
        }
        return this;
    }

    /**
     * Takes one field read from the wire; unknown fields are for the message to skip.
     */
    protected abstract void setField(int field, Object value) throws IOException;

    private static long readVarint(byte[] data, int[] pos) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new IOException("truncated varint");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("malformed varint");
    }
}
