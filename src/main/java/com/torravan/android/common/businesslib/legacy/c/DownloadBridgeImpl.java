/*
 * Implements DownloadBridge over the app's download components: URL lookups go through
 * DownloadRecordStore, listener binding through DownloadManager2, starting through DownloadHelper,
 * the Intent through the UpdateService found in ServiceContainer and error codes through
 * HttpUtils. isDownloaded and installDownloaded apply the same test to the stored task: a
 * non-empty file path, status 8 and an existing file. Each method first consults the static
 * __fixer_ly06__ hook and returns its result when fix gives non-null.
 */
package com.torravan.android.common.businesslib.legacy.c;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.update.UpdateService;
import com.torravan.android.common.businesslib.legacy.util.DownloadHelper;
import com.torravan.android.foundation.download.download.DownloadRecordStore;
import com.torravan.android.foundation.download.download.DownloadInstaller;
import com.torravan.android.foundation.download.download.DownloadListener2;
import com.torravan.android.foundation.download.download.DownloadManager2;
import com.torravan.android.foundation.download.download.DownloadTask;
import com.dratafen.base.module.container.ServiceContainer;

import java.io.File;

import org.json.JSONObject;

public class DownloadBridgeImpl implements DownloadBridge {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public boolean isDownloaded(Context context, String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)Z", this,
                    new Object[]{context, url});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // No record for the URL, or a record without a file path, gives false before any file
        // access.
        DownloadTask task = DownloadRecordStore.getInstance(context).queryByUrl(url);
        if (task == null || StringUtils.isEmpty(task.filePath)) {
            return false;
        }
        File file = new File(task.filePath);
        // The stored status and the file on disk must both agree; a record with status 8 whose
        // file was deleted still gives false.
        if (task.status != 8 || !file.exists()) {
            return false;
        }
        return true;
    }

    @Override
    public void bindDownload(Context context, Long downloadId, DownloadListener2 listener, String label, int showProgressBar) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Landroid/content/Context;Ljava/lang/Long;Lcom/torravan/android/foundation/download/download/b;Ljava/lang/String;I)V",
                this, new Object[]{context, downloadId, listener, label, showProgressBar}) != null) {
            return;
        }
        // Binding happens only while the allowInsideDownloadManager setting is enabled; otherwise
        // the listener is never attached.
        if (AppSettings.getInstance().allowInsideDownloadManager.isEnabled()) {
            DownloadManager2.getInstance(context).addListener(downloadId, listener, "bind_app", -1, null);
        }
    }

    @Override
    public void installDownloaded(Context context, String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/content/Context;Ljava/lang/String;)V", this,
                new Object[]{context, url}) != null) {
            return;
        }
        DownloadTask task = DownloadRecordStore.getInstance(context).queryByUrl(url);
        // Same test as isDownloaded: only a task with a path, status 8 and an existing file is
        // installed, by its task id; anything else returns without effect.
        if (task != null && !StringUtils.isEmpty(task.filePath)) {
            File file = new File(task.filePath);
            if (task.status == 8 && file.exists()) {
                DownloadInstaller.install(context, task.id, 268435456);
            }
        }
    }

    @Override
    public long startDownload(String url, String downloadName, Context context, boolean autoadd, boolean hiddenNotificationVisibility, boolean isBaserUrl, boolean autoInstall, JSONObject extraJson) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZZZZLorg/json/JSONObject;)J", this,
                    new Object[]{url, downloadName, context, autoadd, hiddenNotificationVisibility, isBaserUrl,
                            autoInstall, extraJson});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // Every option is forwarded unchanged, and the returned long is whatever
        // DownloadHelper.downloadWithOptions gives back.
        return DownloadHelper.downloadWithOptions(url, downloadName, context, autoadd, hiddenNotificationVisibility, isBaserUrl, autoInstall, extraJson);
    }

    @Override
    public Intent getDownloadManagerIntent(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", this,
                    new Object[]{context});
            if (result != null) {
                return (Intent) result.value;
            }
        }
        // The service is used without a null check, so an UpdateService must be registered in
        // ServiceContainer before this is called.
        UpdateService service = (UpdateService) ServiceContainer.getService(UpdateService.class, new Object[0]);
        return service.createIntent(context);
    }

    @Override
    public int handleDownloadError(Context context, Throwable e) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/Throwable;)I", this,
                    new Object[]{context, e});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return HttpUtils.getErrorCode(context, e);
    }
}
