/*
 * Keeps a running list and a FIFO waiting list of async HttpTasks and caps the running count at
 * the ConfigManager's concurrency limit, where 0 means no cap. asyncConnect starts a task when
 * there is room and queues it otherwise. Each task's terminal event (finish, exception, cancel or
 * timeout) arrives through the ITaskListener methods and starts the next queued task. As a config
 * listener, the scheduler drains the queue as soon as the limit rises. List changes happen under
 * this object's lock and are announced to ISchedulerListeners.
 */
package com.baidu.net;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;

/**
 * 管理、发送 http请求任务
 * 
 */
public class HttpTaskScheduler implements ITaskListener, IConfigListener{
	private NetContext mNetContext = null;
    private ArrayList<HttpTask> mRunningTasks = new ArrayList<HttpTask>();
    private ArrayList<HttpTask> mWaitingTasks = new ArrayList<HttpTask>();
    private SchedulerNotifier mSchedulerNotifier = new SchedulerNotifier();
    
    /**
     * 构造器
     * 
     * @param context
     *            网络上下文 @see NetContext
     */
	public HttpTaskScheduler(NetContext context) {
		this.mNetContext = context;
		// Registering here lets a later setConcurrentCount reach onChangeConcurrentCount.
		mNetContext.getConfigManager().addConfigListener(this);
	}
	
	/**
     * 同步请求
     * 
     * @param requestAdapter 请求适配器, 为null时返回null
     * @return
     */
	public synchronized HttpResponse syncConnect(RequestAdapter requestAdapter) {
        if (requestAdapter == null) {
            return null;
        } else {
            // The method is synchronized, so the scheduler lock is held for the whole blocking
            // request and other scheduler calls, including task-finish handling, wait until it
            // returns.
            HttpTask task = new HttpTask(mNetContext, requestAdapter);
            // Sync requests bypass the queue and the limit.
            return task.syncConnect();
        }
    }
	
	/**
	 * 获得正在执行的任务
	 * @return
	 */
	public synchronized ArrayList<RequestAdapter> getRunningRequestAdapters(){
		// A new list is built, so callers may keep or change it without touching the scheduler's
		// state.
		ArrayList<RequestAdapter> requestAdapters = new ArrayList<RequestAdapter>();
		Iterator<HttpTask> iter = mRunningTasks.iterator();
		while(iter.hasNext()){
			HttpTask task = iter.next();
			requestAdapters.add(task.getRequestAdapter());
		}
		return requestAdapters;
	}
	
	/**
	 * 获得等待执行的任务
	 * @return
	 */
	public synchronized ArrayList<RequestAdapter> getWaitingRequestAdapters(){
		ArrayList<RequestAdapter> requestAdapters = new ArrayList<RequestAdapter>();
		Iterator<HttpTask> iter = mWaitingTasks.iterator();
		while(iter.hasNext()){
			HttpTask task = iter.next();
			requestAdapters.add(task.getRequestAdapter());
		}
		return requestAdapters;
	}

	/**
	 * 发送异步请求，如果无法立即执行，则进入等待队列中
	 * @param requestAdapter
	 * @return true 发送成功
	 */
	public synchronized boolean asyncConnect(RequestAdapter requestAdapter) {
        if (requestAdapter == null) {
            return false;
        } else {
        	// A limit of 0 means no cap.
        	int concurrentCount = mNetContext.getConfigManager().getConcurrentCount();
            // Example with limit 2: two running tasks send a third to the waiting list, while
            // limit 0 starts every request immediately.
            HttpTask task = new HttpTask(mNetContext, requestAdapter);
            if (concurrentCount > 0) {
            	if (concurrentCount > mRunningTasks.size()){
            		if (task.asyncConnect()){
            			mRunningTasks.add(task);
		                mSchedulerNotifier.onRunningListUpdate();
		                return true;
            		}
	                return false;
	            } else {
	            	// A queued task gets no onStart until startNextTask or a limit change starts
	            	// it.
	            	boolean ret = mWaitingTasks.add(task);
	                if (ret){
	                	mSchedulerNotifier.onWaitingListUpdate();
	                }
	                return ret;
	            }
            } else {
            	if (task.asyncConnect()){
		            mRunningTasks.add(task);
		            mSchedulerNotifier.onRunningListUpdate();
		            return true;
	            }
	            return false;
            }
	    }
      
    }

	/**
	 * 取消相关的请求
	 * @param requestAdapter
	 * @return
	 */
	public synchronized boolean cancel(RequestAdapter requestAdapter) {
		if (requestAdapter == null){
			return false;
		}
		boolean hasCancelledRunningTask = false;
		Iterator<HttpTask> iterRunningTask = mRunningTasks.iterator();
		while(iterRunningTask.hasNext()){
			HttpTask task = iterRunningTask.next();
			// Matches by equals, and only the first matching running task is cancelled.
			if (task.getRequestAdapter().equals(requestAdapter)){
				// cancelTask sends onCancel on this thread, which re-enters handleTaskFinish under
				// the same lock, removes the task and may start a waiting one; the remove below
				// then finds nothing, and returning at once keeps the iterator from being used
				// after that change.
				task.cancelTask();
				mRunningTasks.remove(task);
				mSchedulerNotifier.onRunningListUpdate();
				return true;
			}
		}
		
		if (!hasCancelledRunningTask){
			Iterator<HttpTask> iterWaitingTask = mWaitingTasks.iterator();
			while(iterWaitingTask.hasNext()){
				HttpTask task = iterWaitingTask.next();
				// A queued task never started, so it is dropped without any task-listener event.
				if (task.getRequestAdapter().equals(requestAdapter)){
					mWaitingTasks.remove(task);
					mSchedulerNotifier.onWaitingListUpdate();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Start and update events carry nothing the scheduler tracks.
	 */
	@Override
	public void onStart(RequestAdapter requestAdapter) {
		
	}

	private boolean startNextTask() {
		// Called only from handleTaskFinish, which already holds the lock; it announces the
		// waiting-list change itself and leaves the running-list announcement to its caller.
		if (mWaitingTasks.size() > 0){
			HttpTask waitingTask = mWaitingTasks.remove(0);
			mSchedulerNotifier.onWaitingListUpdate();
			if (waitingTask.asyncConnect()){
				mRunningTasks.add(waitingTask);
                return true;
			}
		}
		return false;
	}
	
	/**
	 * Shared by the finish, exception, cancel and timeout events.
	 */
	private synchronized void handleTaskFinish(RequestAdapter requestAdapter) {
		// Terminal events arrive on the task's worker thread, or on the timer thread for timeouts;
		// this lock orders them with asyncConnect and cancel.
		boolean isUpdate = false;
		Iterator<HttpTask> iter = mRunningTasks.iterator();
		while(iter.hasNext()){
			HttpTask task = iter.next();
			// Identity match, unlike cancel's equals.
			if (task.getRequestAdapter() == requestAdapter){
				mRunningTasks.remove(task);
				isUpdate = true;
				break;
			}
		}
		
		// The freed slot goes to the queue head whether or not the adapter was still listed. With
		// limit 2, running A, B and waiting C, D: A finishes, leaving B, C running and D waiting,
		// with a waiting update and then a running update.
		isUpdate |= startNextTask();
		if (isUpdate){
			mSchedulerNotifier.onRunningListUpdate();
		}
	}
	
	@Override
	public void onFinish(RequestAdapter requestAdapter, HttpResponse response) {
		handleTaskFinish(requestAdapter);
	}

	@Override
	public void onException(RequestAdapter requestAdapter, Exception exception) {
		handleTaskFinish(requestAdapter);
	}

	@Override
	public void onCancel(RequestAdapter requestAdapter) {
		handleTaskFinish(requestAdapter);
	}

	@Override
	public void onUpdate(RequestAdapter requestAdapter,
			HttpResponse response, byte[] data) {
		
	}

	@Override
	public void onTimeout(RequestAdapter requestAdapter) {
		handleTaskFinish(requestAdapter);
	}
	
	/**
	 * 添加监听者
	 * @param listener
	 * @return
	 */
	public boolean addSchedulerListener(ISchedulerListener listener){
		return mSchedulerNotifier.addSchedulerListener(listener);
	}
	
	/**
	 * 移除监听者
	 * @param listener
	 * @return
	 */
	public boolean removeSchedulerListener(ISchedulerListener listener){
		return mSchedulerNotifier.removeSchedulerListener(listener);
	}
	
	/**
	 * 调度器自身也需要监听配置的改变，当配置改变时需要做相关处理
	 */
	@Override
	public void onChangeVersion(HttpVersion version) { }

	@Override
	public void onChangeUseExpectContinue(boolean use) { }

	@Override
	public void onChangeCharset(String charset) { }

	/**
	 * 对最大发送数改变的过程进行相应的处理
	 */
	@Override
	public synchronized void onChangeConcurrentCount(int count) {
		// Raising the limit starts waiting tasks; lowering it does not stop running ones.
		if (count > 0){
			// Example: raising the limit to 5 with 2 running and 2 waiting gives startCount 3 and
			// num 2, so both start; lowering it to 1 with 3 running changes nothing.
			int runningCount = mRunningTasks.size();
			int waitingCount = mWaitingTasks.size();
			if (count > runningCount){
				int startCount = count - runningCount;
				int num = startCount < waitingCount ? startCount : waitingCount;
				
				for (int i = 0; i < num; i++) {
					HttpTask task = mWaitingTasks.remove(0);
					if (task.asyncConnect()){
						mRunningTasks.add(task);		
					}
				}
				
				if (num > 0){
					mSchedulerNotifier.onRunningListUpdate();
					mSchedulerNotifier.onWaitingListUpdate();
				}
			}
		} else {
			// ConfigManager stores any non-positive limit as 0, so this branch means no cap: every
			// waiting task is started, and the queue is cleared afterwards rather than during
			// iteration.
			Iterator<HttpTask> iter = mWaitingTasks.iterator();
			while(iter.hasNext()){
				HttpTask waitingTask = iter.next();
				if (waitingTask.asyncConnect()){
					mRunningTasks.add(waitingTask);		
				}
			}
			mWaitingTasks.clear();
			mSchedulerNotifier.onRunningListUpdate();
			mSchedulerNotifier.onWaitingListUpdate();
		}
		
	}

	@Override
	public void onChangeConnectTimeout(int timeout) { }

	@Override
	public void onChangeSocketTimeout(int timeout) { }
	
	private class SchedulerNotifier{
		/**
		 * Listeners run inside this notifier's lock and, at each call site here, inside the
		 * scheduler's lock too, so a listener reading the scheduler's lists on the same thread
		 * sees them settled.
		 */
		private ArrayList<ISchedulerListener> mSchedulerListeners = new ArrayList<ISchedulerListener>();
		
		/**
	     * 添加调度监听者
	     * 
	     * @param listener
	     *            调度监听者
	     * @return true 添加成功，否则为不成功
	     */
	    public synchronized boolean addSchedulerListener(ISchedulerListener listener) {
	        // Null and duplicate listeners are refused with false.
	        return (listener == null || mSchedulerListeners.contains(listener)) ? false
	                : mSchedulerListeners.add(listener);
	    }

	    /**
	     * 移除调度监听者
	     * 
	     * @param listener
	     *            调度监听者
	     * @return true：移除成功，否则移除失败
	     */
	    synchronized boolean removeSchedulerListener(ISchedulerListener listener) {
	        return mSchedulerListeners.remove(listener);
	    }
	    
	    synchronized void onRunningListUpdate(){
	    	Iterator<ISchedulerListener> iter = mSchedulerListeners.iterator();
	        while(iter.hasNext()){
	        	ISchedulerListener listener = iter.next();
	        	listener.onRunningListUpdate();
	        }
	    }
	    
	    synchronized void onWaitingListUpdate(){
	    	Iterator<ISchedulerListener> iter = mSchedulerListeners.iterator();
	        while(iter.hasNext()){
	        	ISchedulerListener listener = iter.next();
	        	listener.onWaitingListUpdate();
	        }
	    }
	}

}
