/*
 * Saves a crash JSON report to a file and gets it uploaded. The report is either handed to
 * CrashUploadService through an Intent, or uploaded directly on the calling thread with the file
 * deleted once the upload succeeds. Upload URLs are built by CrashUploader from the CrashConfig
 * common parameters. Java crashes go to the main or backup URL, native crashes go to the native
 * upload URL together with a dump file, and reportCrashAsync skips the file and uploads on a
 * TaskExecutor thread. Every method except the constructor first offers its call to the static
 * __fixer_ly06__ hook and runs its own body only when that hook is null or returns null.
 */
package com.dratafen.base.crash.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.crash.CrashConfig;
import com.dratafen.base.crash.CrashType;
import com.dratafen.base.crash.util.CrashFileUtil;
import com.dratafen.base.crash.util.CrashPathUtils;
import com.dratafen.base.crash.util.TaskExecutor;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

public class CrashReporter {
    @SuppressLint({"StaticFieldLeak"})
    private static volatile CrashReporter instance = null;
    /**
     * Each method copies this into a local first, so one call sees a single value even if the
     * field changes while it runs.
     */
    private static volatile IFixer __fixer_ly06__;
    private volatile Context context;

    /**
     * A non-null hook result is cast and returned as the instance without touching the cached
     * field.
     */
    public static CrashReporter getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/crash/upload/a;", null, new Object[0]);
            if (result != null) {
                return (CrashReporter) result.value;
            }
        }
        // Built on first use from the CrashConfig application context and reused after that.
        if (instance == null) {
            instance = new CrashReporter(CrashConfig.getApplicationContext());
        }
        return instance;
    }

    private CrashReporter(Context context) {
        this.context = context;
    }

    private static void startUploadService(Context context, String uploadUrl, String crashJson, String infoFilePath) {
        IFixer fixer = __fixer_ly06__;
        // For these void methods a non-null FixerResult means the hook handled the call, so the
        // local work is skipped.
        if (fixer == null || fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{context, uploadUrl, crashJson, infoFilePath}) == null) {
            // Null crash type and null dump path make the Intent omit both of those extras.
            startTypedUploadService(context, null, uploadUrl, crashJson, infoFilePath, null);
        }
    }

    private static void startTypedUploadService(Context context, CrashType crashType, String uploadUrl, String crashJson, String infoFilePath, String dumpFilePath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/content/Context;Lcom/dratafen/base/crash/CrashType;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{context, crashType, uploadUrl, crashJson, infoFilePath, dumpFilePath}) == null) {
            Intent intent = new Intent(context, CrashUploadService.class);
            // Optional extras are only put when present, so the service tells a Java report from a
            // native one by whether "crash_type" exists.
            if (crashType != null) {
                intent.putExtra("crash_type", crashType);
            }
            intent.putExtra("upload_url", uploadUrl);
            intent.putExtra("crash_json_value", crashJson);
            intent.putExtra("crash_info_file_path", infoFilePath);
            if (dumpFilePath != null) {
                intent.putExtra("crash_dump_file_path", dumpFilePath);
            }
            context.startService(intent);
        }
    }

    public void reportCrashInfo(JSONObject crashJson, boolean useService) {
        IFixer fixer = __fixer_ly06__;
        // A null object or one with zero keys (length() counts keys, so "{}" gives 0) is dropped
        // without any file or upload.
        if ((fixer == null || fixer.fix("a", "(Lorg/json/JSONObject;Z)V", this, new Object[]{crashJson, Boolean.valueOf(useService)}) == null) && crashJson != null && crashJson.length() > 0) {
            try {
                String uploadUrl = CrashUploader.buildUploadUrl(CrashConfig.getCommonParams().getParamMap());
                // The file is written before any upload, so a failed or interrupted upload leaves
                // the report on disk for CrashUploadScheduler.uploadPendingFiles, which scans this
                // same crash directory.
                String reportPath = CrashFileUtil.writeCrashReport(CrashPathUtils.getCrashDir(this.context), CrashPathUtils.getCrashFileName(), uploadUrl, crashJson);
                // On the service path the file is never deleted here; the service gets its path in
                // the Intent.
                if (useService) {
                    startUploadService(this.context, uploadUrl, crashJson.toString(), reportPath);
                } else if (CrashUploader.uploadJsonEncrypted(uploadUrl, crashJson.toString())) {
                    CrashFileUtil.deleteFile(reportPath);
                }
            } catch (Throwable t) {
            }
        }
    }

    public void reportCrashInfoBackup(JSONObject crashJson, boolean useService) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("b", "(Lorg/json/JSONObject;Z)V", this, new Object[]{crashJson, Boolean.valueOf(useService)}) == null) && crashJson != null && crashJson.length() > 0) {
            try {
                // Differs from reportCrashInfo only in the backup URL, the backup file name and
                // the unencrypted uploadJson below.
                String backupUrl = CrashUploader.buildBackupUrl(CrashConfig.getCommonParams().getParamMap());
                String reportPath = CrashFileUtil.writeCrashReport(CrashPathUtils.getCrashDir(this.context), CrashPathUtils.getBackupCrashFileName(), backupUrl, crashJson);
                if (useService) {
                    startUploadService(this.context, backupUrl, crashJson.toString(), reportPath);
                } else if (CrashUploader.uploadJson(backupUrl, crashJson.toString())) {
                    CrashFileUtil.deleteFile(reportPath);
                }
            } catch (Throwable t) {
            }
        }
    }

    public void reportCrashAsync(final JSONObject crashJson) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{crashJson}) == null) && crashJson != null && crashJson.length() > 0) {
            // No file is written and the upload result is ignored, so a failed async upload leaves
            // no copy of the report.
            TaskExecutor.execute(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer runFixer = __fixer_ly06__;
                    if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                        CrashUploader.uploadJsonEncrypted(CrashUploader.buildUploadUrl(CrashConfig.getCommonParams().getParamMap()), crashJson.toString());
                    }
                }
            });
        }
    }

    public void reportNativeCrash(JSONObject crashJson, String dumpFilePath, boolean useService) {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("a", "(Lorg/json/JSONObject;Ljava/lang/String;Z)V", this, new Object[]{crashJson, dumpFilePath, Boolean.valueOf(useService)}) == null) && crashJson != null && crashJson.length() > 0) {
            try {
                // The native upload URL from the config is used as the target, both for the file
                // record and for the upload.
                String uploadKey = CrashUploader.getUploadKey();
                String reportPath = CrashFileUtil.writeCrashReport(CrashPathUtils.getNativeCrashDir(this.context), CrashPathUtils.getNativeCrashFileName(dumpFilePath), uploadKey, crashJson, dumpFilePath);
                if (useService) {
                    startTypedUploadService(this.context, CrashType.NATIVE, uploadKey, crashJson.toString(), reportPath, dumpFilePath);
                } else if (CrashUploader.uploadFiles(uploadKey, crashJson.toString(), dumpFilePath)) {
                    // The report file and the dump are deleted together, and only after the
                    // multipart upload succeeds.
                    CrashFileUtil.deleteFile(reportPath);
                    CrashFileUtil.deleteFile(dumpFilePath);
                }
                // The temp file derived from the dump path is removed whether the upload was
                // handed to the service, succeeded or failed.
                CrashFileUtil.deleteFile(CrashPathUtils.getNativeCrashTempFile(dumpFilePath));
            } catch (Throwable t) {
            }
        }
    }
}
