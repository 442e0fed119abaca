/*
 * Robolectric tests for the logger. The first checks that an INFO logger with file output writes
 * its info lines to a file named after its tag and drops debug lines. The second checks that
 * stopping the logger from another thread while a message argument is still being formatted lets
 * the stopping thread finish instead of hanging.
 */
package com.baidu.mapframework.common.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void infoLoggerWritesInfoToItsFileAndDropsDebug() throws Exception {
        File root = tmp.newFolder("logs");
        LogManager.setLogConfig(new LogConfig().setAppenderType(Appender.Type.FILE).setLogRootPath(root));
        Logger logger = LogManager.getLogger(Level.INFO, "route");
        logger.debug("debug %d", 1);
        logger.info("info %d", 2);

        // The file name is the logger's tag plus LOG_SUFFIX, placed directly under the configured
        // root.
        File file = new File(root, "route" + LogConfig.LOG_SUFFIX);
        String text = "";
        // Output can lag behind the call, so this polls up to 100 times every 20 ms, about 2
        // seconds in all, until the info line appears, reading an empty text while the file does
        // not exist.
        for (int i = 0; i < 100 && !text.contains("info 2"); i++) {
            Thread.sleep(20);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        logger.stop();
        assertTrue(text, text.contains("[route] [INFO]") && text.contains("[info 2]"));
        // Debug is below INFO, so the earlier debug call must leave no trace in the file.
        assertFalse(text, text.contains("debug 1"));
    }

    @Test
    public void stopOnAnotherThreadWhileAMessageIsFormattedDoesNotBreakTheLoggingCall() throws Exception {
        final Logger logger = LogManager.getLogger(Level.INFO, "stopping");
        final Thread stopper = new Thread(new Runnable() {
            @Override
            public void run() {
                logger.stop();
            }
        });
        // The argument is formatted inside the logging call; the other thread stops the logger then.
        Object route = new Object() {
            @Override
            public String toString() {
                // The stopper starts and is waited on for up to 300 ms inside toString, so stop
                // runs while info is still formatting on this thread.
                stopper.start();
                try {
                    stopper.join(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return "ring road";
            }
        };
        logger.info("route %s", route);
        stopper.join(5000);
        // The stopper being finished means stop returned within the 5-second join instead of
        // blocking.
        assertFalse(stopper.isAlive());
    }
}
