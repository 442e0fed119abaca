/*
 * Leveled logging contract: each level has a plain method, a format-with-params method and a check
 * for whether that level would be logged, while start and stop control whether calls are accepted
 * at all.
 */
package com.baidu.mapframework.common.logger;

public interface Logger {
	public Level getLevel();

	public String getTag();

	public boolean isEnabled(Level level);

	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isWarnEnabled();

	public boolean isErrorEnabled();

	public boolean isFatalEnabled();

	public void debug(final String msg);

	public void debug(String format, Object... params);

	public void info(String msg);

	public void info(String format, Object... params);

	public void warn(String msg);

	public void warn(String format, Object... params);

	public void error(String msg);

	public void error(String format, Object... params);

	public void fatal(String msg);

	public void fatal(String format, Object... params);

	public void start();

	public void stop();
}
