/*
 * Receives engine messages of one type on a main-looper handler and fetches the referenced cloud
 * data from the native object. On a background executor it parses that data and dispatches the
 * content to the listener for its command. When a listener exists, it reports back to the native
 * side with a small JSON acknowledgement carrying the id and command. init must be called to start
 * receiving messages; unInit stops them and drops all listeners.
 */
package com.baidu.platform.comapi.cloudcontrol;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.basic.BMExecutorsManager;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.map.cloudcontrol.NACloudControl;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 能力类：云控制通知者。
 */
class CloudControlNotifier extends MainLooperHandler {

    static final String TAG = CloudControlNotifier.class.getSimpleName();

    /**
     * Engine message type this handler registers for; arg1 carries one of the pull status codes
     * below, and arg2 is passed to getCloudData to fetch the data.
     */
    public static final int MSG_CLOUD_CONTROL = 522;

    public static final int MSG_CLOUD_PULL_OK = 0;
    public static final int MSG_CLOUD_PULL_FAIL = 1;
    public static final int MSG_CLOUD_PULL_TIMEOUT = 2;
    private NACloudControl naCloudControl;
    private CloudControlListenerCollection mCollection;

    CloudControlNotifier() {
        super(Module.MAP_ENGINE, ScheduleConfig.forData());
        mCollection = new CloudControlListenerCollection();
    }

    void init() {
        MessageProxy.registerMessageHandler(MSG_CLOUD_CONTROL, this);
    }

    void unInit() {
        MessageProxy.unRegisterMessageHandler(MSG_CLOUD_CONTROL, this);
        // Clearing the collection means later dispatches find no listener and send no
        // acknowledgement.
        mCollection.deleteResultListeners();
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MSG_CLOUD_CONTROL) {
            eventNotify(msg);
        }
    }

    boolean regCloudControlListener(@NotNull String command, @NotNull CloudControlListener listener) {
        return mCollection.addResultListener(command, listener);
    }

    boolean unRegCloudControlListener(@NotNull String command, @NotNull CloudControlListener listener) {
        return mCollection.deleteResultListeners(command, listener);
    }

    void setNaCloudControl(@NotNull NACloudControl naCloudControl) {
        this.naCloudControl = naCloudControl;
    }

    private void eventNotify(Message msg) {
        if (msg.arg1 != MSG_CLOUD_PULL_OK || this.naCloudControl == null) {
            /**
             *   下载失败，下载超时以及未知错误等情况均不做任何处理。
             */
            return;
        }
        //获取消息
        String message = this.naCloudControl.getCloudData(msg.arg2);
        MLog.d("CLOUD CONTROL msg:", message);
        // Reading the data stays on the handler thread, while parsing and dispatch move to the
        // executor, so listener work runs off the looper.
        handleNotify(message);
    }

    private void handleNotify(final String message) {

        BMExecutorsManager.SINGLE_EXECUTOR_SERVICE.execute(new Runnable() {
            @Override
            public void run() {
                MLog.d("cloudcontroller", message);
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                try {
                    JSONObject cloudObject = new JSONObject(message);
                    // Missing fields become defaults: id 0, and empty command and content strings;
                    // an empty command matches no listener unless one was registered under it.
                    int id = cloudObject.optInt("id");
                    String command = cloudObject.optString("type");
                    String content = cloudObject.optString("content");
                    //分发到观察者们 如果有观察者那么才不弃掉
                    boolean isDispatched = mCollection.doDispatch(command, content);
                    if (isDispatched) {
                        /**
                         * 通知string拼成格式{"id":1, "type":"tctc"}
                         */
                        JSONObject callBackObject = new JSONObject();
                        callBackObject.put("id", id);
                        callBackObject.put("type", command);

                        String noticeServer = callBackObject.toString();
                        // Checked again because setNaCloudControl may replace the field between
                        // posting and running the task.
                        if(CloudControlNotifier.this.naCloudControl != null){
                            CloudControlNotifier.this.naCloudControl.doCallback(noticeServer);
                        }
                    }

                } catch (Exception e) {
                    // Any parse or callback failure is logged, and the acknowledgement is skipped.
                    MLog.d("CloudControlNotifier", "handleNotify get exception......");
                }

            }
        });
    }
}
