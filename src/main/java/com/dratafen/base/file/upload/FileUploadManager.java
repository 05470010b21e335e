/*
 * Uploads the files of a named upload type to a report endpoint when a JSON config asks for it.
 * uploadFiles checks the config flag, wifi and network state, then a per-type state that limits
 * uploads to one every ten minutes and blocks overlapping runs unless the type's policy forces
 * them. Passing those checks marks the state busy and hands the work to ExecutorManager, where a
 * task from UploadTaskRegistry lists the files, the combined size is checked against a limit, and
 * each file is uploaded and reported through markStarted and markFinished. An optional
 * UploadPolicy, found when the registry's task also implements it, controls compression, deletion
 * after upload and forcing. The static __fixer_ly06__ hook, when it returns a non-null result,
 * replaces a method's body.
 */
package com.dratafen.base.file.upload;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.framwork.core.monitor.MonitorNetUtil;
import com.dratafen.base.frameworks.core.thread.ExecutorManager;
import com.dratafen.base.frameworks.core.thread.PriorityRunnable;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Utility class to manager file uploading.
 */
public class FileUploadManager {
    private static volatile IFixer __fixer_ly06__;
    /**
     * The application context is stored in a static field, so the most recent construction with a
     * non-null context sets it for every instance.
     */
    public FileUploadManager(Context context) {
        if(context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void uploadFiles(JSONObject jsonObject) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{jsonObject}) != null) {
            return;
        }
        if(jsonObject != null && jsonObject.length() > 0) {
            final int shouldUploadFile = jsonObject.optInt("should_upload_file", 0);
            if(shouldUploadFile == 0) {
                return;
            }
            // With no type in the config, type is null and the call stops at the empty check
            // below.
            String type = jsonObject.optString("type", null);
            // The limit is compared with the summed File.length of the task's files, so it is in
            // bytes.
            final long limitFileSize = jsonObject.optLong("limit_file_size", DEFAULT_LIMIT_FILE_SIZE);
            boolean wifiOnly = jsonObject.optBoolean("wifi_only", true);
            // wifi_only is read both as a boolean and as an int. The wifi check is skipped if
            // either reading turns it off.
            int wifiOnlyFlag = jsonObject.optInt("wifi_only", 1);
            if(wifiOnly && wifiOnlyFlag == 1) {
                boolean wifiConnected = MonitorNetUtil.isWifiConnected(appContext);
                if(!wifiConnected) {
                    return;
                }
            }

            boolean networkAvailable = MonitorNetUtil.isNetworkAvailable(appContext);
            if(!networkAvailable) {
                return;
            }
            if(TextUtils.isEmpty(type)) {
                return;
            }
            // State is keyed by type and shared across instances through the static map.
            final UploadState state = getState(type);
            if(state == null) {
                return;
            }
           final UploadPolicy policy = getPolicy(type);
            long currentTime = System.currentTimeMillis();
            long lastUploadTime = state.lastUploadTime;
            boolean uploading = state.uploading;

            // The run goes ahead if ten minutes have passed and nothing is uploading, or whenever
            // the policy is forced, which bypasses both checks. For example, a last upload five
            // minutes ago blocks an unforced call.
            if((currentTime - lastUploadTime >= UPLOAD_INTERVAL && !uploading) || (policy != null && policy.isForced())) {
                // Both fields are set before the work is queued, so another call made while it
                // runs sees uploading and a fresh timestamp.
                state.uploading = true;
                state.lastUploadTime = currentTime;
                ExecutorManager.getInstance().execute(new PriorityRunnable() {
                    private static volatile IFixer __fixer_ly06__;
                    @Override
                    public void run() {
                        IFixer iFixer = __fixer_ly06__;
                        if(iFixer != null && iFixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        try {
                            long fileSize = 0;
                            UploadTask task = UploadTaskRegistry.createUploadTask(type);

                            List<File> fileList = new ArrayList<File>();
                            List<String> filePaths = task.getFilePaths();
                            File file = null;
                            // The check runs on the running total: with a limit of 100 and files
                            // of 60 and 50, the second file brings the total to 110, and the run
                            // returns before any file is uploaded.
                            for(String filePath : filePaths) {
                                file = new File(filePath);
                                fileSize += file.length();
                                if(fileSize > limitFileSize) {
                                    return;
                                }
                                fileList.add(file);
                            }

                            for(File f: fileList) {
                                // The absolute path is the key passed to both markStarted and
                                // markFinished for this file.
                                String key = f.getAbsolutePath();
                                try {
                                    task.markStarted(key);
                                    String url =  MonitorManager.getInstance().getFileUploadUrl();
                                    if(TextUtils.isEmpty(url)) {
                                        // When the manager supplies no upload URL, this fixed
                                        // endpoint is used; common parameters are appended either
                                        // way.
                                        url = "https://frapi.apm-service.example/file_report/upload";
                                    }
                                    url = MonitorManager.getInstance().appendCommonParams(url);
                                    // Without a policy the upload is compressed.
                                    String result = MonitorNetUtil.uploadFile(url, f, null, "UTF-8", policy == null ? true : policy.shouldCompress());
                                    JSONObject resultJson = new JSONObject(result);
                                    String message = resultJson.optString("message");
                                    // Success means only that the response's message field equals
                                    // "success", ignoring case; any other reply marks the file as
                                    // failed.
                                    if ("success".equalsIgnoreCase(message)) {// success
                                        // The local file is deleted after a successful upload
                                        // unless a policy asks to keep it.
                                        if (policy == null || !policy.shouldKeepAfterUpload()) {
                                            f.delete();
                                        }
                                        task.markFinished(key, true);
                                    } else { // fail
                                        task.markFinished(key, false);
                                    }
                                    state.uploading = false;
                                } catch (Throwable e) {
                                    // A failure on one file, including a response that is not
                                    // JSON, marks only that file as failed, and the loop goes on
                                    // to the next.
                                    task.markFinished(key, false);
                                }
                            }
                        } catch (Throwable e) {

                        } finally {
                            // Runs on every exit, including the early return on the size limit, so
                            // a type never stays marked as uploading after its run ends.
                            state.uploading = false;
                        }

                    }
                });
            }
        }
    }

    /**
     * A second task is created from the registry and returned as the policy only if it also
     * implements UploadPolicy; an empty tag or a plain UploadTask gives null.
     */
    public UploadPolicy getPolicy(String tag) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;)Lcom/dratafen/base/a/a/a/f/d;", this, new Object[]{tag});
            if(result != null) {
                return (UploadPolicy)result.value;
            }
        }
        if(TextUtils.isEmpty(tag)) {
            return null;
        }

        UploadTask task = UploadTaskRegistry.createUploadTask(tag);
        if(task != null && task instanceof UploadPolicy) {
            return (UploadPolicy)task;
        }
        return null;
    }

    /**
     * Creates a state lazily on first use with lastUploadTime 0, so a type's first request passes
     * the interval check; an empty key gives null.
     */
    private UploadState getState(final String key) {
        IFixer iFixer = __fixer_ly06__;

        if(iFixer != null) {
            FixerResult result = iFixer.fix("b", "(Ljava/lang/String;)Lcom/dratafen/base/a/a/a/f/a$a;", this, new Object[]{key});
            if(result != null) {
                return (UploadState)result.value;
            }
        }

        if(TextUtils.isEmpty(key)) {
            return null;
        }

        if (states.containsKey(key)) {
            return states.get(key);
        } else {
            UploadState state = new UploadState(key, 0, false);
            states.put(key, state);
            return state;
        }
    }

    private static final long DEFAULT_LIMIT_FILE_SIZE = 61644800L;
    /**
     * Ten minutes in milliseconds between runs for the same type.
     */
    private static final long UPLOAD_INTERVAL = 10 * 60 * 1000;
    private static final ConcurrentHashMap<String, UploadState> states = new ConcurrentHashMap<String, UploadState>();
    private static Context appContext;

    /**
     * Per-type upload state: when the last run started and whether one is in progress.
     */
    class UploadState{
        String key;
        public long lastUploadTime;
        public boolean uploading;

        UploadState(String key, long lastUploadTime, boolean uploading) {
            this.key = key;
            this.lastUploadTime = lastUploadTime;
            this.uploading = uploading;
        }
    }
}
