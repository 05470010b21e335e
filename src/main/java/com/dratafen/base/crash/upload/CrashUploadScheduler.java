/*
 * Uploads crash reports saved on disk in the background. scheduleUploadAfter returns early when
 * the configured package name differs from the context's package. Otherwise it queues a
 * TaskExecutor task that sleeps for the delay, checks AccessUtils.canUpload and calls
 * uploadPendingFiles. That method reads up to ten files from the crash directory, uploads each one
 * encrypted to the URL read back with it, and deletes each file whose upload succeeded. Each
 * method first offers its call to the static __fixer_ly06__ hook.
 */
package com.dratafen.base.crash.upload;

import android.content.Context;

import com.dratafen.base.crash.CrashConfig;
import com.dratafen.base.crash.info.CrashInfo;
import com.dratafen.base.crash.util.AccessUtils;
import com.dratafen.base.crash.util.CrashFileUtil;
import com.dratafen.base.crash.util.CrashPathUtils;
import com.dratafen.base.crash.util.TaskExecutor;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public final class CrashUploadScheduler {
    private static volatile IFixer __fixer_ly06__;

    public static void scheduleUploadAfter(final Context context, final int delayMillis) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;I)V", null, new Object[]{context, Integer.valueOf(delayMillis)}) != null) {
            return;
        }
        // If reading either package name throws, the check is skipped and the upload is still
        // scheduled.
        try {
            // Upload only from the process named after the package
            if (!CrashConfig.getCommonParams().getPackageName().equals(context.getPackageName())) {
                return;
            }
        } catch (Exception e) {
        }
        TaskExecutor.execute(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer runFixer = __fixer_ly06__;
                if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                    // Any Throwable, including an interrupted sleep, ends this run silently and
                    // leaves the files for the next schedule.
                    try {
                        // A zero or negative delay uploads at once; scheduleUpload passes 0.
                        if (delayMillis > 0) {
                            Thread.sleep((long) delayMillis);
                        }
                        // Checked after the sleep, so the decision reflects the state at upload
                        // time rather than at scheduling time.
                        if (AccessUtils.canUpload(context)) {
                            CrashUploadScheduler.uploadPendingFiles(context);
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        });
    }

    public static void scheduleUpload(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/content/Context;)V", null, new Object[]{context}) == null) {
            scheduleUploadAfter(context, 0);
        }
    }

    static void uploadPendingFiles(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "(Landroid/content/Context;)V", null, new Object[]{context}) == null) {
            File crashDir = CrashPathUtils.getCrashDir(context);
            if (crashDir.exists()) {
                File[] listFiles = crashDir.listFiles();
                // Files are ordered by path, largest first, using File's natural ordering
                // reversed.
                Arrays.sort(listFiles, Collections.reverseOrder());
                // The loop still visits every file, but only indices 0 to 9 do work; with 15
                // files, the 5 that sort last stay on disk until a later run.
                for (int i = 0; i < listFiles.length; i++) {
                    File file = listFiles[i];
                    // Only the first 10 files in reverse order are uploaded
                    if (i < 10) {
                        try {
                            CrashInfo crashInfo = CrashFileUtil.readCrashReport(file.getAbsolutePath());
                            // The name read back from the report serves as the upload URL. Backup
                            // reports written to this directory are therefore also sent here,
                            // encrypted, to their stored URL.
                            if (crashInfo != null && CrashUploader.uploadJsonEncrypted(crashInfo.getName(), crashInfo.getData().toString())) {
                                CrashFileUtil.deleteFile(file);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
