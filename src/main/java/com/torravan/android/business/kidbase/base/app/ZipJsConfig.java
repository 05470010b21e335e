/*
 * Tracks a zipped JS/CSS bundle that the server advertises by version, md5 and URL, and keeps a
 * verified copy of it under the app's files directory. loadFromPrefs restores state, and
 * updateFromJson applies new server values and calls checkAndFetch. checkAndFetch applies the
 * version, throttle and network checks, then starts a FetchJsTask on a background thread. That
 * task snapshots the target, reuses or downloads android.js.dat, and unpacks and checks a
 * directory named after the version. onFetchFinished then records the saved version and md5 in the
 * preferences. Each method first asks the static fixer hook and returns the hook's result whenever
 * the hook supplies one.
 */
package com.torravan.android.business.kidbase.base.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.Md5Utils;
import com.dratafen.base.common.utility.prefs.PrefsUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.gl.android.common.util.AppToolUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.AppDataService;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

public class ZipJsConfig {
    /**
     * This hook is shared by all instances; when it is non-null and its fix call returns a result,
     * methods return that result instead of running their own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * The saved values describe the last bundle that was fetched successfully, stored under the
     * saved_ keys; jsVersion, jsMd5 and jsUrl describe the target the server advertises.
     */
    protected int savedJsVersion;
    protected String savedJsMd5;
    Context context;
    protected int jsVersion;
    protected String jsMd5;
    protected String jsUrl;
    /**
     * These two fields guard checkAndFetch: fetching is set while a task is pending, and
     * lastFetchTime drives the 15-minute throttle.
     */
    protected boolean fetching = false;
    protected long lastFetchTime = 0;
    protected File cacheDir = null;
    protected long savedTime = 0;
    protected long loadedTime = 0;

    public ZipJsConfig(Context context) {
        // Keeps the application context, so the object does not hold on to a short-lived context
        // passed in.
        this.context = context.getApplicationContext();
    }

    void loadFromPrefs(SharedPreferences sp) {
        FixerResult fixerResult = __fixer_ly06__ != null ? __fixer_ly06__.fix("a", "(Landroid/content/SharedPreferences;)V", this, new Object[]{sp}) : null;
        if (fixerResult != null) {
            return;
        }
        // With the defaults 0 and "", checkAndFetch will not fetch until the server supplies a
        // version above 5420, an md5 and a URL.
        this.jsVersion = sp.getInt("zip_js_version", 0);
        this.jsMd5 = sp.getString("zip_js_md5", "");
        this.jsUrl = sp.getString("zip_js_url", "");
        this.savedJsVersion = sp.getInt("saved_zip_js_version", 0);
        this.savedJsMd5 = sp.getString("saved_zip_js_md5", "");
    }

    /**
     * Writes only the advertised target; the saved_ keys are written by onFetchFinished. The
     * caller must apply or commit the editor.
     */
    void saveToEditor(SharedPreferences.Editor edit) {
        FixerResult fixerResult = __fixer_ly06__ != null ? __fixer_ly06__.fix("a", "(Landroid/content/SharedPreferences$Editor;)V", this, new Object[]{edit}) : null;
        if (fixerResult != null) {
            return;
        }
        edit.putInt("zip_js_version", this.jsVersion);
        edit.putString("zip_js_md5", this.jsMd5);
        edit.putString("zip_js_url", this.jsUrl);
    }

    boolean updateFromJson(JSONObject jobj) {
        FixerResult fixerResult = __fixer_ly06__ != null ? __fixer_ly06__.fix("a", "(Lorg/json/JSONObject;)Z", this, new Object[]{jobj}) : null;
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        boolean resetFetchTime = false;
        boolean changed = false;
        // A missing or non-positive version (the default here is -1) leaves the current version
        // unchanged.
        int newVersion = jobj.optInt("zip_js_version", -1);
        if (newVersion > 0 && newVersion != this.jsVersion) {
            this.jsVersion = newVersion;
            changed = true;
            resetFetchTime = true;
        }
        // With org.json, a missing key yields "" rather than null, and "" counts as a change
        // whenever an md5 was stored before.
        String newMd5 = jobj.optString("zip_js_md5");
        if (newMd5 != null) {
            // Lowercased so that an upper-case value from the server compares equal to the stored
            // lowercase value, and so it is not reported as changed.
            newMd5 = newMd5.toLowerCase(Locale.getDefault());
        }
        if (!StringUtils.equal(this.jsMd5, newMd5)) {
            this.jsMd5 = newMd5;
            changed = true;
            resetFetchTime = true;
        }
        String newUrl = jobj.optString("zip_js_url");
        if (!StringUtils.equal(this.jsUrl, newUrl)) {
            resetFetchTime = true;
            changed = true;
            this.jsUrl = newUrl;
        }
        // Clearing the timestamp lets new values fetch at once; otherwise a fetch made 300000 ms
        // ago would block them, since 300000 is below 900000.
        if (resetFetchTime) {
            this.lastFetchTime = 0;
        }
        if (changed) {
            checkAndFetch();
        }
        return changed;
    }

    boolean isValidJsDir(File dir) {
        FixerResult fixerResult = __fixer_ly06__ != null ? __fixer_ly06__.fix("a", "(Ljava/io/File;)Z", this, new Object[]{dir}) : null;
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        // A directory counts as valid only if all three files exist and are non-empty; a single
        // missing or zero-length file makes it invalid.
        File androidJsFile = new File(dir, "js/android.js");
        if (!androidJsFile.isFile() || androidJsFile.length() <= 0) {
            return false;
        }
        File libJsFile = new File(dir, "js/lib.js");
        if (!libJsFile.isFile() || libJsFile.length() <= 0) {
            return false;
        }
        File cssFile = new File(dir, "css/android.css");
        return cssFile.isFile() && cssFile.length() > 0;
    }

    void checkAndFetch() {
        FixerResult fixerResult = __fixer_ly06__ != null ? __fixer_ly06__.fix("a", "()V", this, new Object[0]) : null;
        if (fixerResult != null) {
            return;
        }
        // only versions above 5420 are fetched, and at most once every 15 minutes
        if (this.jsVersion <= 5420 || this.fetching || StringUtils.isEmpty(this.jsMd5) || StringUtils.isEmpty(this.jsUrl)) {
            return;
        }
        long now = System.currentTimeMillis();
        // After a reset, lastFetchTime is 0, so now minus 0 far exceeds 900000 ms. An early return
        // here does not update lastFetchTime.
        if (now - this.lastFetchTime < 900000 || !NetworkStateManager.isConnected()) {
            return;
        }
        // fetching is set before the task starts and cleared in onFetchFinished, so calls made
        // while the task is pending return early. lastFetchTime is stamped at the start, so even a
        // failed fetch waits 15 minutes before the next try.
        this.fetching = true;
        this.lastFetchTime = now;
        new FetchJsTask().execute(new Void[0]);
    }

    /**
     * The field initializers and the constructor copy the outer state on the calling thread.
     * Background work therefore uses one consistent target even if updateFromJson changes the
     * outer fields meanwhile.
     */
    private class FetchJsTask extends AsyncTask<Void, Void, Boolean> {
        private static volatile IFixer __fixer_ly06__;
        final int currentVersion;
        final String currentMd5;
        final int minVersion = ZipJsConfig.this.jsVersion;
        final String expectedMd5 = ZipJsConfig.this.jsMd5;
        final String expectedUrl = ZipJsConfig.this.jsUrl;
        boolean updated = false;

        public FetchJsTask() {
            this.currentVersion = ZipJsConfig.this.savedJsVersion;
            this.currentMd5 = ZipJsConfig.this.savedJsMd5;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return fetchJs(params);
        }

        protected Boolean fetchJs(Void... params) {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "([Ljava/lang/Void;)Ljava/lang/Boolean;", this, new Object[]{params})) == null)) {
                return (Boolean) fix.value;
            }
            // The snapshot is checked again because the task can be constructed directly, without
            // going through checkAndFetch.
            if (this.minVersion <= 0 || StringUtils.isEmpty(this.expectedMd5) || StringUtils.isEmpty(this.expectedUrl)) {
                return false;
            }
            if (!NetworkStateManager.isConnected()) {
                return false;
            }
            try {
                Logger.d("JsConfigHelper", "try fetch js:" + this.minVersion + " " + this.currentVersion);
                // The directory holds the single downloaded archive, android.js.dat, and one
                // unpacked subdirectory for each version.
                File baseDir = new File(ZipJsConfig.this.context.getFilesDir(), "ss_js_res");
                if (!baseDir.exists()) {
                    baseDir.mkdirs();
                }
                if (!baseDir.isDirectory()) {
                    Logger.w("JsConfigHelper", "js dir not exists");
                    return false;
                }
                File dataFile = new File(baseDir, "android.js.dat");
                File newJsDir = new File(baseDir, String.valueOf(this.minVersion));
                boolean needDownload = true;
                // On a version change, an existing archive whose md5 already matches skips the
                // download. If the md5 step throws, for example because the file is missing,
                // needDownload stays true.
                if (this.currentVersion != this.minVersion) {
                    try {
                        String file_md5 = Md5Utils.md5Hex(dataFile);
                        if (file_md5 != null && file_md5.equals(this.expectedMd5)) {
                            needDownload = false;
                        }
                    } catch (Exception e) {
                    }
                }
                // Same version as the saved copy: reuse it if its md5 and unpacked directory are still valid
                if (needDownload && this.currentVersion == this.minVersion) {
                    try {
                        String saved_md5 = Md5Utils.md5Hex(dataFile);
                        if (saved_md5 != null && saved_md5.equals(this.currentMd5)) {
                            needDownload = false;
                        }
                        // When the directory is reusable, older version directories are removed
                        // and the task returns true without reinstalling. For example, with
                        // minVersion 5500, "5430" is deleted, while "5500" and "android.js.dat"
                        // (which parses to 0) are kept.
                        if (!needDownload && newJsDir.isDirectory() && ZipJsConfig.this.isValidJsDir(newJsDir)) {
                            try {
                                File[] files = baseDir.listFiles();
                                for (File file : files) {
                                    int dirVersion = DebugUtils.parseIntOrDefault(file.getName(), 0);
                                    if (dirVersion > 0 && dirVersion < this.minVersion && file.isDirectory()) {
                                        AppToolUtils.deleteDirContents(file.getAbsolutePath());
                                        file.delete();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            return true;
                        }
                    } catch (Exception e) {
                    }
                    // Reached when the saved copy could not be reused; if the fetch then fails,
                    // onFetchFinished clears the saved version and md5.
                    this.updated = true;
                }
                if (needDownload) {
                    // Downloads into baseDir as android.js.dat. A failed request or a missing file
                    // fails the fetch, and the content must then match the expected md5 exactly.
                    if (!NetworkStateManager.sendRequest(1048576, this.expectedUrl, baseDir.getAbsolutePath(), null, "android.js.dat", null, null, null, null, null, null) || !dataFile.isFile()) {
                        return false;
                    }
                    String downloaded_md5 = Md5Utils.md5Hex(dataFile);
                    if (!this.expectedMd5.equals(downloaded_md5)) {
                        return false;
                    }
                }
                // installJs unpacks the archive into the version directory, and isValidJsDir then
                // confirms that the three required files are present.
                if (!installJs(dataFile, newJsDir)) {
                    return false;
                }
                if (ZipJsConfig.this.isValidJsDir(newJsDir)) {
                    return true;
                }
                Logger.w("AppData", "validate js version failed");
                return false;
            } catch (Exception e) {
                // Any exception counts as a failure; onFetchFinished still runs and clears the
                // fetching flag.
                Logger.w("AppData", "fetch js exception: " + e);
                return false;
            }
        }

        // Unpacking is only provided through the fixer hook.
        private boolean installJs(File file, File file2) {
            // When the hook gives no result, this returns false, and fetchJs then reports failure.
            FixerResult fix;
            if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Ljava/io/File;Ljava/io/File;)Z", this, new Object[]{file, file2})) != null) {
                return ((Boolean) fix.value).booleanValue();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // AsyncTask calls this on the main thread, so the outer fields are updated there.
            onFetchFinished(result);
        }

        protected void onFetchFinished(Boolean result) {
            if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
                return;
            }
            ZipJsConfig.this.fetching = false;
            // A null result is treated as a failure.
            boolean success = result != null && result.booleanValue();
            boolean updatedNew = !success && this.updated;
            Logger.i("AppData", "fetch js result: " + success + " " + updatedNew + " " + ZipJsConfig.this.jsVersion + " " + ZipJsConfig.this.savedJsVersion);
            if (success) {
                // When the fetched target equals what is already saved, the method returns without
                // writing preferences.
                if (this.minVersion == ZipJsConfig.this.savedJsVersion && this.expectedMd5.equals(ZipJsConfig.this.savedJsMd5)) {
                    return;
                }
                ZipJsConfig.this.savedJsVersion = this.minVersion;
                ZipJsConfig.this.savedJsMd5 = this.expectedMd5;
            }
            if (updatedNew) {
                ZipJsConfig.this.savedJsVersion = 0;
                ZipJsConfig.this.savedJsMd5 = null;
            }
            try {
                // Saved through AppDataService preferences with apply; any exception is swallowed,
                // so the stored values can lag behind the in-memory ones.
                AppDataService sds = ServiceContainer.getService(AppDataService.class, new Object[0]);
                SharedPreferences.Editor edit = sds.getPreferences().edit();
                edit.putInt("saved_zip_js_version", ZipJsConfig.this.savedJsVersion);
                edit.putString("saved_zip_js_md5", ZipJsConfig.this.savedJsMd5);
                PrefsUtils.apply(edit);
            } catch (Exception e) {
            }
        }
    }
}
