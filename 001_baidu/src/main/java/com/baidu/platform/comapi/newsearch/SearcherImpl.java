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

/**
 * Sends search requests to a native NASearchEngine that is created on first use, and reads each
 * result back by the request id the engine returned.
 */
public class SearcherImpl implements Searcher {
    public static final String TAG = SearcherImpl.class.getSimpleName();
    public static final boolean DEBUG = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    private SearchAnalysiser searchAnalysiser;
    NASearchEngine searchEngine;
    private final HashSet<SearchListener> searchListeners = new HashSet<SearchListener>();

    private int cacheSize;


    private UrlProvider urlProvider = UrlProviderFactory.getUrlProvider();

    /**
     * Passes -1, which createNAInstance turns into the default cache count of 100.
     */
    SearcherImpl() {
        this(-1);
    }

    SearcherImpl(int cacheSize) {
        this.cacheSize = cacheSize;
        // The returned instance is discarded; only the call itself matters here.
        NewSearchNotifier.getInstacne();
    }

    /**
     * Every engine entry point calls this first. After the first call it only refreshes the
     * offline path. searchEngine is assigned before init, so if init throws, the error is only
     * logged and later calls take the early return without retrying init.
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
            // A negative size selects the default. For example, SearcherImpl() gives -1, which
            // becomes cachecnt 100, while SearcherImpl(20) gives 20. Zero is passed through
            // unchanged.
            if (cacheSize < 0) {
                jsonBuilder.key("cachecnt").value(100);
            } else {
                jsonBuilder.key("cachecnt").value(cacheSize);
            }
            String logFilePath = SysOSAPIv2.getInstance().getOutputDirPath();
            // Built the same way as in updateOfflineSearchPath, so keep both in step. mOfflinePath
            // is not set here, so the next call pushes this path to the engine once more.
            String dataFolderPath = SysOSAPIv2.getInstance().getSdcardDataPath() + "/offline/";
            jsonBuilder.key("datafolder").value(dataFolderPath);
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
     * The searcher and id are set on the request only after the native call returns. An id of 0 is
     * never registered in SearcherMapper.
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
            // Rethrown unchecked, so it reaches the caller or the looper task.
            throw new RuntimeException(e);
        }
        MLog.d(TAG, "" + searchParams.getClass().getName());
        MLog.d(TAG, "json -> " + jsonData);
        MLog.d(TAG, "requestId -> " + requestId);

        request.setSearcher(this);
        request.setRequestId(requestId);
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

    private void cancelInternal(int reqId) {
        createNAInstance();
        searchEngine.cancelRequest(reqId);
    }

    private String mOfflinePath;

    //更新离线路径
    private void updateOfflineSearchPath() {
        String path = SysOSAPIv2.getInstance().getSdcardDataPath() + "/offline/";
        if (TextUtils.isEmpty(mOfflinePath) || !mOfflinePath.equals(path)) {
            MLog.d(TAG, "updateOfflineSearchPath = " + path);
            searchEngine.updateOfflineSearchPath(path);
            mOfflinePath = path;
        }
    }


    @Override
    public void addSearchListener(SearchListener listener) {
        // HashSet drops duplicates, so a listener added twice is removed by one call.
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

    private boolean judgeUIThread() {
        // A thread without a looper gets null here, which counts as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();

    }


    /**
     * Hands out a copy taken under the lock, so callers can iterate while listeners are added or
     * removed.
     */
    Set<SearchListener> getSearchListeners() {
        synchronized (searchListeners) {
            return new HashSet<SearchListener>(searchListeners);
        }
    }

    /**
     * With several messages, any MagicMsg is taken out (the last one wins) and its buffer is sent
     * back to the engine. The rest become a list result if two or more remain, or a single result
     * otherwise. For example, [A, MagicMsg, B] gives a list of A and B. A single message is
     * wrapped directly, and an empty list throws.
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
            Object searchResult = null;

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
                    setMagicData(magicMsg.buffer);
                }
            } else {
                if (messageLiteList.size() != 1) {
                    throw new ProtobufResultException("no PB results from engine!");
                }

                MessageMicro messageMicro = messageLiteList.get(0);
                searchResult = new ProtobufResult(requestId, resultType, messageMicro);
            }

            return (AbstractSearchResult) searchResult;
        } catch (InvalidComException e) {
            throw new ProtobufResultException(e);
        } catch (IOException e) {
            throw new ProtobufResultException(e);
        }
    }

    /**
     * For result types -1000 and 49 the raw bytes are wrapped as is. Otherwise the caller's
     * resultType is replaced by the engine JSON's "result_type" field. Every exception is rethrown
     * as JsonResultException.
     */
    AbstractSearchResult getJsonResultInternal(int requestId, int resultType, int errorCode) throws JsonResultException {
        MLog.d(TAG, "===================================================");
        MLog.d(TAG, "getJsonResultInternal()");

        AbstractSearchResult searchResult_;
        try {
            createNAInstance();
            if (resultType != -1000 && resultType != 49) {
                String resultString = this.searchEngine.getJsonResult(requestId);
                MLog.e("Search", resultString);
                resultType = (new JSONObject(resultString)).getInt("result_type");
                if (TextUtils.isEmpty(resultString)) {
                    throw new JsonResultException("no JSON results from engine!");
                }
                searchResult_ = new JsonResult(requestId, resultType, resultString);
            } else {
                searchResult_ = new ByteArrayResult(requestId, this.searchEngine.getByteArrayResult(requestId), resultType);
            }
        } catch (Exception e) {
            throw new JsonResultException(e);
        }
        MLog.d(TAG, "resultType -> " + resultType);

        return searchResult_;
    }

    /**
     * Logs the JSON indented by 2, one log entry per line. Parse and read errors are dropped.
     */
    private static void debugJsonString(String jsonstr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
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
     * Only reached from getPBResultInternal, after createNAInstance has run.
     */
    private void setMagicData(final byte[] magic) {

        searchEngine.requestData(magic);

    }
}
