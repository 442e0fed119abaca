/*
 * Builds a new appender for the configured type: LOGCAT and FILE get one each, and any other type,
 * such as CONSOLE, yields null.
 */
package com.baidu.mapframework.common.logger;

final class LogAppenderFactory {
	public static Appender getAppender(final LogConfig conf) {
		if (conf.getAppenderType().equals(Appender.Type.LOGCAT)) {
			return new LogcatAppender();
		} else if (conf.getAppenderType().equals(Appender.Type.FILE)) {
			return new FileAppender(conf.getLogRootPath());
		}
		return null;
	}
}
