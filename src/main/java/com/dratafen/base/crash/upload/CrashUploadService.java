/*
 * Uploads one crash report per intent on the IntentService worker thread and deletes the report's
 * local files only after the upload succeeds. onHandleIntent reads the type, URL, JSON body and
 * file paths from extras, and uploadCrash picks the sender by crash type. onDestroy then ends the
 * whole process. Each method first consults the static patchFixer hook, and a non-null result
 * skips the method's own body.
 */
package com.dratafen.base.crash.upload;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.dratafen.base.crash.CrashType;
import com.dratafen.base.crash.util.CrashFileUtil;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class CrashUploadService extends IntentService {

    private static volatile IFixer patchFixer;

    public CrashUploadService() {
        super("CrashUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        IFixer fixer = patchFixer;
        if (fixer != null && fixer.fix("onHandleIntent", "(Landroid/content/Intent;)V", this, new Object[] { intent }) != null) {
            return;
        }
        if (intent == null) {
            return;
        }
        CrashType crashType = null;
        if (intent.hasExtra("crash_type")) {
            crashType = (CrashType) intent.getSerializableExtra("crash_type");
        }
        String uploadUrl = intent.getStringExtra("upload_url");
        String json = intent.getStringExtra("crash_json_value");
        String jsonFilePath = intent.getStringExtra("crash_info_file_path");
        String dumpFilePath = intent.getStringExtra("crash_dump_file_path");
        // Both the JSON body and the URL are required, but a missing info or dump path alone does
        // not stop the upload.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(uploadUrl)) {
            return;
        }
        boolean isSuccess = uploadCrash(uploadUrl, json, dumpFilePath, crashType);
        // A failed upload leaves both files on disk.
        if (isSuccess) {
            if (!TextUtils.isEmpty(jsonFilePath)) {
                CrashFileUtil.deleteFile(jsonFilePath);
            }
            if (!TextUtils.isEmpty(dumpFilePath)) {
                CrashFileUtil.deleteFile(dumpFilePath);
            }
        }
    }

    private boolean uploadCrash(String uploadUrl, String json, String dumpFilePath, CrashType crashType) {
        IFixer fixer = patchFixer;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/dratafen/base/crash/CrashType;)Z",
                    this, new Object[] { uploadUrl, json, dumpFilePath, crashType });
            if (result != null) {
                return (boolean) result.value;
            }
        }
        // Without a crash type nothing is sent and false is returned, so the files are kept.
        if (crashType == null) {
            return false;
        }
        boolean isSuccess;
        // Native crashes send the JSON together with the dump file, while LAUNCH and every other
        // type send only the JSON with the same false flag.
        if (crashType == CrashType.NATIVE) {
            isSuccess = CrashUploader.uploadFiles(uploadUrl, json, dumpFilePath);
        } else if (crashType == CrashType.LAUNCH) {
            isSuccess = CrashUploader.sendJson(uploadUrl, json, false);
        } else {
            isSuccess = CrashUploader.sendJson(uploadUrl, json, false);
        }
        return isSuccess;
    }

    @Override
    public void onDestroy() {
        IFixer fixer = patchFixer;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDestroy();
        // This terminates the entire app process, not just the service, once the service is
        // destroyed.
        System.exit(0);
    }
}
