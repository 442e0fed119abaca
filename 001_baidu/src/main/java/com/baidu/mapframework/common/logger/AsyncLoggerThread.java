/*
 * Looper thread for logging, made a daemon so it never keeps the Java VM from exiting.
 */
package com.baidu.mapframework.common.logger;

import android.os.HandlerThread;

class AsyncLoggerThread extends HandlerThread {
	public AsyncLoggerThread(final String name) {
		super(name);
		setDaemon(true);
	}

	public AsyncLoggerThread(final String name, final int priority) {
		super(name, priority);
		setDaemon(true);
	}
}
