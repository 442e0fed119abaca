/*
 * Decodes a POI search result from protobuf: the MessageMicro base hands each field to setField,
 * which keeps only byte[] values and parses them as nested messages of the three inner types.
 * Field 1 repeats, so each occurrence appends a Contents. Fields 2 and 3 are single, so a later
 * occurrence replaces an earlier one. The has methods tell whether option and correction info
 * arrived; without them the getters return null.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of a POI search, read from the engine's protobuf bytes: contents (field 1), option
 * (field 2) and correction info (field 3).
 */
public final class PoiResult extends MessageMicro {
    /**
     * Keeps wire order; getContents(index) throws for an index outside 0 to getContentsCount() -
     * 1.
     */
    private final List<Contents> contents = new ArrayList<Contents>();
    private Option option;
    private CorrectionInfo correctionInfo;

    @Override
    protected void setField(int field, Object value) throws IOException {
        // A value of any other type under these field numbers is dropped quietly instead of
        // raising an error.
        if (!(value instanceof byte[])) {
            return;
        }
        byte[] bytes = (byte[]) value;
        if (field == 1) {
            contents.add((Contents) new Contents().mergeFrom(bytes));
        } else if (field == 2) {
            option = (Option) new Option().mergeFrom(bytes);
        } else if (field == 3) {
            correctionInfo = (CorrectionInfo) new CorrectionInfo().mergeFrom(bytes);
        }
    }

    public int getContentsCount() {
        return contents.size();
    }

    public Contents getContents(int index) {
        return contents.get(index);
    }

    public boolean hasOption() {
        return option != null;
    }

    public Option getOption() {
        return option;
    }

    public boolean hasCorrectionInfo() {
        return correctionInfo != null;
    }

    public CorrectionInfo getCorrectionInfo() {
        return correctionInfo;
    }

    /**
     * One POI found: its name (field 1).
     */
    public static final class Contents extends MessageMicro {
        /**
         * Stays the empty string when field 1 never arrives, so getName never returns null.
         */
        private String name = "";

        @Override
        protected void setField(int field, Object value) {
            if (field == 1 && value instanceof byte[]) {
                // Read as UTF-8 bytes; a repeated field 1 overwrites, so the last name wins.
                name = new String((byte[]) value, StandardCharsets.UTF_8);
            }
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Options of the result: whether it answers with an address (op_addr, field 1).
     */
    public static final class Option extends MessageMicro {
        private boolean opAddr;

        @Override
        protected void setField(int field, Object value) {
            if (field == 1 && value instanceof Long) {
                // Any non-zero value counts as true, e.g. 1 or 2, and only 0 gives false; a value
                // that is not a Long leaves the flag as it was.
                opAddr = (Long) value != 0;
            }
        }

        public boolean getOpAddr() {
            return opAddr;
        }
    }

    /**
     * Corrected queries the server suggests (field 1, repeated).
     */
    public static final class CorrectionInfo extends MessageMicro {
        private final List<String> correctionQuerys = new ArrayList<String>();

        @Override
        protected void setField(int field, Object value) {
            if (field == 1 && value instanceof byte[]) {
                // Each occurrence of field 1 adds one query, so two suggestions give a count of 2.
                correctionQuerys.add(new String((byte[]) value, StandardCharsets.UTF_8));
            }
        }

        public int getCorrectionQuerysCount() {
            return correctionQuerys.size();
        }
    }
}
