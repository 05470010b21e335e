package com.dratafen.base.frameworks.core.logstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratafen.base.frameworks.core.logstore.internal.PatternLayout;
import com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2;
import com.dratafen.base.frameworks.core.logstore.internal.store.LogBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rolling appender writes log lines to its file, starts a new file when the time period
 * changes and keeps only the configured number of backups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RollingFileAppenderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesRollsAndDeletesOldBackups() throws Exception {
        String logPath = new File(folder.getRoot(), "logs/app.log").getAbsolutePath();
        final List<String> deleted = new ArrayList<>();
        RollingFileAppender appender = new RollingFileAppender(new PatternLayout("%m%n"), logPath, "yyyy-MM-dd-HH-mm-ss");
        appender.setBackupCount(1);
        appender.setRollingListener(new FileRollingListener() {
            @Override
            public void onRollingFileDeleted(String fileName, String fileSize) {
                deleted.add(fileName + ":" + fileSize);
            }
        });

        appender.append(event("first"));
        waitForNextSecond();
        appender.append(event("second"));
        waitForNextSecond();
        appender.append(event("third"));
        appender.close();

        String nl = PatternLayout.LINE_SEPARATOR;
        File logsDir = new File(logPath).getParentFile();
        assertEquals("third" + nl, read(new File(logPath)));
        File[] backups = logsDir.listFiles((dir, name) -> name.startsWith("app.log."));
        assertEquals(1, backups.length);
        assertEquals("second" + nl, read(backups[0]));
        assertEquals(1, deleted.size());
        assertTrue(deleted.get(0).startsWith("app.log."));
        assertTrue(deleted.get(0).endsWith(":" + ("first" + nl).length()));
        assertFalse(Arrays.asList(logsDir.list()).contains(deleted.get(0).split(":")[0]));
    }

    @Test
    public void textLeftInCacheIsWrittenByNextBuffer() throws Exception {
        File log = new File(folder.getRoot(), "b.log");
        File cache = new File(folder.getRoot(), "b.log_buffer.cache");
        LogBuffer buffer = new LogBuffer(cache.getAbsolutePath(), 1, log.getAbsolutePath(), false);
        buffer.write("kept across restart");
        // Not flushed: the text is only in the cache file.
        assertFalse(log.exists());

        new LogBuffer(cache.getAbsolutePath(), 1, log.getAbsolutePath(), false);
        assertEquals("kept across restart", read(log));
    }

    @Test
    public void fullCacheWithFailingAppendKeepsItsTextAndTakesMore() throws Exception {
        File log = new File(folder.getRoot(), "c.log");
        // A folder in the log file's place: every append fails.
        assertTrue(log.mkdir());
        LogBuffer buffer = new LogBuffer(new File(folder.getRoot(), "c.cache").getAbsolutePath(), 1, log.getAbsolutePath(), false);
        char[] text = new char[1000];
        Arrays.fill(text, 'a');
        buffer.write(new String(text));
        buffer.write("more than the cache has room for");

        assertTrue(log.delete());
        buffer.flush();
        assertEquals(new String(text), read(log));
    }

    private static LoggingEvent event(String message) {
        return new LoggingEvent(RollingFileAppenderTest.class.getName(), Logger2.getRoot(), message);
    }

    private static void waitForNextSecond() throws InterruptedException {
        Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 50);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
