/*
 * Runs one HTTP request for a RequestAdapter, either on the caller's thread (syncConnect) or on a
 * new AsyncConnectTask thread (asyncConnect), with a fresh DefaultHttpClient built from the
 * current ConfigManager settings. TaskNotifier sends lifecycle events to the adapter's
 * ITaskListeners; async events first go to the context's task scheduler, which is how it learns a
 * slot is free. When the adapter asks for updates, the body is streamed in chunks via onUpdate
 * before onFinish. An async run is bounded by a TimeOutChecker timer, and cancelTask or that timer
 * stops it by shutting down the client's connection manager.
 */
package com.baidu.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 任务描述 异步或同步连接请求，提供超时机制，支持事件通知。
 * 
 */
@Deprecated
class HttpTask {
    /**
     * mConnectTask is set only by asyncConnect and mHttpClient only by doConnect, so until then
     * cancelTask and AsyncConnectTask.cancel find null and do nothing.
     */
    private RequestAdapter mRequestAdapter = null;
    private NetContext mNetContext = null;
    private TaskNotifier mTaskNotifier = null;
    private AsyncConnectTask mConnectTask = null;
    private AbstractHttpClient mHttpClient = null;

    /**
     * 构造器
     * 
     * @param netContext
     *            网络上下文环境，不可为null @see NetContext
     * @param requestAdapter
     *            请求适配器，不可为null @see RequestAdapter
     */
    public HttpTask(NetContext netContext, RequestAdapter requestAdapter)
            throws IllegalArgumentException {
        // Both arguments are required, so later code relies on a non-null adapter and context.
        if (netContext == null || requestAdapter == null) {
            throw new IllegalArgumentException("params cannot be null");
        }

        mRequestAdapter = requestAdapter;
        mNetContext = netContext;
        mTaskNotifier = new TaskNotifier(mRequestAdapter);
    }

    /**
     * 执行同步http请求
     * 
     * @return
     */
    public HttpResponse syncConnect() {
        HttpResponse response = null;
        // A synchronous request notifies only the adapter's own listeners.
        mTaskNotifier.onStart(false);
        try {
            // A failure in doConnect, in streaming or in a listener's onFinish lands in the catch
            // and is reported via onException; the method still returns the response if doConnect
            // produced one, otherwise null.
            response = doConnect();
            // Streaming reads and closes the entity stream, so onFinish listeners receive a
            // response whose body is already consumed.
            if (mRequestAdapter.isReceiveUpdate()) {
                handleReceiveUpdate(null, response,
                        mRequestAdapter.getByteLength());
            }
            mTaskNotifier.onFinish(response, false);
        } catch (Exception e) {
            mTaskNotifier.onException(e, false);
        }

        return response;
    }

    /**
     * 取消网络连接
     */
    public void cancelTask() {
        if (mConnectTask != null) {
            // notify true makes AsyncConnectTask send onCancel, which also tells the scheduler to
            // release the slot.
            mConnectTask.cancelTask(true);
        }
    }

    public RequestAdapter getRequestAdapter() {
        return mRequestAdapter;
    }

    /**
     * 执行异步http请求
     * 
     * @return
     */
    public boolean asyncConnect() {
        if (mRequestAdapter == null) {
            return false;
        }

        // Returns at once; results arrive only through listener callbacks on the new thread.
        mConnectTask = new AsyncConnectTask();
        mConnectTask.start();
        return true;
    }

    /**
     * 执行一个Task连接请求
     * @return
     * @throws Exception
     */
    protected HttpResponse doConnect() throws Exception {
        // Settings are read fresh here, so a config change affects only requests whose doConnect
        // runs afterwards.
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, mNetContext.getConfigManager()
                .getHttpVersion());
        HttpProtocolParams.setContentCharset(httpParams, mNetContext
                .getConfigManager().getCharset());
        HttpProtocolParams.setUseExpectContinue(httpParams, mNetContext
                .getConfigManager().isUseExceptionContinue());

        HttpConnectionParams.setConnectionTimeout(httpParams, mNetContext
                .getConfigManager().getConnectionTimeout());
        HttpConnectionParams.setSoTimeout(httpParams, mNetContext
                .getConfigManager().getSocketTimeout());

		HttpUtils.fillProxy(mNetContext.getContext(), httpParams);

        // The client is stored in a field before execute so that cancel on another thread can shut
        // down its connection manager mid-request.
        mHttpClient = new DefaultHttpClient(httpParams);
        // Order matters: the before-hook may adjust the client, execute sends the request the
        // adapter returns, and the after-hook runs only when execute returns normally.
        mRequestAdapter.getClientBeforeConnect(mHttpClient);
        HttpResponse httpResponse = mHttpClient.execute(mRequestAdapter
                .getHttpUriRequest());
        mRequestAdapter.getClientAfterConnect(mHttpClient);

        return httpResponse;
    }

    /**
     * 分块读取响应内容并逐块通知监听者，任务取消后停止读取
     */
    private void handleReceiveUpdate(AsyncConnectTask task,
            HttpResponse response, int length) throws IOException,
            IllegalStateException {
        InputStream is = null;
        try {
            is = response.getEntity().getContent();

            // Buffer size comes from the adapter, 4096 by default; a single read may fill less
            // than that.
            int len = mRequestAdapter.getByteLength();
            byte[] data = new byte[len];
            int count;
            // The synchronous path passes no task and always reads to the end.
            while ((count = is.read(data)) != -1
                    && (task == null || !task.isCancelled())) {
                // The buffer is reused on every read, so each chunk is copied to exactly count
                // bytes: a 1500-byte read into a 4096 buffer yields a 1500-byte array. The read
                // comes before the cancel test, so a chunk read after cancellation is dropped.
                mTaskNotifier.onUpdate(response, Arrays.copyOf(data, count));
            }
        } finally {
            if (is != null) {
                // Closing in finally runs even when a read or a listener throws, and that
                // exception still reaches the caller.
                is.close();
            }
        }
    }

    private class AsyncConnectTask extends Thread {
        /**
         * volatile because the caller's or the timer's thread sets the flag while this worker
         * thread reads it.
         */
        private volatile boolean mCancelled = false;
        private TimeOutChecker mTimeOutChecker;

        public AsyncConnectTask() {
        }

        @Override
        public void run() {
            // onStart is skipped if already cancelled, but doConnect below still runs either way.
            if (!isCancelled()) {
                mTaskNotifier.onStart(true);
            }
            // The timer covers only doConnect; a timeout of 0 means none.
            mTimeOutChecker = new TimeOutChecker(mNetContext.getConfigManager(), this);
            HttpResponse response = null;
            try {
                response = doConnect();
            } catch (Exception e) {
                // Exceptions are reported only for tasks not cancelled, so a failure that follows
                // cancel or timeout stays silent.
                if (!isCancelled()) {
                    mTaskNotifier.onException(e, true);
                }
            }

            // The timer is stopped as soon as doConnect returns or fails, so the timeout never
            // covers the body streaming below.
            mTimeOutChecker.cancel();

            if (response != null && mRequestAdapter.isReceiveUpdate() && !isCancelled()) {
                try {
                    handleReceiveUpdate(this, response,
                            mRequestAdapter.getByteLength());
                } catch (Exception e) {
                    if (!isCancelled()) {
                        mTaskNotifier.onException(e, true);
                    }
                    // Clearing the response keeps onFinish from firing, so a streaming failure
                    // ends the task with onException instead.
                    response = null;
                }
            }
            
            // A cancelled task sends no onFinish; cancelTask or the timer has already sent its
            // terminal event.
            if (response != null && !isCancelled()) {
                mTaskNotifier.onFinish(response, true);
            }
        }

        public void cancel() {
            if (mHttpClient != null) {
                // Shutting down the connection manager closes the client's connections, which is
                // how a request already in progress is interrupted.
                mHttpClient.getConnectionManager().shutdown();
            }
        }

        public boolean isCancelled() {
            return mCancelled;
        }

        public void cancelTask(boolean notify) {
            // Only the first call acts; the flag is set before shutdown so the run thread treats
            // the failures that follow as cancellation.
            if (!isCancelled()) {
                mCancelled = true;
                this.cancel();
                if (mTimeOutChecker != null) {
                    mTimeOutChecker.cancel();
                }
                if (notify) {
                    mTaskNotifier.onCancel(true);
                }
            }
        }
    }

    private class TaskNotifier {
        private RequestAdapter mRequestAdapter = null;

        public TaskNotifier(RequestAdapter adapter) {
            if (adapter != null) {
                mRequestAdapter = adapter;
            }
        }

        /**
         * 通知开始连接网络事件
         * 
         * @param isFromAsyncConnect
         *            是否异步连接，true 异步请求，false 同步请求
         */
        void onStart(boolean isFromAsyncConnect) {
            if (mRequestAdapter != null) {
                if (isFromAsyncConnect) {
                    // Async events reach the scheduler before the adapter's own listeners, so a
                    // slot may be freed and the next waiting task started before these listeners
                    // run.
                    mNetContext.getTaskScheduler().onStart(mRequestAdapter);
                }
                List<ITaskListener> listeners = mRequestAdapter.getTaskListener();
                Iterator<ITaskListener> iter = listeners.iterator();
                while(iter.hasNext()){
                	ITaskListener listener = iter.next();
                	listener.onStart(mRequestAdapter);
                }
            }
        }

        /**
         * 通知取消连接网络事件
         * 
         * @param isFromAsyncConnect
         *            是否异步连接，true 异步请求，false 同步请求
         */
        void onCancel(boolean isFromAsyncConnect) {
            if (mRequestAdapter != null) {
                if (isFromAsyncConnect) {
                    mNetContext.getTaskScheduler().onCancel(mRequestAdapter);
                }

                List<ITaskListener> listeners = mRequestAdapter.getTaskListener();
                Iterator<ITaskListener> iter = listeners.iterator();
                while(iter.hasNext()){
                	ITaskListener listener = iter.next();
                	listener.onCancel(mRequestAdapter);
                }
            }
        }

        /**
         * 通知连接结束事件
         * 
         * @param response
         *            http 响应
         * @param isFromAsyncConnect
         *            是否异步连接，true 异步请求，false 同步请求
         */
        void onFinish(HttpResponse response, boolean isFromAsyncConnect) {
            if (mRequestAdapter != null) {
                if (isFromAsyncConnect) {
                    mNetContext.getTaskScheduler().onFinish(mRequestAdapter,
                            response);
                }
                List<ITaskListener> listeners = mRequestAdapter.getTaskListener();
                Iterator<ITaskListener> iter = listeners.iterator();
                while(iter.hasNext()){
                	ITaskListener listener = iter.next();
                	listener.onFinish(mRequestAdapter, response);
                }
            }
        }

        /**
         * 通知连接产生异常事件
         * 
         * @param exception
         *            异常
         * @param isFromAsyncConnect
         *            是否异步连接，true 异步请求，false 同步请求
         */
        void onException(Exception exception, boolean isFromAsyncConnect) {
            if (mRequestAdapter != null) {
                if (isFromAsyncConnect) {
                    mNetContext.getTaskScheduler().onException(mRequestAdapter,
                            exception);
                }
                List<ITaskListener> listeners = mRequestAdapter.getTaskListener();
                Iterator<ITaskListener> iter = listeners.iterator();
                while(iter.hasNext()){
                	ITaskListener listener = iter.next();
                	listener.onException(mRequestAdapter, exception);
                }
            }
        }

        /**
         * 通知接收更新事件
         * 
         * @param response
         *            HttpResponse
         * @param data
         *            数据
         */
        void onUpdate(HttpResponse response, byte[] data) {
            // Chunk updates go only to the adapter's listeners, never to the scheduler.
            if (mRequestAdapter != null) {
            	List<ITaskListener> listeners = mRequestAdapter.getTaskListener();
                Iterator<ITaskListener> iter = listeners.iterator();
                while(iter.hasNext()){
                	ITaskListener listener = iter.next();
                	listener.onUpdate(mRequestAdapter, response, data);
                }
            }
        }

        /**
         * 超时
         * 
         * @param isFromAsyncConnect
         *            是否异步连接，true 异步请求，false 同步请求
         */
        void onTimeout(boolean isFromAsyncConnect) {
            if (mRequestAdapter != null) {
                if (isFromAsyncConnect) {
                    mNetContext.getTaskScheduler().onTimeout(mRequestAdapter);
                }
                List<ITaskListener> listeners = mRequestAdapter.getTaskListener();
                Iterator<ITaskListener> iter = listeners.iterator();
                while(iter.hasNext()){
                	ITaskListener listener = iter.next();
                	listener.onTimeout(mRequestAdapter);
                }
            }
        }
    }

    /**
     * Each async task gets its own Timer thread, which is stopped by cancel, and times out only
     * that task.
     */
    class TimeOutChecker {
        private Timer mTimer;
        private ConfigManager mConfigManager;
        private AsyncConnectTask mTask;

        public TimeOutChecker(ConfigManager configManager, AsyncConnectTask task) {
            mConfigManager = configManager;
            mTask = task;
            mTimer = new Timer();
            // A Timer and its thread are created even when the timeout is 0 or less; nothing is
            // scheduled then, and run's cancel call stops the thread. With the default 30000,
            // CheckTask fires 30 seconds after construction unless run has cancelled the timer.
            if (mConfigManager.getConnectionTimeout() > 0) {
                mTimer.schedule(new CheckTask(), mConfigManager
                        .getConnectionTimeout());
            }
        }

        public void cancel() {
            mTimer.cancel();
        }

        class CheckTask extends TimerTask {

            @Override
            public void run() {
                // Cancels with notify false so the scheduler and listeners get onTimeout for this
                // task instead of onCancel.
                if (mTask != null && !mTask.isCancelled()) {
                    mTask.cancelTask(false);
                }
                // Runs on the timer's thread, so onTimeout listeners may run while the worker
                // thread is still unwinding from the shut-down request.
                mTaskNotifier.onTimeout(true);
            }
        }
    }
}
