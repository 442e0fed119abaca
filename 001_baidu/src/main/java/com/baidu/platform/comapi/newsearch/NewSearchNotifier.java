/*
 * Receives result messages from the native search engine and routes each one to the searcher that
 * issued the request. One instance registers a single handler for three message ids. For each
 * message it first checks for a walk-navigation yaw notice, then looks up and removes the searcher
 * by request id. Error codes are mapped and delivered at once, while successful results are parsed
 * and pre-processed on a concurrent task and then posted through LooperManager for delivery to the
 * searcher's listeners and its analyser.
 */
package com.baidu.platform.comapi.newsearch;

import android.os.Message;
import android.util.Log;

import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.newsearch.exception.JsonResultException;
import com.baidu.platform.comapi.newsearch.exception.PreProcessException;
import com.baidu.platform.comapi.newsearch.exception.ProtobufResultException;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.walknavi.WalkNaviYawEvent;
import com.baidu.platform.comjni.engine.MessageProxy;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * Process-wide singleton. The first getInstance() call builds it and registers the engine message
 * handler for the three message ids.
 */
class NewSearchNotifier {

    private static final int MSG_JNI_JSON_RESULT = 2000;
    private static final int MSG_PB_RESULT = 2008;
    private static final int MSG_NAVI_NOTIFY = 4099;

    /**
     * Holder is loaded, and the instance built and registered, only on the first call, and class
     * initialisation makes that happen once.
     */
    public static NewSearchNotifier getInstance() {
        return Holder.NEW_SEARCH_NOTIFIER;
    }

    private static final class Holder {
        private static final NewSearchNotifier NEW_SEARCH_NOTIFIER = new NewSearchNotifier();
    }

    private NewSearchNotifier() {
        // The handler field is initialised before this body runs, so register() never passes null.
        // After unRegister() nothing registers again, since getInstance() keeps returning this
        // same instance.
        register();
    }

    public final static String TAG = NewSearchNotifier.class.getSimpleName();

    private void register() {
        MessageProxy.registerMessageHandler(MSG_JNI_JSON_RESULT, handler);
        MessageProxy.registerMessageHandler(MSG_PB_RESULT, handler);
        MessageProxy.registerMessageHandler(MSG_NAVI_NOTIFY, handler);

        Log.d("exampleBaseEngine", "register");
    }

    void unRegister() {
        MessageProxy.unRegisterMessageHandler(MSG_JNI_JSON_RESULT, handler);
        MessageProxy.unRegisterMessageHandler(MSG_PB_RESULT, handler);
        MessageProxy.unRegisterMessageHandler(MSG_NAVI_NOTIFY, handler);

        Log.d("exampleBaseEngine", "unregister");
    }

    private MainLooperHandler handler = new MainLooperHandler(Module.MAP_ENGINE, ScheduleConfig.forData()) {
        @Override
        public void onMessage(Message msg) {
            NewSearchNotifier.this.eventNotify(msg);
        }
    };

    /**
     * 功能描述：JNI回调结果异步线程处理
     *
     * @param msg 回调结果消息
     */
    private void eventNotify(Message msg) {
        final int msgWhat = msg.what;
        final int resultType = msg.arg1;
        final int errorCode = msg.arg2;
        // msg.obj must be a non-null Integer request id; anything else fails on this cast or
        // unboxing before any other step.
        final int requestId = (Integer) msg.obj;

        Log.d("BaseEngine", "handler Receive: " + requestId);
        // WalkNavi
        eventNotifyWalkNavi(msgWhat, resultType, errorCode);

        // The walk-navigation check above runs before this filter and before the searcher lookup,
        // so a yaw event is posted even when no searcher is waiting.
        if (msgWhat != MSG_JNI_JSON_RESULT && msgWhat != MSG_PB_RESULT && msgWhat != MSG_NAVI_NOTIFY) {
            return;
        }

        MLog.d(TAG, "requestId -> " + requestId);
        MLog.d(TAG, "errorCode -> " + errorCode);
        MLog.d(TAG, "resultType -> " + resultType);

        //Get corresponding searcher object by id
        final SearcherImpl searcher = SearcherMapper.getInstance().get(requestId);

        // An unknown id drops the message. A found searcher is removed before any dispatch, so a
        // later message with the same id ends here.
        if (searcher == null) {
            MLog.d(TAG, "No searcher found!");
            return;
        }

        //remove searcher object for current result
        SearcherMapper.getInstance().remove(requestId);

        //Error happened, fetch error for current search status.
        if (errorCode != 0) {

            // Errors for resultType 510 stop here. The searcher is already removed, so its
            // listeners never get any result for this request.
            if (resultType == 510) {
                return;
            }
            int processedErrorCode = preProcessErrorCode(resultType, errorCode);
            AbstractSearchResult result = new SearchError(requestId,
                    resultType, "", processedErrorCode);

            // Error results are delivered synchronously on the handler's thread, without the
            // concurrent hop used on success.
            dispatchResult(searcher, result);

        } else {

            // Parsing runs in a concurrent task, and the result is then posted back through
            // LooperManager so listeners are not called from the worker task.
            ConcurrentManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE, new ConcurrentTask() {

                @Override
                public void run() {

                    AbstractSearchResult result = null;

                    try {
                        if (msgWhat == MSG_PB_RESULT) {
                            result = searcher.getPBResultInternal(requestId,
                                    resultType, errorCode);
                        } else if (msgWhat == MSG_JNI_JSON_RESULT) {
                            result = searcher.getJsonResultInternal(requestId,
                                    resultType, errorCode);
                        } else {
                            throw new IllegalStateException("Never got here!");
                        }

                        // Pre-processing runs only after a parse succeeds. A PreProcessException
                        // from it keeps the parsed result attached to the SearchError, so
                        // listeners can still reach it.
                        ResultPreProcessor.preProcessResult(result);

                    } catch (ProtobufResultException e) {
                        MLog.w(NewSearchNotifier.TAG, "", e);
                        // A failed parse becomes a baseline code. For resultType 14 that gives
                        // 300000000 + 11000000 + 1 = 311000001 for a protobuf error, and 311000002
                        // for JSON.
                        result = new SearchError(requestId,
                                resultType, "", ErrorNoModel.getBaselineError(resultType, ErrorNoModel.PB_ERROR));
                    } catch (JsonResultException e) {
                        MLog.w(NewSearchNotifier.TAG, "", e);
                        result = new SearchError(requestId,
                                resultType, "", ErrorNoModel.getBaselineError(resultType, ErrorNoModel.JSON_ERROR));
                    } catch (PreProcessException e) {
                        MLog.w(NewSearchNotifier.TAG, "", e);
                        AbstractSearchResult oriResult = result;
                        result = new SearchError(requestId,
                                resultType, "", e.getErrorCode());
                        ((SearchError) result).setSearchResult(oriResult);
                    }
                    LooperManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE,
                            new ResultTask(searcher, result), ScheduleConfig.forData());
                }
            }, ScheduleConfig.forData());

        }
    }

    private class ResultTask extends LooperTask {

        AbstractSearchResult result;
        SearcherImpl searcher;

        ResultTask(SearcherImpl searcher, AbstractSearchResult result) {
            this.result = result;
            this.searcher = searcher;
        }

        @Override
        public void run() {
            NewSearchNotifier.this.dispatchResult(searcher, result);
        }

    }

    /**
     * Listeners are called in the iteration order of the searcher's set. A null result skips them
     * but is still passed to the analyser.
     */
    void dispatchResult(SearcherImpl searcher, AbstractSearchResult result) {
        if (result != null) {
            Set<SearchListener> searchListeners = searcher.getSearchListeners();

            for (SearchListener listener : searchListeners) {
                listener.onGetResult(result);
            }
        }

        if (searcher != null) {
            SearchAnalysiser searchAnalysiser = searcher.getSearchAnalysiser();
            if (searchAnalysiser != null) {
                searchAnalysiser.analysisBaseLineNotifier(result);
            }
        }
    }

    private void eventNotifyWalkNavi(int msgWhat, int resultType, int errorCode) {
        // Only errorCode 1 or 2 with resultType 0 count. The event wraps a ProtobufResult with
        // request id -1 and resultType 31, tied to no searcher.
        if (msgWhat == MSG_NAVI_NOTIFY && resultType == 0 && errorCode > 0 && errorCode < 3) {
            AbstractSearchResult result = new ProtobufResult(-1, 31, null);
            if (result != null) {
                WalkNaviYawEvent event = new WalkNaviYawEvent(result);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * 将通用路线错误码映射到公交(resultType 14)或跨城公交(resultType 48)的错误码区间
     *
     * @param resultType 结果类型
     * @param errorCode  服务端返回的原始错误码
     * @return 处理后错误码
     */
    private int preProcessErrorCode(int resultType, int errorCode) {
        // eventNotify only calls this with a non-zero code, so this return serves direct calls.
        if (errorCode == 0) {
            return errorCode;
        }

        switch (errorCode) {
            case 111000001:
            case 111000002:
            case 111000003:
            case 111000004:
            case 111000005:
            case 111000006:
            case 111000100:
            case 111090001:
            case 111090002:
                // Example: 111000001 becomes 111100001 (BusErrorNo.BUS_TOO_CLOSE) for resultType
                // 14 and 111200001 (CROSS_START_ERROR) for 48. Other result types, and codes not
                // listed, are returned unchanged.
                if (resultType == 14) {
                    errorCode += 100000;
                } else if (resultType == 48) {
                    errorCode += 200000;
                }
                break;
            default:
                break;
        }
        return errorCode;
    }

}
