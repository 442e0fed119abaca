/*
 * One log record, built by the caller and read by the appender.
 */
package com.baidu.mapframework.common.logger;

import java.text.DateFormat;

class LogEvent {
	public Level level;
	public String tag;
	public String threadName;
	public long timeMillis;
	public String message;
	public DateFormat dateFormat;
}
