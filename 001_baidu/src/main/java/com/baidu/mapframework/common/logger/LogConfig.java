/*
 * Settings for log output, the appender type and a root folder; each setter returns the same
 * object, so new LogConfig().setAppenderType(Appender.Type.FILE).setLogRootPath(dir) builds one in
 * a single expression.
 */
package com.baidu.mapframework.common.logger;

import java.io.File;

public class LogConfig {
	public static final String LOG_SUFFIX = ".log";

	private Appender.Type appenderType;
	/**
	 * Only the FILE appender reads this path.
	 */
	private File logRootPath;

	public Appender.Type getAppenderType() {
		return appenderType;
	}

	public LogConfig setAppenderType(final Appender.Type type) {
		appenderType = type;
		return this;
	}

	public File getLogRootPath() {
		return logRootPath;
	}

	public LogConfig setLogRootPath(final File path) {
		logRootPath = path;
		return this;
	}
}
