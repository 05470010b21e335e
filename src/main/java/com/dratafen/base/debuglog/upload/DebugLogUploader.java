/*
 * Uploads pending debug-log files line by line to a collection endpoint once a server config
 * allows it. uploadWithConfig checks the config flags, network state and a ten-minute per-tag
 * gate. It then queues a background task on ExecutorManager that asks the sink registered under
 * debug_log for its pending files. Each file passes through uploadFile, readLines and sendBatch,
 * which parse its lines as JSON, post them as gzip batches of up to 101 lines and then delete the
 * file. Any failure surfaces as an exception that the task turns into a failed markDone.
 */
package com.dratafen.base.debuglog.upload;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.framwork.core.monitor.MonitorNetUtil;
import com.dratafen.base.frameworks.core.util.JsonUtils;
import com.dratafen.base.frameworks.core.thread.ExecutorManager;
import com.dratafen.base.frameworks.core.thread.PriorityRunnable;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebugLogUploader {
    /**
     * Patch hook: when set and its fix call gives a non-null result, each method here returns that
     * result (or simply returns) instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Keyed by upload tag and static, so the uploading flag and last start time are shared by
     * every uploader instance.
     */
    private static final ConcurrentHashMap<String, UploadState> uploadStates = new ConcurrentHashMap<>();
    private Context context;

    /**
     * Stores the application context rather than the one passed in; a null argument leaves context
     * null, and the network checks then receive that null.
     */
    public DebugLogUploader(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void uploadWithConfig(JSONObject config) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{config}) != null) {
            return;
        }
        // A null or empty config does nothing, and an upload also needs should_submit_debugreal to
        // be non-zero.
        if (config != null && config.length() > 0) {
            if (config.optInt("should_submit_debugreal", 0) == 0) {
                return;
            }

            // Wi-Fi is demanded when wifi_only is absent, because both lookups then fall back to
            // their true and 1 defaults; a value of false or 0 lets any connection through.
            if ((config.optBoolean("wifi_only", true) && config.optInt("wifi_only", 1) == 1) && !MonitorNetUtil.isWifi(context)) {
                return;
            }

            if (!MonitorNetUtil.isNetworkAvailable(context)) {
                return;
            }

            // tag约束
            List<String> uploadTypes = JsonUtils.optStringList(config, "upload_type");
            // A missing upload_type list allows the upload, but a list that is present must name
            // debug_log.
            if (uploadTypes != null && !uploadTypes.contains("debug_log")) {
                return;
            }


            // 同tag上传时间约束,小于10分钟放弃
            final long now = System.currentTimeMillis();
            final UploadState state = getState("debug_log");
            if (state == null) {
                return;
            }

            // Example: a last start of 0 lets the first call through; a start at 1,000,000 ms
            // blocks calls until now reaches 1,600,000 ms (10 × 60 × 1000 = 600,000). The flag and
            // time are set before the task is queued, so a call arriving in the meantime is turned
            // away.
            if (!state.uploading && now - state.lastUploadTime >= 10 * 60 * 1000) {
                state.uploading = true;
                state.lastUploadTime = now;
                ExecutorManager.getInstance().execute(new PriorityRunnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer runFixer = __fixer_ly06__;
                        if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        try {
                            // When no sink is registered under debug_log nothing is sent, but this
                            // run still counts as the tag's last start.
                            PendingLogSource sink = LogSinkRegistry.getSink("debug_log");
                            if(sink != null) {
                                List<String> filesNeedToUpload = sink.getPendingFiles();
                                if(filesNeedToUpload != null && !filesNeedToUpload.isEmpty()) {
                                    for(String filePath : filesNeedToUpload) {
                                        try {
                                            // Each file is marked started first and marked done
                                            // with true only when uploadFile returns; any
                                            // throwable from reading, posting or deleting marks it
                                            // false, and the loop moves on to the next file.
                                            sink.markStarted(filePath);
                                            uploadFile(filePath);
                                            sink.markDone(filePath, true);
                                        } catch (Throwable t) {
                                            sink.markDone(filePath, false);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {

                        } finally {
                            // Cleared in finally so that, after any error, the next call past the
                            // ten-minute gate can start again.
                            state.uploading = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Reads and posts the whole file, then deletes it; an empty path or a missing file returns
     * quietly, and the caller counts that as success.
     */
    void uploadFile(String filePath) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{filePath}) != null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        // 读每一行
        readLines(file);

        // A file whose lines were posted but which cannot be deleted throws here, so the caller
        // marks it failed.
        if (file.exists() && !file.delete()) {
            throw new RuntimeException("file delete failed");
        }
    }

    /**
     * Reads the file with the platform default charset, queuing its lines and flushing them
     * through sendBatch.
     */
    private void readLines(File file) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/io/File;)V", this, new Object[]{file}) != null) {
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }

        InputStream fileInputStream = null;
        try {
            LinkedList<String> sendList = new LinkedList<String>();
            fileInputStream = new FileInputStream(file); // 读取文件内容
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader br = new BufferedReader(inputStreamReader);
            int count = 0;
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                sendList.add(line);
                // count is bumped after the add, so a batch goes out at 101 lines; 250 lines give
                // batches of 101, 101 and a final 48. When the line total is a multiple of 101,
                // the last call gets an empty list and posts nothing.
                if (++count > 100) {
                    sendBatch(sendList);
                    count = 0;
                }
            }
            sendBatch(sendList);
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
    }

    /**
     * Common header copied once from MonitorManager's config and reused for every later batch.
     */
    private volatile JSONObject header;
    private static final String POST_LOG_URL = "https://abapi.apm-service.example/collect/";

    /**
     * Drains sendList completely; a line that is not a valid JSON object is dropped on its own
     * without stopping the batch.
     */
    private void sendBatch(LinkedList<String> sendList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/LinkedList;)V", this, new Object[]{sendList}) != null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            JSONArray logDatas = new JSONArray();
            while (!sendList.isEmpty()) {
                String item = sendList.poll();
                try {
                    JSONObject json = new JSONObject(item);
                    logDatas.put(json);
                } catch (Exception e) {
                }
            }

            if (logDatas.length() > 0) {
                result.put("data", logDatas);
            }

            // If no line parsed, result stays empty and nothing is posted, so the header is only
            // fetched for a real send.
            if (result.length() > 0) {
                if (header == null) {
                    header = MonitorManager.getInstance().copyConfig();
                }
                result.put("header", header);
                String msg = result.toString();
                // Posted as LogCollector posts its batches; a failed send throws, so the file is
                // kept and marked unsuccessful.
                MonitorNetUtil.send(1048576L, MonitorManager.getInstance().appendCommonParams(POST_LOG_URL), msg.getBytes(), MonitorNetUtil.CompressType.GZIP, "application/json; charset=utf-8", true);
            }
        } catch (Throwable t) {
            // Any error, from building the JSON or from the network call, is rethrown unchecked so
            // it travels up through readLines and uploadFile to the task loop.
            throw new RuntimeException(t);
        }
    }

    /**
     * get state
     */
    private UploadState getState(String tag) {
        // Returns the shared state for a tag, creating one with a zero start time on first use;
        // only an empty tag yields null.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Lcom/dratafen/base/a/a/a/c/a$a;", this, new Object[]{tag});
            if (result != null) {
                return (UploadState) result.value;
            }
        }
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        if (uploadStates.containsKey(tag)) {
            return uploadStates.get(tag);
        }

        UploadState state = new UploadState(tag, 0L);
        uploadStates.put(tag, state);
        return state;
    }

    /**
     * Mutable per-tag record whose uploading and lastUploadTime are written both on the caller's
     * thread and inside the executor task.
     */
    class UploadState {

        UploadState(String tag, long lastUploadTime) {
            this.tag = tag;

            this.uploading = false;
            this.lastUploadTime = lastUploadTime;
        }

        String tag;
        boolean uploading;
        long lastUploadTime; // 开始上传的时间
    }
}
