/*
 * Writes formatted log events to one file per tag and keeps a single writer open for the latest
 * tag. An I/O failure only closes the writer, so the next event opens it again. After stop, every
 * later event is ignored.
 */
package com.baidu.mapframework.common.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends each event, formatted as the logcat appender formats it, to the file
 * &lt;root&gt;/&lt;tag&gt;{@link LogConfig#LOG_SUFFIX} of its tag.
 */
class FileAppender implements Appender {
	private final File mRoot;
	private String mTag;
	private Writer mWriter;
	private boolean isStop = false;

	public FileAppender(final File root) {
		mRoot = root;
	}

	public Type getType() {
		return Type.FILE;
	}

	@Override
	public void append(final LogEvent event) {
		if (isStop) {
			return;
		}
		final String logMessage = LogcatAppender.format(event);
		try {
			getWriter(event.tag).write(logMessage);
			mWriter.flush();
		} catch (final IOException e) {
			close();
		}
	}

	@Override
	public void stop() {
		isStop = true;
		close();
	}

	private Writer getWriter(final String tag) throws IOException {
		// Switching tags closes and reopens files, e.g. events tagged A, B, A open A's file twice;
		// opening in append mode keeps the lines written before.
		if (mWriter == null || !tag.equals(mTag)) {
			close();
			if (mRoot != null) {
				mRoot.mkdirs();
			}
			mWriter = new FileWriter(new File(mRoot, tag + LogConfig.LOG_SUFFIX), true);
			mTag = tag;
		}
		return mWriter;
	}

	private void close() {
		if (mWriter != null) {
			try {
				mWriter.close();
			} catch (final IOException e) {
				// nothing more to write to
			}
			mWriter = null;
		}
	}
}
