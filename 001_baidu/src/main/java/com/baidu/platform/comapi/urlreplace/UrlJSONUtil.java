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
 * Singleton holding the working config in memory. Lookups read only this cache, so the file is not
 * re-read after the first load.
 */
public class UrlJSONUtil {
    private List<UrlModel> cachedUrlList;

    /**
     * readFile never returns null and always returns an ArrayList, so clear and addAll on the
     * cache are safe.
     */
    private UrlJSONUtil() {
        cachedUrlList = readFile();
    }

    /**
     * Holder idiom: the file is parsed lazily on the first getInstance, and class initialisation
     * runs it only once across threads.
     */
    private static class SingleInstanceHolder {
        public static final UrlJSONUtil HOLDER = new UrlJSONUtil();
    }

    public static UrlJSONUtil getInstance() {
        return SingleInstanceHolder.HOLDER;
    }

    /**
     * Elements are copied into the cache, then persisted. The argument must not be the cached list
     * itself, since clearing first would empty both.
     */
    public void setCachedUrlList(List<UrlModel> list) {
        cachedUrlList.clear();
        cachedUrlList.addAll(list);
        writeFile(cachedUrlList);
    }

    /**
     * Returns the live cache, not a copy. Changes made through it affect lookups but reach the
     * file only via setCachedUrlList.
     */
    public List<UrlModel> getCachedUrlList() {
        return cachedUrlList;
    }

    /**
     * A missing, unreadable or unparsable file yields an empty list, so every lookup falls back to
     * the original URL.
     */
    private List<UrlModel> readFile() {
        StringBuffer json = new StringBuffer();
        BufferedReader br = null;
        try {
            // GBK here must match the charset used by writeFile.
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
     * Truncates and rewrites the whole file. Failures are only logged, so the file can then differ
     * from the cache.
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
     * Absent fields become empty strings, and an absent "selected" becomes false.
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
     * The first model whose name matches wins, and within it the first selected node. "default"
     * means no model matched or none was selected. The key must not be null.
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
     * A selected url equal to "default" in any case also keeps originUrl, e.g. "DEFAULT" returns
     * originUrl.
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
     * Read from disk on every call and never cached. It has the same empty-list fallback as
     * readFile.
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
     * Any JSON error discards all entries and yields "[]".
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
