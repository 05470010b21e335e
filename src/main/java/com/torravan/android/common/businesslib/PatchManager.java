/*
 * When the hotfix setting is on, enables patching, initializes the library patch manager,
 * registers a patch-config listener, and calls applyPatch in the background. For incoming config,
 * a null array is only logged and an empty array removes the patch. Otherwise the first usable
 * entry becomes an Info. A version differing from the applied one is downloaded, retried through
 * backup URLs, MD5-checked, prepared and applied off the callback. Failures go to the
 * "ggl_patch_manager" service status.
 */
package com.torravan.android.common.businesslib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dratafen.base.common.utility.Md5Utils;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.dratafen.base.framwork.core.monitor.MonitorReporter;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.DownloadManager2;
import com.selrenia.downloader.TaskListener;
import com.selrenia.downloader.pojo.Task;
import com.gl.android.saveu.PluginConfigManager;
import com.gl.android.saveu.a.PatchListenerHolder;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatchManager {
    private static volatile IFixer __fixer_ly06__;

    /**
     * patchVersionForDebug is only passed on to preparePatch and applyPatch; it is never compared
     * with versioncode here.
     */
    public static void init(final Context context, final int patchVersionForDebug) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;I)V", null, new Object[]{context, Integer.valueOf(patchVersionForDebug)}) == null) {
            // Returning here leaves no listener registered and skips the startup apply, so this
            // process does no patch work at all.
            if (!AppSettings.getInstance().hotfixEnabled.isEnabled()) {
                Logger.i("PatchManager", "hotfix disabled...");
                return;
            }
            PluginConfigManager.getInstance(context).setPatchEnabled(true);
            com.gl.android.saveu.a.PatchManager.getInstance(context).init(new com.alipay.euler.andfix.b.b_2());
            PluginConfigManager.setPatchListener(new PatchListenerHolder.PatchListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPatchConfig(JSONArray jsonArray) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lorg/json/JSONArray;)V", this, new Object[]{jsonArray}) == null) {
                        if (jsonArray == null) {
                            Logger.e("PatchManager", "patch json null");
                        } else if (jsonArray.length() == 0) {
                            new BackgroundTask() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    IFixer iFixer = __fixer_ly06__;
                                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                        try {
                                            com.selrenia.buildtools.fixer.PatchManager.removePatch(context);
                                            Logger.i("PatchManager", "patch json empty, unapply patch...");
                                        } catch (Throwable e) {
                                            Logger.e("PatchManager", Log.getStackTraceString(e));
                                            MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("err", e.getMessage()));
                                        }
                                    }
                                }
                            }.start();
                        } else {
                            if (Logger.debug()) {
                                Logger.i("PatchManager", "json data: " + jsonArray);
                            }
                            Info info = null;
                            int count = jsonArray.length();
                            // Entries are scanned in order until the first object not marked
                            // offline with both url and md5 set.
                            // [{offline:true},{url:"",md5:"x"},{url:"u",md5:"m",versioncode:3}]
                            // yields Info(3,"u","m").
                            for (int i = 0; i < count; i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                if (obj != null && !obj.optBoolean("offline")) {
                                    String url = obj.optString("url");
                                    String md5 = obj.optString("md5");
                                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
                                        Logger.w("PatchManager", "url or md5 empty");
                                    } else {
                                        // optInt returns 0 when versioncode is missing or not a
                                        // number, so such an entry becomes version 0.
                                        int versionCode = obj.optInt("versioncode");
                                        info = new Info(versionCode, url, md5);
                                        JSONArray backupUrlsJson = obj.optJSONArray("backup_urls");
                                        if (backupUrlsJson != null) {
                                            int backupCount = backupUrlsJson.length();
                                            for (int j = 0; j < backupCount; j++) {
                                                String backupUrl = backupUrlsJson.optString(j);
                                                if (!TextUtils.isEmpty(backupUrl)) {
                                                    // Empty backup strings are dropped; the list keeps
                                                    // its order, which later sets the retry order.
                                                    info.backupUrls.add(backupUrl);
                                                }
                                            }
                                        }
                                        // Stops at the first accepted entry, so later valid
                                        // entries are ignored.
                                        break;
                                    }
                                }
                            }
                            // Reached when every entry was null, offline or lacking url or md5.
                            if (info == null) {
                                Logger.w("PatchManager", "info null, no need to download");
                                return;
                            }
                            Integer appliedVersion = com.selrenia.buildtools.fixer.PatchManager.getAppliedVersion();
                            // A download starts when nothing is applied or the applied version
                            // differs, so a lower server versioncode also replaces a higher
                            // applied one.
                            if (appliedVersion == null || appliedVersion.intValue() != info.versionCode) {
                                Logger.i("PatchManager", "patch to download: " + info);
                                File downloadDir = PatchManager.getPatchDownloadDir(context);
                                if (downloadDir == null) {
                                    Logger.e("PatchManager", "get patch download dir error");
                                    return;
                                }
                                // Named by version code, so the main URL and every backup for one
                                // version write the same path, such as
                                // files/patch/download/3.patch.
                                final File patchFile = new File(downloadDir, info.versionCode + ".patch");
                                final DownloadManager2 downloadManager = DownloadManager2.getInstance();
                                downloadManager.init(context);
                                // Final copy of info so the anonymous listener and the background
                                // task can read it.
                                final Info patchInfo = info;
                                Task task = new Task.Builder().url(info.url).savePath(patchFile.getAbsolutePath()).build();
                                downloadManager.addListener(task, new TaskListener() {
                                    private static volatile IFixer __fixer_ly06__;
                                    // Counts the backup URLs already tried. This listener object
                                    // is reused for every backup task, so retries go through the
                                    // list once, in order.
                                    private int backupIndex;

                                    @Override
                                    public void onTaskBegin(Task task) {
                                    }

                                    @Override
                                    public void onTaskProgress(Task task, int current, int total, int state, float progress) {
                                    }

                                    @Override
                                    public boolean onTaskFailed(Task task, int errorCode, Map<String, String> map) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer != null) {
                                            FixerResult fix = iFixer.fix("a", "(Lcom/selrenia/downloader/pojo/Task;ILjava/util/Map;)Z", this, new Object[]{task, Integer.valueOf(errorCode), map});
                                            if (fix != null) {
                                                return ((Boolean) fix.value).booleanValue();
                                            }
                                        }
                                        Logger.e("PatchManager", "download error, task: " + task + ", errorCode: " + errorCode);
                                        MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("download", "patch download failed, errorCode: " + errorCode + ", reportInfo: " + map));
                                        // With two backup URLs, failures of the main, first and
                                        // second downloads start backup 0, then backup 1, then
                                        // stop once backupIndex reaches 2.
                                        if (backupIndex < patchInfo.backupUrls.size()) {
                                            Task backupTask = new Task.Builder().url(patchInfo.backupUrls.get(backupIndex++)).savePath(patchFile.getAbsolutePath()).build();
                                            downloadManager.addListener(backupTask, this);
                                            downloadManager.queryTask(backupTask);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void onTaskCompleted(Task task, Map<String, String> map) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/downloader/pojo/Task;Ljava/util/Map;)V", this, new Object[]{task, map}) == null) {
                                            // Completion work moves to a BackgroundTask, so
                                            // hashing and applying run off whatever thread
                                            // delivers the callback.
                                            new BackgroundTask() {
                                                private static volatile IFixer __fixer_ly06__;

                                                @Override
                                                public void run() {
                                                    IFixer iFixer = __fixer_ly06__;
                                                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                                        Logger.i("PatchManager", "patch download succeed, task: " + String.valueOf(task));
                                                        MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("download", "succeed"));
                                                        // Hashes the downloaded file on disk rather than
                                                        // trusting the reported completion.
                                                        String actualMd5 = Md5Utils.md5Hex(patchFile);
                                                        // The comparison ignores case, so an upper-case
                                                        // server hash still matches the hex digest. A
                                                        // mismatch is reported and the patch is neither
                                                        // prepared nor applied.
                                                        if (!patchInfo.md5.equalsIgnoreCase(actualMd5)) {
                                                            String msg = "md5 check error, file md5: " + actualMd5 + ", info md5: " + patchInfo.md5 + ", patch version: " + patchInfo.versionCode;
                                                            Logger.e("PatchManager", msg);
                                                            MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("err", msg));
                                                            return;
                                                        }
                                                        try {
                                                            // preparePatch runs before applyPatch. If either
                                                            // throws, the error is reported together with the
                                                            // patch version.
                                                            com.selrenia.buildtools.fixer.PatchManager.preparePatch(context, patchFile, patchVersionForDebug);
                                                            com.selrenia.buildtools.fixer.PatchManager.applyPatch(context, patchVersionForDebug);
                                                        } catch (Throwable e) {
                                                            Logger.e("PatchManager", Log.getStackTraceString(e));
                                                            MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("err", "patch version: " + patchInfo.versionCode + ", msg: " + e.getMessage()));
                                                        }
                                                    }
                                                }
                                            }.start();
                                        }
                                    }

                                    @Override
                                    public void onTaskPaused(Task task) {
                                    }

                                    @Override
                                    public void onTaskCanceled(Task task) {
                                    }
                                });
                                downloadManager.queryTask(task);
                                // The "start" status is recorded right after the query, whatever
                                // the later outcome.
                                MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("download", "start"));
                            } else {
                                Logger.i("PatchManager", "patch version: " + appliedVersion + " has loaded, no need to download");
                            }
                        }
                    }
                }
            });
            // applyPatch is called here on every init with hotfix on, whether or not any patch
            // config arrives later.
            new BackgroundTask() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                        try {
                            com.selrenia.buildtools.fixer.PatchManager.applyPatch(context, patchVersionForDebug);
                        } catch (Throwable e) {
                            Logger.e("PatchManager", Log.getStackTraceString(e));
                            MonitorReporter.recordServiceStatus("ggl_patch_manager", 0, PatchManager.buildReportInfo("err", e.getMessage()));
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Returns patch/download under the app files dir, creating missing parents. It returns null
     * only when the directory neither exists nor can be made, and the caller then skips the
     * download.
     */
    static File getPatchDownloadDir(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;)Ljava/io/File;", null, new Object[]{context});
            if (fix != null) {
                return (File) fix.value;
            }
        }
        File file = new File(context.getFilesDir(), "patch/download");
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    /**
     * Builds a one-key object, so ("download","start") gives {"download":"start"}. A null msg
     * leaves it empty because JSONObject.put with a null value removes the key. A put failure is
     * swallowed.
     */
    static JSONObject buildReportInfo(String tag, String msg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)Lorg/json/JSONObject;", null, new Object[]{tag, msg});
            if (fix != null) {
                return (JSONObject) fix.value;
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(tag, msg);
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Describes one selected patch entry. All fields are final; the backupUrls list is filled by
     * the config parser after construction.
     */
    static final class Info {
        private static volatile IFixer __fixer_ly06__;
        final List<String> backupUrls = new ArrayList();
        final String md5;
        final String url;
        final int versionCode;

        Info(int versionCode, String url, String md5) {
            this.versionCode = versionCode;
            this.url = url;
            this.md5 = md5;
        }

        @Override
        public String toString() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
                if (fix != null) {
                    return (String) fix.value;
                }
            }
            // Used in the "patch to download" log line, so it shows the URL, hash and backups
            // being fetched.
            return "Info{versionCode=" + this.versionCode + ", url='" + this.url + '\'' + ", md5='" + this.md5 + '\'' + ", backupUrls=" + this.backupUrls + '}';
        }
    }
}
