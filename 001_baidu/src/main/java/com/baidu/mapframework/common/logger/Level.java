/*
 * Five severities; ordinal() gives 0 for DEBUG up to 4 for FATAL.
 */
package com.baidu.mapframework.common.logger;

/**
 * Log levels, lowest first: loggers compare levels by this declaration order.
 */
public enum Level {
	DEBUG, INFO, WARN, ERROR, FATAL
}
