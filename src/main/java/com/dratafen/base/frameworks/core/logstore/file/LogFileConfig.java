/*
 * Sets up file logging by attaching rolling file appenders to the root Logger2. start sends every
 * event through the configured pattern to the configured file, and hands the rolling callback and
 * backup count to that appender. startWithFilter writes only the events its filter lets through,
 * into a keyMethod folder beside that file, after clearing unrelated files there. fileName and
 * backupCount are read only when an appender is built, so setters must run before either start
 * method. Each start call hands the root logger one more appender.
 */
package com.dratafen.base.frameworks.core.logstore.file;

import java.io.File;
import java.io.IOException;

public class LogFileConfig {
    /**
     * Passed to the appender only by start; startWithFilter leaves its appender without a rolling
     * listener.
     */
    private com.dratafen.base.frameworks.core.logstore.FileRollingListener callback;
    private String pattern = "%m%n";
    private String fileName = "monitor-logstore.log";
    private int backupCount = 5;
    private boolean enabled = true;

    public void setCallback(com.dratafen.base.frameworks.core.logstore.FileRollingListener callback) {
        this.callback = callback;
    }

    public LogFileConfig() {
    }

    public void start() {
        this.initAppender();
    }

    private void initAppender() {
        com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2 logger = com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2.getRoot();
        com.dratafen.base.frameworks.core.logstore.internal.PatternLayout layout = new com.dratafen.base.frameworks.core.logstore.internal.PatternLayout(this.getPattern());

        try {
            // The date-format string is fixed here rather than taken from a field; only the layout
            // pattern, file name, listener and backup count come from this object.
            com.dratafen.base.frameworks.core.logstore.RollingFileAppender appender = new com.dratafen.base.frameworks.core.logstore.RollingFileAppender(layout, this.getFileName(), "yyyy-MM-dd-HH-mm");
            appender.setRollingListener(this.callback);
            appender.setBackupCount(this.getBackupCount());
            logger.addAppender(appender);
        } catch (IOException e) {
        }

    }

    public void startWithFilter(com.dratafen.base.frameworks.core.logstore.internal.filter.Filter filter) {
        com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2 logger = com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2.getRoot();
        com.dratafen.base.frameworks.core.logstore.internal.PatternLayout layout = new com.dratafen.base.frameworks.core.logstore.internal.PatternLayout(this.getPattern());

        try {

            File f = new File(this.getFileName());
            // For fileName logs/app.log this yields logs/keyMethod/keyMethod_app.log, so the
            // filtered output sits in its own folder next to the main log.
            File keyFile = new File(f.getParent() + File.separator + "keyMethod", "keyMethod_" + f.getName());
            if (!keyFile.getParentFile().exists()) {
                keyFile.getParentFile().mkdirs();
            }
            // Remove files in the keyMethod folder that do not belong to the current log file
            deleteFilesExcept(keyFile.getParentFile(), f.getName());

            com.dratafen.base.frameworks.core.logstore.RollingFileAppender appender = new com.dratafen.base.frameworks.core.logstore.RollingFileAppender(layout,
                    keyFile.getAbsolutePath(), "yyyy-MM-dd-HH-mm");
            appender.setBackupCount(this.getBackupCount());
            appender.addFilter(filter);
            logger.addAppender(appender);
        } catch (IOException e) {
        }
    }

    /**
     * Deletes each direct entry of folder whose name does not contain exceptSubstring, so
     * keyMethod_app.log and any other name containing app.log survive while files left from a
     * different log name are removed. A missing folder, a non-directory or an unreadable listing
     * returns quietly, and any exception is swallowed.
     */
    private void deleteFilesExcept(File folder, String exceptSubstring) {
        try {
            if (folder == null || !folder.exists() || !folder.isDirectory() || folder.listFiles() == null) {
                return;
            }
            File[] files = folder.listFiles();
            for (File file : files) {
                String name = file.getName();
                if (!name.contains(exceptSubstring)) {
                    file.delete();
                }
            }
        } catch (Exception e) {

        }
    }

    public String getPattern() {
        return this.pattern;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getBackupCount() {
        return this.backupCount;
    }

    public void setBackupCount(int backupCount) {
        this.backupCount = backupCount;
    }
}
