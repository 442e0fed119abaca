/*
 * Sends search requests to a native search engine and wraps its answers as result objects.
 * sendRequest and cancelRequest do their work at once when called on the main thread, and
 * otherwise post it to the search-framework looper module. Both paths, and both result readers,
 * first call createNAInstance, which builds and configures the engine once and on later calls only
 * refreshes the offline data path. A sent request is tagged with this searcher and its engine id,
 * and each nonzero id is recorded in SearcherMapper. getPBResultInternal and getJsonResultInternal
 * later read the engine's stored result for such an id and turn it into protobuf, JSON or raw-byte
 * results.
 */
package com.baidu.platform.comapi.newsearch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.newsearch.exception.JsonResultException;
import com.baidu.platform.comapi.newsearch.exception.ProtobufResultException;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ByteArrayResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.searchengine.NASearchEngine;
import com.baidu.platform.comjni.tools.MagicMsg;
import com.baidu.platform.comjni.tools.ProtobufUtils;
import com.google.protobuf.micro.MessageMicro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SearcherImpl implements Searcher {
    public static final String TAG = SearcherImpl.class.getSimpleName();
    public static final boolean DEBUG = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    private SearchAnalysiser searchAnalysiser;
    /**
     * Stays null until createNAInstance first succeeds in constructing the engine; it is
     * package-visible, so other classes in this package may read it.
     */
    NASearchEngine searchEngine;
    /**
     * Guarded by its own monitor; getSearchListeners hands out copies rather than this set.
     */
    private final HashSet<SearchListener> searchListeners = new HashSet<SearchListener>();

    /**
     * A negative value stands for the default engine cache count of 100 (see createNAInstance).
     */
    private int cacheSize;


    /**
     * Picked by the factory when this object is built; setUrlProvider replaces it. searchInternal
     * passes it to SearchParams.formJsonData to build each request's JSON.
     */
    private UrlProvider urlProvider = UrlProviderFactory.getUrlProvider();

    /**
     * -1 selects the default cache count, so the engine is configured with cachecnt 100.
     */
    SearcherImpl() {
        this(-1);
    }

    SearcherImpl(int cacheSize) {
        this.cacheSize = cacheSize;
        NewSearchNotifier.getInstance();
    }

    /**
     * Safe to call repeatedly: after the first success it only checks the offline path. Any
     * exception is logged and swallowed. If the NASearchEngine constructor itself throws,
     * searchEngine stays null and the next call tries again.
     */
    void createNAInstance() {
        if (searchEngine != null) {
            updateOfflineSearchPath();
            return;
        }
        try {
            searchEngine = new NASearchEngine();
            JsonBuilder jsonBuilder = new JsonBuilder();
            jsonBuilder.object();
            // Example: cacheSize -1 gives "cachecnt":100, while 0 or any positive value is passed
            // through unchanged.
            if (cacheSize < 0) {
                jsonBuilder.key("cachecnt").value(100);
            } else {
                jsonBuilder.key("cachecnt").value(cacheSize);
            }
            String logFilePath = SysOSAPIv2.getInstance().getOutputDirPath();
            String dataFolderPath = SysOSAPIv2.getInstance().getSdcardDataPath() + "/offline/";
            jsonBuilder.key("datafolder").value(dataFolderPath);
            // "path" and "pathd" both receive the output directory, each with a trailing slash
            // added.
            jsonBuilder.key("path").value(logFilePath + "/");
            jsonBuilder.key("pathd").value(logFilePath + "/");
            jsonBuilder.endObject();
            searchEngine.init(jsonBuilder.toString());
        } catch (Exception e) {
            MLog.d(TAG, "", e);
        }
    }

    @Override
    public void setUrlProvider(UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
    }

    @Override
    public void setSearchDispatcher(SearchAnalysiser analysiser) {
        this.searchAnalysiser = analysiser;
    }

    @Override
    public void sendRequest(final SearchRequest searchRequest) {
        if (searchRequest == null) {
            return;
        }
        // Runs synchronously on the main thread; any other thread queues the work, so the
        // request's id is set later rather than on return.
        if (judgeUIThread()) {
            searchInternal(searchRequest);
        } else {
            LooperManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE, new LooperTask() {
                @Override
                public void run() {
                    searchInternal(searchRequest);
                }
            }, ScheduleConfig.forData());
        }
    }

    /**
     * Builds the request JSON, has the engine issue it, and stores the returned id on the request.
     * An InvalidComException is rethrown unchecked, so in that case the request is never tagged or
     * registered.
     */
    private void searchInternal(final SearchRequest request) {
        SearchParams searchParams = request.getSearchParams();
        String jsonData = searchParams.formJsonData(urlProvider);

        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "searchInternal()");

        int requestId;
        try {
            createNAInstance();
            requestId = this.searchEngine.request(jsonData);
            Log.d("BaseEngine", "request send, id: " + requestId);
        } catch (InvalidComException e) {
            throw new RuntimeException(e);
        }
        MLog.d(TAG, "" + searchParams.getClass().getName());
        MLog.d(TAG, "json -> " + jsonData);
        MLog.d(TAG, "requestId -> " + requestId);

        request.setSearcher(this);
        request.setRequestId(requestId);
        // Id 0 is not registered, so SearcherMapper lookups for 0 find no searcher.
        if (requestId != 0) {
            SearcherMapper.getInstance().put(requestId, this);
        }
    }

    @Override
    public void cancelRequest(final int reqId) {
        if (judgeUIThread()) {
            cancelInternal(reqId);
        } else {
            LooperManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE, new LooperTask() {
                @Override
                public void run() {
                    cancelInternal(reqId);
                }
            }, ScheduleConfig.forData());
        }
    }

    /**
     * Shares the thread dispatch of sendRequest; it also creates the engine if it does not exist
     * yet.
     */
    private void cancelInternal(int reqId) {
        createNAInstance();
        searchEngine.cancelRequest(reqId);
    }

    /**
     * Last offline path pushed to the engine. It is still null after the first init, so the first
     * later createNAInstance call sends the same path once more before the equality check starts
     * skipping it.
     */
    private String mOfflinePath;

    //更新离线路径
    private void updateOfflineSearchPath() {
        String path = SysOSAPIv2.getInstance().getSdcardDataPath() + "/offline/";
        // Only calls into the engine when the path is unset or differs from the last one sent.
        if (TextUtils.isEmpty(mOfflinePath) || !mOfflinePath.equals(path)) {
            MLog.d(TAG, "updateOfflineSearchPath = " + path);
            searchEngine.updateOfflineSearchPath(path);
            mOfflinePath = path;
        }
    }


    @Override
    public void addSearchListener(SearchListener listener) {
        synchronized (searchListeners) {
            searchListeners.add(listener);
        }
    }

    @Override
    public void removeSearchListener(SearchListener listener) {
        synchronized (searchListeners) {
            searchListeners.remove(listener);
        }
    }

    /**
     * True only on the main thread; a thread with no looper gets null from myLooper and counts as
     * non-UI.
     */
    private boolean judgeUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();

    }


    /**
     * Returns a snapshot so callers can iterate without holding the lock or racing add and remove.
     */
    Set<SearchListener> getSearchListeners() {
        synchronized (searchListeners) {
            return new HashSet<SearchListener>(searchListeners);
        }
    }

    /**
     * Splits the engine's byte result into protobuf messages. With two or more messages, MagicMsg
     * entries are pulled out (the last one wins) and the rest form the result. For example,
     * [MagicMsg, A, B] gives a ProtobufListResult of [A, B], and [MagicMsg, A] gives a
     * ProtobufResult of A. A single message is wrapped as is, and an empty list raises
     * ProtobufResultException.
     */
    AbstractSearchResult getPBResultInternal(int requestId, int resultType, int errorCode) throws ProtobufResultException {
        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "getPBResultInternal()");

        try {
            MLog.d(TAG, "\tSearchEngine path");
            createNAInstance();
            byte[] bytes = this.searchEngine.getByteArrayResult(requestId);
            List<MessageMicro> messageLiteList = ProtobufUtils.getMessageLiteList(bytes);
            List<MessageMicro> messageLiteResultList = new ArrayList<>();
            MagicMsg magicMsg = null;
            AbstractSearchResult searchResult = null;

            if (messageLiteList.size() > 1) {
                Iterator<MessageMicro> iterator = messageLiteList.iterator();
                while (iterator.hasNext()) {
                    MessageMicro messageMicro = iterator.next();
                    if (messageMicro instanceof MagicMsg) {
                        magicMsg = (MagicMsg) messageMicro;
                    } else {
                        messageLiteResultList.add(messageMicro);
                    }
                }
                if (messageLiteResultList.size() > 1) {
                    searchResult = new ProtobufListResult(requestId, resultType, messageLiteResultList);
                } else {
                    MessageMicro messageMicro = messageLiteResultList.get(0);
                    searchResult = new ProtobufResult(requestId, resultType, messageMicro);
                }
                if (magicMsg != null) {
                    // The magic buffer goes back to the engine only after the result object has
                    // been built.
                    setMagicData(magicMsg.buffer);
                }
            } else {
                if (messageLiteList.size() != 1) {
                    throw new ProtobufResultException("no PB results from engine!");
                }

                MessageMicro messageMicro = messageLiteList.get(0);
                searchResult = new ProtobufResult(requestId, resultType, messageMicro);
            }

            return searchResult;
        } catch (InvalidComException e) {
            throw new ProtobufResultException(e);
        } catch (IOException e) {
            throw new ProtobufResultException(e);
        }
    }

    /**
     * For resultType -1000 or 49 the raw engine bytes are wrapped in a ByteArrayResult. Otherwise
     * the JSON string is read, and its "result_type" field replaces the passed-in type. Every
     * exception, including a JSON parse failure, is rethrown as JsonResultException.
     */
    AbstractSearchResult getJsonResultInternal(int requestId, int resultType, int errorCode) throws JsonResultException {
        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "getJsonResultInternal()");

        AbstractSearchResult searchResult;
        try {
            createNAInstance();
            if (resultType != -1000 && resultType != 49) {
                String resultString = this.searchEngine.getJsonResult(requestId);
                MLog.e("Search", resultString);
                resultType = (new JSONObject(resultString)).getInt("result_type");
                // An empty string already fails in the JSONObject parse above, so it surfaces
                // through the catch as the same exception type.
                if (TextUtils.isEmpty(resultString)) {
                    throw new JsonResultException("no JSON results from engine!");
                }
                searchResult = new JsonResult(requestId, resultType, resultString);
            } else {
                searchResult = new ByteArrayResult(requestId, this.searchEngine.getByteArrayResult(requestId), resultType);
            }
        } catch (Exception e) {
            throw new JsonResultException(e);
        }
        MLog.d(TAG, "resultType -> " + resultType);

        return searchResult;
    }

    /**
     * Pretty-prints the JSON with an indent of 2 and logs it line by line. Parse and read errors
     * are silently ignored.
     */
    private static void debugJsonString(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String str = jsonObject.toString(2);
            BufferedReader reader = new BufferedReader(new StringReader(str));

            String line;
            while ((line = reader.readLine()) != null) {
                MLog.d(TAG, line);
            }

            reader.close();
        } catch (JSONException e) {
        } catch (IOException e) {
        }

    }

    public SearchAnalysiser getSearchAnalysiser() {
        return this.searchAnalysiser;
    }

    /**
     * Hands the MagicMsg buffer straight to the engine's requestData.
     */
    private void setMagicData(final byte[] magic) {

        searchEngine.requestData(magic);

    }
}
