/*
 * Stand-in for the native search engine. It takes the JSON request that EngineParams builds,
 * gives it an id, and afterwards posts the engine's result message through MessageProxy (2008 for
 * a protobuf request, else 2000; arg1 the result type, obj the id). Results are made from the
 * request itself: JSON with its result type and query fields, or a PoiResult whose contents come
 * from the query word, followed by a MagicMsg.
 */
package com.baidu.platform.comjni.map.searchengine;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.engine.NAEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NASearchEngine {

    private static final int MSG_JSON_RESULT = 2000;
    private static final int MSG_PB_RESULT = 2008;
    private static final String POI_RESULT = "com.baidu.entity.pb.PoiResult";
    private static final String MAGIC_MSG = "com.baidu.platform.comjni.tools.MagicMsg";

    /**
     * Ids are unique in the process, as the Java side maps them to searchers process-wide.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Runnable> pending = new HashMap<Integer, Runnable>();
    private int cacheCount = 100;
    private final Map<Integer, JSONObject> requests = new LinkedHashMap<Integer, JSONObject>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, JSONObject> eldest) {
            return size() > cacheCount;
        }
    };
    private String dataFolder;
    private String offlinePath;
    private byte[] magicData;

    public boolean init(String config) {
        try {
            JSONObject json = new JSONObject(config);
            cacheCount = Math.max(1, json.optInt("cachecnt", cacheCount));
            dataFolder = json.optString("datafolder", null);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Returns the new request's id, or 0 for a request that is no JSON.
     */
    public int request(String json) {
        final JSONObject request;
        try {
            request = new JSONObject(json);
        } catch (JSONException e) {
            return 0;
        }
        NAEngine.countFlax(json.length());
        final int id = NEXT_ID.getAndIncrement();
        final int what = "PROTOBUF".equals(request.optString("data_format")) ? MSG_PB_RESULT : MSG_JSON_RESULT;
        final int resultType = request.optInt("result_type");
        Runnable post = new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    if (pending.remove(id) == null) {
                        return;
                    }
                }
                MessageProxy.dispatchMessage(what, resultType, 0, id);
            }
        };
        synchronized (requests) {
            requests.put(id, request);
        }
        synchronized (pending) {
            pending.put(id, post);
        }
        handler.post(post);
        return id;
    }

    public void cancelRequest(int id) {
        Runnable post;
        synchronized (pending) {
            post = pending.remove(id);
        }
        if (post != null) {
            handler.removeCallbacks(post);
        }
    }

    /**
     * {"result_type": ..., then each query field of the request, decoded}, or null for an
     * unknown id.
     */
    public String getJsonResult(int id) {
        JSONObject request = getRequest(id);
        if (request == null) {
            return null;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("result_type", request.optInt("result_type"));
            Map<String, String> query = parseQuery(request.optString("query"));
            for (Map.Entry<String, String> entry : query.entrySet()) {
                result.put(entry.getKey(), entry.getValue());
            }
            String text = result.toString();
            NAEngine.countFlax(text.length());
            return text;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * For a protobuf request, its messages: a PoiResult with one content named by the query word
     * ("wd", else "word"; none for an empty word) and a MagicMsg with the engine's state. For
     * another request, its JSON result's bytes.
     */
    public byte[] getByteArrayResult(int id) {
        JSONObject request = getRequest(id);
        if (request == null) {
            return null;
        }
        if (!"PROTOBUF".equals(request.optString("data_format"))) {
            String json = getJsonResult(id);
            return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
        }
        Map<String, String> query = parseQuery(request.optString("query"));
        String word = query.containsKey("wd") ? query.get("wd") : query.get("word");

        ByteArrayOutputStream poiResult = new ByteArrayOutputStream();
        if (word != null && !word.isEmpty()) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            writeField(content, 1, word.getBytes(StandardCharsets.UTF_8));
            writeField(poiResult, 1, content.toByteArray());
        }
        ByteArrayOutputStream magic = new ByteArrayOutputStream();
        writeField(magic, 1, request.optString("query").getBytes(StandardCharsets.UTF_8));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeMessage(out, POI_RESULT, poiResult.toByteArray());
        writeMessage(out, MAGIC_MSG, magic.toByteArray());
        byte[] bytes = out.toByteArray();
        NAEngine.countFlax(bytes.length);
        return bytes;
    }

    public boolean updateOfflineSearchPath(String path) {
        offlinePath = path;
        return true;
    }

    public boolean requestData(byte[] data) {
        magicData = data;
        return true;
    }

    private JSONObject getRequest(int id) {
        synchronized (requests) {
            return requests.get(id);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return fields;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            fields.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1).replace('+', ' ')));
        }
        return fields;
    }

    private static void writeMessage(ByteArrayOutputStream out, String name, byte[] body) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        writeVarint(out, nameBytes.length);
        out.write(nameBytes, 0, nameBytes.length);
        writeVarint(out, body.length);
        out.write(body, 0, body.length);
    }

    /**
     * One length-delimited protobuf field.
     */
    private static void writeField(ByteArrayOutputStream out, int field, byte[] value) {
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    private static void writeVarint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
