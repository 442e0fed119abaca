/*
 * Every write first calls comma(), which adds a separator unless the first flag says a container
 * or key was just opened, and then clears the flag; closing a container also clears it, so the
 * next sibling gets its comma. Nothing checks nesting: callers must pair object with endObject and
 * arrayValue with endArrayValue, and put a key before each value inside an object. For example
 * object, key a, value 1, key b, value 2, endObject gives {"a":1,"b":2}.
 */
package com.baidu.platform.comapi.util;

import org.json.JSONObject;

/**
 * Streaming JSON writer: objects and arrays are opened and closed in order, keys and values are
 * appended as they come, and commas are placed between members.
 */
public class JsonBuilder {
    private final StringBuilder sb = new StringBuilder();
    /**
     * True right after an opening brace, bracket or key, where the next value needs no comma.
     */
    private boolean first = true;

    public JsonBuilder object() {
        comma();
        sb.append('{');
        first = true;
        return this;
    }

    public JsonBuilder endObject() {
        // A closer never needs a comma before it; clearing first makes the next sibling get one,
        // as in [{},{}].
        sb.append('}');
        first = false;
        return this;
    }

    public JsonBuilder arrayValue() {
        comma();
        sb.append('[');
        first = true;
        return this;
    }

    public JsonBuilder endArrayValue() {
        sb.append(']');
        first = false;
        return this;
    }

    public JsonBuilder key(String key) {
        comma();
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the key in
        // double quotes; setting first afterwards stops the value from getting a comma after the
        // colon.
        sb.append(JSONObject.quote(key)).append(':');
        first = true;
        return this;
    }

    public JsonBuilder value(String value) {
        // A null string becomes the bare JSON literal null, not the quoted text "null".
        return raw(value == null ? "null" : JSONObject.quote(value));
    }

    public JsonBuilder value(int value) {
        return raw(String.valueOf(value));
    }

    public JsonBuilder value(long value) {
        return raw(String.valueOf(value));
    }

    public JsonBuilder value(double value) {
        return raw(String.valueOf(value));
    }

    public JsonBuilder value(boolean value) {
        return raw(String.valueOf(value));
    }

    /**
     * Writes key and quoted value; a null value writes nothing.
     */
    public JsonBuilder putStringValue(String key, String value) {
        if (value != null) {
            key(key).value(value);
        }
        return this;
    }

    /**
     * Writes key and a value that is already JSON text (object or array); a null value writes
     * nothing.
     */
    public JsonBuilder putObjectValue(String key, String json) {
        if (json != null) {
            // The text is appended as it is, without any check, so it must already be complete
            // JSON.
            key(key).raw(json);
        }
        return this;
    }

    private JsonBuilder raw(String text) {
        comma();
        sb.append(text);
        first = false;
        return this;
    }

    private void comma() {
        // first is cleared either way, so only the first item after an opener or a key skips the
        // comma.
        if (!first) {
            sb.append(',');
        }
        first = false;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
