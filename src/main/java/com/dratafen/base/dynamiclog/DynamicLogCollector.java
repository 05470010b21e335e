/*
 * Registers an upload task under the name dynamic_log that lists dynamic-log files kept in a
 * dynamiclog directory on external storage. The task picks files whose names extend
 * DynamicLogManager.logFileName and skips buffer.cache files. When a prefix was given at
 * registration, it keeps only names that contain that prefix.
 */
package com.dratafen.base.dynamiclog;

import android.os.Environment;
import android.text.TextUtils;

import com.dratafen.base.file.upload.UploadTask;
import com.dratafen.base.file.upload.UploadTaskRegistry;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicLogCollector {
    private static volatile IFixer __fixer_ly06__;
    public static final String TAG = "c";

    /**
     * The prefix is captured by the anonymous task and applied each time it lists files; a null or
     * empty prefix accepts every matching log file.
     */
    public static void register(final String prefix) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{prefix}) != null) {
            return;
        }
        UploadTaskRegistry.register("dynamic_log", new UploadTask() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public List<String> getFilePaths() {
                IFixer taskFixer = __fixer_ly06__;
                if (taskFixer != null) {
                    FixerResult result = taskFixer.fix("a", "()Ljava/util/List;", this, new Object[0]);
                    if (result != null) {
                        return (List) result.value;
                    }
                }
                List<String> filePaths = new ArrayList();
                // An absent directory or a failed listing yields an empty list rather than null.
                File dirs = new File(Environment.getExternalStorageDirectory() + File.separator + "dynamiclog");
                if (dirs.exists() && dirs.listFiles() != null) {
                    for (File file : dirs.listFiles()) {
                        // With a base name of dyn.log, a file named dyn.log is skipped, dyn.log.1
                        // is taken, and dyn.log.buffer.cache is skipped.
                        if (file.getName().contains(DynamicLogManager.logFileName) && file.getName().length() > DynamicLogManager.logFileName.length() && !file.getName().contains("buffer.cache")) {
                            if (TextUtils.isEmpty(prefix)) {
                                filePaths.add(file.getAbsolutePath());
                            } else if (containsPart(file.getName(), prefix)) {
                                filePaths.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
                return filePaths.isEmpty() ? filePaths : filePaths;
            }

            @Override
            public void markStarted(String path) {

            }

            @Override
            public void markFinished(String path, boolean success) {
            }
        });
    }

    /**
     * Returns false for a null or empty text and otherwise does a plain substring test; the task
     * reaches it only with a non-empty prefix.
     */
    static boolean containsPart(String text, String part) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{text, part});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return (!TextUtils.isEmpty(text)) && (text.contains(part));
    }
}
