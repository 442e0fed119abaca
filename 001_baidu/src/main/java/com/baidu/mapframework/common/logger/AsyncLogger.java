/*
 * Turns logging calls into events and queues them to a private looper thread, where an appender
 * writes them, so callers never wait on output. A call passes the level test and the stopped flag
 * under the object's lock, then builds an event and posts it to the handler. start and stop create
 * and tear down the thread and handler together; start may be called again after stop and builds
 * fresh ones.
 */
package com.baidu.mapframework.common.logger;

import android.os.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class AsyncLogger implements Logger {
	private final Level mLevel;
	private final String mTag;

	private final DateFormat mDateFormat;

	private AsyncLoggerThread mWorkThread;
	private AsyncLoggerHandler mHandler;

	private boolean isStopped = false;

	public AsyncLogger(final Level defaultLevel, final String tag) {
		mLevel = defaultLevel;
		mTag = tag;
		// Appenders format with this one instance on the worker thread; SimpleDateFormat is not
		// thread-safe.
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
		// Starting here makes a logger ready at once; the further start call from LogManager finds
		// both already set and only clears the stopped flag.
		start();
	}

	@Override
	public synchronized void start() {
		if (mWorkThread == null) {
			mWorkThread = new AsyncLoggerThread("AsyncLogger", 5);
			mWorkThread.start();
		}
		// getLooper blocks until the started thread has prepared its looper, which is why the
		// thread is started first.
		if (mHandler == null) {
			mHandler = new AsyncLoggerHandler(mWorkThread.getLooper());
		}
		isStopped = false;
	}

	@Override
	public synchronized void stop() {
		// Once the flag is set, logIfEnable refuses events, so logMessage never reaches the
		// handler that is cleared below.
		isStopped = true;
		if (mWorkThread != null) {
			// quit ends the looper, and events still queued are dropped rather than written.
			mWorkThread.quit();
			mWorkThread = null;
		}
		if (mHandler != null) {
			// Stops the appender this handler built; a later start makes a new handler, which
			// builds its own appender.
			mHandler.stop();
			mHandler = null;
		}
	}

	@Override
	public Level getLevel() {
		return mLevel;
	}

	@Override
	public String getTag() {
		return mTag;
	}

	@Override
	public boolean isEnabled(final Level level) {
		return level.compareTo(mLevel) >= 0;
	}

	@Override
	public boolean isDebugEnabled() {
		return isEnabled(Level.DEBUG);
	}

	@Override
	public boolean isInfoEnabled() {
		return isEnabled(Level.INFO);
	}

	@Override
	public boolean isWarnEnabled() {
		return isEnabled(Level.WARN);
	}

	@Override
	public boolean isErrorEnabled() {
		return isEnabled(Level.ERROR);
	}

	@Override
	public boolean isFatalEnabled() {
		return isEnabled(Level.FATAL);
	}

	@Override
	public void debug(final String msg) {
		logIfEnable(Level.DEBUG, msg);
	}

	@Override
	public void debug(final String format, final Object... params) {
		logIfEnable(Level.DEBUG, format, params);
	}

	@Override
	public void info(final String msg) {
		logIfEnable(Level.INFO, msg);
	}

	@Override
	public void info(final String format, final Object... params) {
		logIfEnable(Level.INFO, format, params);
	}

	@Override
	public void warn(final String msg) {
		logIfEnable(Level.WARN, msg);
	}

	@Override
	public void warn(final String format, final Object... params) {
		logIfEnable(Level.WARN, format, params);
	}

	@Override
	public void error(final String msg) {
		logIfEnable(Level.ERROR, msg);
	}

	@Override
	public void error(final String format, final Object... params) {
		logIfEnable(Level.ERROR, format, params);
	}

	@Override
	public void fatal(final String msg) {
		logIfEnable(Level.FATAL, msg);
	}

	@Override
	public void fatal(final String format, final Object... params) {
		logIfEnable(Level.FATAL, format, params);
	}

	/**
	 * Plain messages come here too with no params, so their text still goes through String.format.
	 */
	private synchronized void logIfEnable(final Level level, final String format, final Object... params) {
		if (isEnabled(level) && !isStopped) {
			logMessage(level, format, params);
		}
	}

	private void logMessage(final Level level, final String format, final Object... params) {
		// obtainMessage takes a pooled Message bound to this handler; the event rides in obj and
		// handleMessage reads it on the worker thread.
		final Message msg = mHandler.obtainMessage();
		final LogEvent event = new LogEvent();
		event.level = level;
		event.tag = mTag;
		// Thread name and time are taken now, on the caller's thread, because the worker writes
		// the event later from its own thread.
		event.threadName = Thread.currentThread().getName();
		event.timeMillis = System.currentTimeMillis();
		event.dateFormat = mDateFormat;
		try {
			// A plain message such as "100%" is not a valid format, so it throws and is logged as
			// is, while "a%%b" is valid and logs as "a%b"; "%d" with a String param also falls
			// back to the raw text.
			event.message = String.format(format, params);
		} catch (final Exception e) {
			event.message = format;
		}
		msg.obj = event;
		mHandler.sendMessage(msg);
	}

	@SuppressWarnings("unused")
	private boolean isBeforeTime(final Date date) {
		return System.currentTimeMillis() - date.getTime() <= 0;
	}
}
