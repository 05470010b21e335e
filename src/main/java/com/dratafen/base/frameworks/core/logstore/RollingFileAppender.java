package com.dratafen.base.frameworks.core.logstore;

import com.dratafen.base.frameworks.core.logstore.internal.PatternLayout;
import com.dratafen.base.frameworks.core.logstore.internal.appender.FileAppender;
import com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * File appender that starts a new file whenever the time formatted with its date pattern changes:
 * the finished file is renamed to "name.log.<time>", and backups beyond the backup count are
 * deleted, oldest first, telling the rolling listener.
 */
public class RollingFileAppender extends FileAppender {
    private final SimpleDateFormat dateFormat;
    private String currentPeriod;
    private int backupCount;
    private FileRollingListener rollingListener;

    public RollingFileAppender(PatternLayout layout, String fileName, String datePattern) throws IOException {
        super(layout, fileName, true);
        File parent = new File(fileName).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create log folder " + parent);
        }
        this.dateFormat = new SimpleDateFormat(datePattern);
        File file = new File(fileName);
        // An existing file belongs to the period it was last written in.
        this.currentPeriod = dateFormat.format(new Date(file.exists() ? file.lastModified() : System.currentTimeMillis()));
    }

    public void setRollingListener(FileRollingListener rollingListener) {
        this.rollingListener = rollingListener;
    }

    public void setBackupCount(int backupCount) {
        this.backupCount = backupCount;
    }

    @Override
    protected void writeEvent(LoggingEvent event) {
        String period = dateFormat.format(new Date());
        if (!period.equals(currentPeriod)) {
            rollOver(period);
        }
        super.writeEvent(event);
    }

    private void rollOver(String newPeriod) {
        String name = this.fileName;
        flush();
        File file = new File(name);
        File target = new File(name + "." + currentPeriod);
        if (target.exists()) {
            target.delete();
        }
        file.renameTo(target);
        currentPeriod = newPeriod;
        open(name, appendMode, bufferSize);
        deleteOldBackups(file);
    }

    private void deleteOldBackups(File file) {
        File folder = file.getAbsoluteFile().getParentFile();
        final String prefix = file.getName() + ".";
        File[] backups = folder == null ? null : folder.listFiles((dir, n) -> n.startsWith(prefix));
        if (backups == null || backups.length <= backupCount) {
            return;
        }
        // The date pattern runs from year down, so name order is age order.
        Arrays.sort(backups);
        for (int i = 0; i < backups.length - backupCount; i++) {
            String size = String.valueOf(backups[i].length());
            if (backups[i].delete() && rollingListener != null) {
                rollingListener.onRollingFileDeleted(backups[i].getName(), size);
            }
        }
    }
}
