/*
 * Keeps URL override entries in memory, loaded from the working config when the lazily built
 * singleton is first requested and saved back whenever the list is replaced. Both directions use a
 * GBK JSON array of entries, each with a functionPoint, a description and url/selected pairs.
 * getReplacedUrl looks up a function point in the cached list and returns its selected URL, or the
 * caller's URL when none applies. The default file is parsed on demand without touching the cache,
 * so its result can be handed to setCachedUrlList to restore it.
 */
package com.baidu.platform.comapi.urlreplace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the working config in memory.
 */
public class UrlJSONUtil {
    /**
     * Shared mutable list: getCachedUrlList hands out this same instance, and setCachedUrlList
     * refills it in place rather than swapping the reference.
     */
    private List<UrlModel> cachedUrlList;

    private UrlJSONUtil() {
        cachedUrlList = readFile();
    }

    /**
     * Holder idiom: the JVM initializes this class, and so reads the config file, only on the
     * first getInstance call, and does it once even under concurrent first calls.
     */
    private static class SingleInstanceHolder {
        public static final UrlJSONUtil INSTANCE = new UrlJSONUtil();
    }

    public static UrlJSONUtil getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    /**
     * Replaces the contents and persists them at once so file and memory agree; a failed write is
     * only logged, which leaves memory ahead of the file.
     */
    public void setCachedUrlList(List<UrlModel> list) {
        cachedUrlList.clear();
        cachedUrlList.addAll(list);
        writeFile(cachedUrlList);
    }

    public List<UrlModel> getCachedUrlList() {
        return cachedUrlList;
    }

    /**
     * Joins lines without separators, which JSON tolerates; a missing or unreadable file yields an
     * empty list instead of an exception.
     */
    private List<UrlModel> readFile() {
        StringBuffer json = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(FunctionPoint.path), "GBK"));
            String aLine;
            while ((aLine = br.readLine()) != null) {
                json.append(aLine);
            }
            return json2List(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception io) {
                    io.printStackTrace();
                }
            }
        }
        return new ArrayList<UrlModel>();
    }

    /**
     * Truncates the working file (append is false) and writes either the serialized list or [], so
     * the file stays parseable by json2List.
     */
    private void writeFile(List<UrlModel> list) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(FunctionPoint.path, false), "GBK"));
            if (list == null || list.size() == 0) {      //json串为空时写入[]
                bw.write("[]");
            } else {
                String json = list2Json(list);
                bw.write(json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A malformed document stops parsing at the error but keeps entries already built, so a bad
     * third entry still returns the first two; optString and optBoolean turn missing fields into
     * an empty string and false.
     */
    private List<UrlModel> json2List(String json) {
        List<UrlModel> result = new ArrayList<UrlModel>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                UrlModel model = new UrlModel();
                model.functionPoint = jsonObj.optString("functionPoint");
                model.description = jsonObj.optString("description");
                List<UrlNode> urls = new ArrayList<UrlNode>();
                JSONArray urlArray = jsonObj.optJSONArray("urls");
                for (int j = 0; j < urlArray.length(); j++) {
                    JSONObject obj = urlArray.optJSONObject(j);
                    UrlNode record = new UrlNode();
                    record.url = obj.optString("url");
                    record.selected = obj.optBoolean("selected");
                    urls.add(record);
                }
                model.setUrls(urls);
                result.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the url of the first selected node in the first matching entry that has one; if no
     * entry matches or none has a selected node, it returns the marker default.
     */
    private String getUrlByKey(String key) {
        for (UrlModel model : cachedUrlList) {
            if (model.functionPoint.trim().equalsIgnoreCase(key.trim())) {
                List<UrlNode> nodes = model.getUrls();
                for (UrlNode node : nodes) {
                    if (node.selected) {
                        return node.url;
                    }
                }
            }
        }
        return "default";
    }

    /**
     * Example: if an entry for getUGCUrl has a selected node holding U, then getReplacedUrl("
     * getugcurl ", O) returns U; with no selected node, or a selected url spelled Default, it
     * returns O.
     */
    public String getReplacedUrl(String functionPoint, String originUrl) {
        String selectedUrl = getUrlByKey(functionPoint);
        if (selectedUrl.equalsIgnoreCase("default")) {
            return originUrl;
        } else {
            return selectedUrl;
        }
    }

    /**
     * Parses the default file the same way readFile parses the working one, but returns a new list
     * and leaves the cache and the working file untouched.
     */
    public List<UrlModel> readDefaultFile() {
        StringBuffer json = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(FunctionPoint.defaultPath), "GBK"));
            String aLine;
            while ((aLine = br.readLine()) != null) {
                json.append(aLine);
            }
            return json2List(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new ArrayList<UrlModel>();
    }

    /**
     * Returns [] for an empty list and also when any put fails, so a serialization error is saved
     * as an empty config.
     */
    private String list2Json(List<UrlModel> list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (UrlModel model : list) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("functionPoint", model.functionPoint);
                jsonObject.put("description", model.description);
                JSONArray urls = new JSONArray();
                for (UrlNode url : model.getUrls()) {
                    JSONObject urlObj = new JSONObject();
                    urlObj.put("url", url.url);
                    urlObj.put("selected", url.selected);
                    urls.put(urlObj);
                }
                jsonObject.put("urls", urls);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "[]";
        }
        return jsonArray.toString();
    }

}
