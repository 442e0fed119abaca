/*
 * Writes each event to Android's log at a priority matching its level, as one bracketed line;
 * after stop it ignores every event and has no way to resume.
 */
package com.baidu.mapframework.common.logger;

import android.util.Log;

import java.util.Date;
import java.util.Locale;

class LogcatAppender implements Appender {
	private boolean isStop = false;

	public Type getType() {
		return Type.LOGCAT;
	}

	@Override
	public void append(final LogEvent event) {
		if (!isStop) {
			logMessage(event);
		}
	}

	@Override
	public void stop() {
		isStop = true;
	}

	private void logMessage(final LogEvent event) {
		final String logMessage = format(event);
		switch (event.level) {
			case DEBUG:
				Log.d(event.tag, logMessage);
				break;
			case INFO:
				Log.i(event.tag, logMessage);
				break;
			case WARN:
				Log.w(event.tag, logMessage);
				break;
			case ERROR:
			// FATAL has no logcat priority of its own here and shares the error one.
			case FATAL:
				Log.e(event.tag, logMessage);
				break;
		}
	}

	/**
	 * The line of one event, which the file appender writes too.
	 */
	static String format(final LogEvent event) {
		// With timeMillis 1000 and tag T the line starts "[1000] [", then the formatted date, then
		// "] [T] [", then level, thread and message, ending in a newline.
		return String.format(Locale.getDefault(), "[%d] [%s] [%s] [%s] [%s] [%s]\n",
				event.timeMillis, event.dateFormat.format(new Date(event.timeMillis)),
				event.tag,
				event.level, event.threadName, event.message);
	}
}
