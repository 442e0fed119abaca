/*
 * Static registry that hands out one AsyncLogger per tag and level pair, each with its own worker
 * thread, and holds the config that all handlers read. stop halts every logger but keeps them
 * registered, so a later getLogger restarts the one it returns.
 */
package com.baidu.mapframework.common.logger;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LogManager {
	private static final String DEFAULT_TAG = "MAP_LOGGER";
	private static final ConcurrentHashMap<String, Logger> INNER_LOGGER_MAP = new ConcurrentHashMap<String, Logger>();

	static LogConfig config = null;

	/**
	 * Only the first non-null config is kept; later calls leave it in place.
	 */
	public static void setLogConfig(final LogConfig conf) {
		if (config == null) {
			config = conf;
		}
	}

	public static synchronized Logger getLogger(Level defaultLevel, final String logTag) {
		defaultLevel = defaultLevel == null ? Level.DEBUG : defaultLevel;
		String tag = DEFAULT_TAG;
		if (logTag != null && !logTag.isEmpty()) {
			tag = logTag;
		}
		// The key joins the tag with the level's text, so one tag at two levels gets two loggers
		// and two threads.
		if (INNER_LOGGER_MAP.get(tag + defaultLevel) != null) {
			final Logger logger = INNER_LOGGER_MAP.get(tag + defaultLevel);
			logger.start();
			return logger;
		} else {
			final Logger logger = new AsyncLogger(defaultLevel, tag);
			INNER_LOGGER_MAP.put(tag + defaultLevel, logger);
			logger.start();
			return logger;
		}
	}

	public static synchronized void stop() {
		final Set<Map.Entry<String, Logger>> keyValues = INNER_LOGGER_MAP.entrySet();
		for (final Map.Entry<String, Logger> kv : keyValues) {
			if (kv.getValue() != null) {
				kv.getValue().stop();
			}
		}
	}
}
