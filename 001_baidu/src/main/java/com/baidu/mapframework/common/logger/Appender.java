/*
 * Destination that log events are written to, identified by its type.
 */
package com.baidu.mapframework.common.logger;

public interface Appender {
	public enum Type {

		CONSOLE, LOGCAT, FILE;
	}

	public void append(final LogEvent event);

	public void stop();

	public Type getType();
}
