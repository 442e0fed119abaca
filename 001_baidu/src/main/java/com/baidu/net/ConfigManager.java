/*
 * Holds the HTTP client settings (protocol version, charset, expect-continue flag, connect and
 * socket timeouts, concurrency limit) and pushes each real change to registered IConfigListener
 * instances. Every setter saves the old value and normalizes the input. It calls the matching
 * ConfigChangeNotifier method only when the stored value actually differs, so listeners never
 * receive a no-op change. The inner notifier calls listeners synchronously on the setter's thread,
 * before the setter returns. HttpTask reads the getters again for every request, so a change
 * affects only requests built after it.
 */
package com.baidu.net;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpVersion;

/**
 * 配置管理器
 *
 */
public class ConfigManager {
    /**
     * A fresh manager reports these defaults; both timeouts are in milliseconds, and 0 for the
     * concurrency limit means no cap.
     */
    private HttpVersion mHttpVersion = HttpVersion.HTTP_1_1;
    private String mCharset = "UTF-8";
    private int mConcurrentCount = 0;
    private boolean mIsUseExpectContinue = false;
    private int mConnectionTimeout = 30000;
    private int mSocketTimeout = 30000;

    /**
     * One notifier per manager; it owns the listener list that addConfigListener and
     * removeConfigListener forward to.
     */
    private ConfigChangeNotifier mConfigNotifier = new ConfigChangeNotifier();

    /**
     * 获取 Http 版本, 默认值为 HttpVersion.HTTP_1_1
     * 
     * @return
     * @see org.apache.http.HttpVersion
     */
    public HttpVersion getHttpVersion() {
        return mHttpVersion;
    }

    /**
     * 设置 Http 版本
     * 
     * @param version
     *            HttpVersion @see org.apache.http.HttpVersion
     */
    public void setHttpVersion(HttpVersion version) {
        // The old value is captured first because the change test compares against it; a null
        // argument leaves the version as is, so equals then sees no change and nothing is sent.
        HttpVersion oldVersion = mHttpVersion;

        if (version != null) {
            mHttpVersion = version;
        }

        // HttpVersion.equals compares protocol name and numbers, so setting another instance equal
        // to HTTP_1_1 while HTTP_1_1 is stored sends no event.
        if (!mHttpVersion.equals(oldVersion)) {
            mConfigNotifier.onChangeVersion(mHttpVersion);
        }
    }

    /**
     * 获取编码方式，默认值为"UTF-8"
     * 
     * @return String 使用 @see org.apache.http.protocol.HTTP 中的定义
     */
    public String getCharset() {
        return mCharset;
    }

    /**
     * 设置编码方式
     * 
     * @param charset
     *            String，使用 @see org.apache.http.protocol.HTTP 中的定义
     */
    public void setCharset(String charset) {
        String oldCharset = mCharset;
        if (charset != null) {
            mCharset = charset;
        }
        // mCharset is never null because null input is ignored, so equals cannot fail here; the
        // comparison is case-sensitive, so "utf-8" after "UTF-8" counts as a change.
        if (!mCharset.equals(oldCharset)) {
            mConfigNotifier.onChangeCharset(mCharset);
        }
    }

    /**
     * 是否使用ExceptionContinue，默认不使用ExceptionContinue
     * 
     * @return
     */
    public boolean isUseExceptionContinue() {
        return mIsUseExpectContinue;
    }

    /**
     * 设置启用或关闭ExceptionContinue
     * 
     * @param use
     *            true：启用ExceptionContinue, 反之为 false
     */
    public void setUseExceptionContinue(boolean use) {
        // XOR is true only when the flags differ: false then true notifies, true then true does
        // not.
        boolean changed = use ^ mIsUseExpectContinue;
        mIsUseExpectContinue = use;
        if (changed) {
            mConfigNotifier.onChangeUseExpectContinue(mIsUseExpectContinue);
        }
    }

    /**
     * 获取连接超时时间，默认值为 30000 毫秒
     * 
     * @return
     */
    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    /**
     * 设置连接超时时间
     * 
     * @param timeout
     *            连接超时时间，负数时使用默认值
     */
    public void setConnectionTimeout(int timeout) {
        int oldTimeout = mConnectionTimeout;

        // Only negatives fall back to 30000; 0 is stored as given, and HttpTask's timeout checker
        // schedules nothing for a 0 connection timeout. Example: -1 while 30000 is set stores
        // 30000 again, so no event.
        mConnectionTimeout = (timeout < 0) ? 30000
                : timeout;
        
        if (mConnectionTimeout != oldTimeout) {
            mConfigNotifier.onChangeConnectTimeout(mConnectionTimeout);
        }
    }

    /**
     * 获取Socket超时时间，默认值为 30000 毫秒
     * 
     * @return
     */
    public int getSocketTimeout() {
        return mSocketTimeout;
    }

    /**
     * 设置Socket超时时间
     * 
     * @param timeout
     *            超时时间，负数时使用默认值
     */
    public void setSocketTimeout(int timeout) {
        int oldTimeout = mSocketTimeout;
        
        // Same normalizing as the connection timeout; HttpTask passes this value to the client as
        // its socket read timeout and sets no timer for it.
        mSocketTimeout = (timeout < 0) ? 30000
                : timeout;
        
        if (mSocketTimeout != oldTimeout) {
            mConfigNotifier.onChangeSocketTimeout(mSocketTimeout);
        }
    }

    /**
     * 获取最大同步工作数量,0 代表 没有限制 , 默认值0.
     * 
     * @return 最大同步工作数量
     */
    public int getConcurrentCount() {
        return mConcurrentCount;
    }

    /**
     * 设置最大同步工作数量
     * 
     * @param count
     *            0 或 负数代表 <b>不限制</b>
     */
    public void setConcurrentCount(int count) {
        int oldCount = mConcurrentCount;
        // Negative input collapses to 0, so -5 and 0 are the same setting; going from 0 to -5
        // stores 0 and sends no event.
        if (count <= 0) {
            mConcurrentCount = 0;
        } else {
            mConcurrentCount = count;
        }
        if (mConcurrentCount != oldCount) {
            // Listeners run on the caller's thread before this setter returns; HttpTaskScheduler
            // is registered as one, so raising the limit starts waiting tasks right here.
            mConfigNotifier.onChangeConcurrentCount(mConcurrentCount);
        }
    }

    /**
     * 添加配置改变监听者
     * 
     * @param listener
     *            配置改变监听者
     * @return true 添加成功，false 不成功
     */
    public boolean addConfigListener(IConfigListener listener) {
        // False for null or for a listener already registered.
        return mConfigNotifier.addConfigListener(listener);
    }

    /**
     * 移除配置改变监听者
     * 
     * @param listener
     *            配置改变监听者
     * @return true 移除成功，false 不成功
     */
    public boolean removeConfigListener(IConfigListener listener) {
        return mConfigNotifier.removeConfigListener(listener);
    }

    /**
     * Broadcasts listener callbacks for each kind of configuration change.
     */
    private class ConfigChangeNotifier {
        /**
         * Copy-on-write: each broadcast iterates a snapshot, so a listener added or removed during
         * a callback affects only later broadcasts, and the unsynchronized notify methods can run
         * while another thread registers.
         */
        private List<IConfigListener> mConfigListeners = new CopyOnWriteArrayList<IConfigListener>();

        /**
         * 添加配置改变监听者
         * 
         * @param listener
         *            配置改变监听者
         * @return true 添加成功，否则为不成功
         */
        public synchronized boolean addConfigListener(IConfigListener listener) {
            // Synchronized so the contains check and the add act as one step against other adds;
            // contains uses equals to reject duplicates.
            return (listener == null || mConfigListeners.contains(listener)) ? false
                    : mConfigListeners.add(listener);
        }

        /**
         * 移除配置改变监听者
         * 
         * @param listener
         *            配置改变监听者
         * @return true：移除成功，否则移除失败
         */
        synchronized boolean removeConfigListener(IConfigListener listener) {
            return mConfigListeners.remove(listener);
        }

        /**
         * 通知改变版本事件
         * 
         * @param version
         */
        void onChangeVersion(HttpVersion version) {
            // Every notify method follows this pattern; an exception from one listener propagates
            // to the setter, after the field is already updated, and skips the remaining
            // listeners.
            Iterator<IConfigListener> iter = mConfigListeners.iterator();
            while(iter.hasNext()){
            	IConfigListener listener = iter.next();
            	listener.onChangeVersion(version);
            }
        }

        /**
         * 通知是否使用ExceptionContinue
         * 
         * @param use
         *            true：启用，否则为false
         */
        void onChangeUseExpectContinue(boolean use) {
        	Iterator<IConfigListener> iter = mConfigListeners.iterator();
            while(iter.hasNext()){
            	IConfigListener listener = iter.next();
            	listener.onChangeUseExpectContinue(use);
            }
        }

        /**
         * 通知编码方式的改变
         * 
         * @param charset
         */
        void onChangeCharset(String charset) {
        	Iterator<IConfigListener> iter = mConfigListeners.iterator();
            while(iter.hasNext()){
            	IConfigListener listener = iter.next();
            	listener.onChangeCharset(charset);
            }
        }

        /**
         * 通知最大同步工作数量的改变
         * 
         * @param count
         */
        void onChangeConcurrentCount(int count) {
        	Iterator<IConfigListener> iter = mConfigListeners.iterator();
            while(iter.hasNext()){
            	IConfigListener listener = iter.next();
            	listener.onChangeConcurrentCount(count);
            }
        }

        /**
         * 通知连接超时时间的改变
         * 
         * @param timeout
         */
        void onChangeConnectTimeout(int timeout) {
        	Iterator<IConfigListener> iter = mConfigListeners.iterator();
            while(iter.hasNext()){
            	IConfigListener listener = iter.next();
            	listener.onChangeConnectTimeout(timeout);
            }
        }

        /**
         * 通知Socket超时时间的改变
         * 
         * @param timeout
         */
        void onChangeSocketTimeout(int timeout) {
        	Iterator<IConfigListener> iter = mConfigListeners.iterator();
            while(iter.hasNext()){
            	IConfigListener listener = iter.next();
            	listener.onChangeSocketTimeout(timeout);
            }
        }
    }

}
