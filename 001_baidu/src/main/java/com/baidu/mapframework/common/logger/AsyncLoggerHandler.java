/*
 * Runs on the logger's worker thread, handing each LogEvent it receives to an appender and
 * ignoring any other message.
 */
package com.baidu.mapframework.common.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AsyncLoggerHandler extends Handler {
	private Appender logAppender;

	public AsyncLoggerHandler(final Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg != null && msg.obj != null && msg.obj instanceof LogEvent) {
			final LogEvent event = (LogEvent) msg.obj;
			final Appender appender = getLogAppender();
			// A type the factory has no appender for leaves this null, so the event is dropped.
			if (appender != null) {
				appender.append(event);
			}
		}
	}

	public void stop() {
		if (logAppender != null) {
			logAppender.stop();
		}
	}

	private Appender getLogAppender() {
		// The config is read again for each event: with none set, events go to logcat, and when
		// its type changes the old appender is stopped and replaced.
		LogConfig conf = LogManager.config;
		if (conf == null) {
			conf = new LogConfig().setAppenderType(Appender.Type.LOGCAT);
		}
		if (logAppender == null) {
			logAppender = LogAppenderFactory.getAppender(conf);
		} else if (!logAppender.getType().equals(conf.getAppenderType())) {
			logAppender.stop();
			logAppender = LogAppenderFactory.getAppender(conf);
		}
		return logAppender;
	}
}
