/*
 * Clears the app's image and HTTP/webview cache folders automatically once no activity of the app
 * is started. A singleton, built lazily through instanceHolder with the app's shared preferences,
 * counts activity starts and stops; a stop that brings the count to zero checks whether a clean is
 * due and, if so, queues clearCache as an ApiResponse task. Whether a clean is due depends on the
 * last-clean time stored in preferences, the measured cache size and the device's storage, with a
 * debug switch choosing tighter limits. Each method first consults the static __fixer_ly06__ hook
 * and, when its fix call returns non-null, uses that result instead of running its own body.
 */
package com.torravan.android.common.businesslib.legacy.b;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.LazyValue;
import com.torravan.android.common.commonbase.lifecycle.ActivityLifecycleAdapter;
import com.torravan.android.common.uilibrary.widget.ImageFileCache;

import java.util.Date;

public class AppCacheManager extends ActivityLifecycleAdapter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Builds the shared instance on the first getValue; create sets prefs there, and
     * shouldCleanDaily, shouldCleanRecent and clearCache read prefs without a null check, so
     * instances come from getInstance.
     */
    private static LazyValue<AppCacheManager> instanceHolder;
    /**
     * Last measured cache-directory size in bytes, written only by getCacheSize; the initial -1
     * means nothing has been measured yet.
     */
    private volatile long cachedSizeBytes = -1L;
    /**
     * Activities between onActivityStarted and onActivityStopped; with two started and one stopped
     * it stays 1 and no clean check runs.
     */
    private volatile int startedActivityCount = 0;
    SharedPreferences prefs;

    static {
        instanceHolder = new LazyValue<AppCacheManager>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            protected AppCacheManager create(Object... args) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a",
                            "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/legacy/b/a;", this,
                            new Object[]{args});
                    if (result != null) {
                        return (AppCacheManager) result.value;
                    }
                }
                AppCacheManager manager = new AppCacheManager();
                // The same preferences hold last_clean_cache_time, which clearCache writes and
                // both should-clean checks read.
                manager.prefs = ActivityHost.getAppSharedPreferences(BaseApplication.getAppContext());
                return manager;
            }
        };
    }

    public static AppCacheManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/common/businesslib/legacy/b/a;", null,
                    new Object[0]);
            if (result != null) {
                return (AppCacheManager) result.value;
            }
        }
        return (AppCacheManager) instanceHolder.getValue(new Object[0]);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("onActivityStarted", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        super.onActivityStarted(activity);
        this.startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("onActivityStopped", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        super.onActivityStopped(activity);
        this.startedActivityCount--;
        // no activity left in the foreground
        if (this.startedActivityCount == 0) {
            // Only a stop that brings the count to exactly 0 triggers a check; stops that leave
            // other activities started do not.
            autoCleanIfNeeded();
        }
    }

    /**
     * Synchronized on the manager, so concurrent calls evaluate their checks one at a time.
     */
    private synchronized void autoCleanIfNeeded() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // the debug switch uses the shorter interval and lower thresholds
        boolean isEnable = DebugSettings.getInstance().getBoolean("video_auto_clean_cache_test_btn_enabled", false);
        // The && and || short-circuit, so exactly one of shouldCleanRecent and shouldCleanDaily
        // runs and only its reason is logged.
        if ((isEnable && shouldCleanRecent()) || (!isEnable && shouldCleanDaily())) {
            new ApiResponse("AppCacheManager") {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    // An exception from clearCache is caught and dropped here; if it comes before
                    // the final timestamp write, the next check still sees the old last-clean
                    // time.
                    try {
                        AppCacheManager.this.clearCache();
                    } catch (Exception e) {
                    }
                }
            }.enqueue();
        }
    }

    long getCacheSize() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        // Measures the cache directory through AppToolUtils.getFileSize on every call, stores the
        // total in cachedSizeBytes and returns it.
        this.cachedSizeBytes = AppToolUtils.getFileSize(BaseApplication.getAppContext().getCacheDir(), true);
        return this.cachedSizeBytes;
    }

    void clearCache() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // The steps have no individual try blocks, so a throw in any of them skips the ones after
        // it, including the timestamp write.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();
        new ImageFileCache(BaseApplication.getAppContext()).removeStaleFiles();
        String cacheDir = AppToolUtils.getCacheDirPath(BaseApplication.getAppContext());
        AppToolUtils.deleteDirContents(cacheDir + "/ss-http-cache-v2/");
        AppToolUtils.deleteDirContents(cacheDir + "/org.chromium.android_webview/");
        // Writing the time last means the should-clean checks only see a new last-clean time after
        // every deletion step has returned.
        this.prefs.edit().putLong("last_clean_cache_time", new Date().getTime()).apply();
    }

    private boolean shouldCleanDaily() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        long lastCleanTime = this.prefs.getLong("last_clean_cache_time", -1L);
        long now = new Date().getTime();
        // A missing key reads as -1, so the first check always cleans; 86400000 ms is 24 hours,
        // e.g. a clean 25 hours ago gives 90000000 ms and triggers.
        if (lastCleanTime == -1 || now - lastCleanTime >= 86400000L) {
            logCleanReason("触发了自动清理缓存：距离上次清理超过24小时");
            return true;
        }
        // Reached only when the time rule did not fire, which avoids walking the cache directory.
        // Integer division truncates: 314,572,799 bytes is 299 MB and fails the > 300 test.
        int cacheSizeMb = (int) ((getCacheSize() / 1024) / 1024);
        if (cacheSizeMb > 300) {
            logCleanReason("触发了自动清理缓存：缓存文件超过300M");
            return true;
        } else if (((float) cacheSizeMb) > ((float) getTotalStorageMb()) * 0.01f) {
            logCleanReason("触发了自动清理缓存：缓存总大小超过设备空间总大小的1%");
            return true;
        } else if (getAvailableSpaceRatio() < 0.1f) {
            logCleanReason("触发了自动清理缓存：当前设备空间不足（小于10%）");
            return true;
        } else {
            return false;
        }
    }

    private boolean shouldCleanRecent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        long lastCleanTime = this.prefs.getLong("last_clean_cache_time", -1L);
        long now = new Date().getTime();
        // Same rule order as shouldCleanDaily with debug limits: 300000 ms is 5 minutes, then 10
        // MB, 0.1% of total storage and under 50% free space.
        if (lastCleanTime == -1 || now - lastCleanTime >= 300000) {
            logCleanReason("触发了自动清理缓存：距离上次清理超过5分钟");
            return true;
        }
        int cacheSizeMb = (int) ((getCacheSize() / 1024) / 1024);
        if (cacheSizeMb > 10) {
            logCleanReason("触发了自动清理缓存：缓存文件超过10M");
            return true;
        } else if (((float) cacheSizeMb) > ((float) getTotalStorageMb()) * 0.001f) {
            logCleanReason("触发了自动清理缓存：缓存总大小超过设备空间总大小的0.1%");
            return true;
        } else if (getAvailableSpaceRatio() < 0.5f) {
            logCleanReason("触发了自动清理缓存：当前设备空间不足（小于50%）");
            return true;
        } else {
            return false;
        }
    }

    private void logCleanReason(String reason) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{reason}) != null) {
            return;
        }
        Logger.d("AppCacheManager", reason);
        // Reasons are always logged, but shown as a toast only while the debug switch that also
        // selects shouldCleanRecent is on.
        if (DebugSettings.getInstance().getBoolean("video_auto_clean_cache_test_btn_enabled", false)) {
            Toast.makeText(BaseApplication.getInstance(), reason, 0).show();
        }
    }

    private int getTotalStorageMb() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The product is taken in long before dividing so large partitions don't overflow int:
        // 4096-byte blocks × 15,000,000 blocks is 61,440,000,000 bytes, giving 58,593 MB.
        return (int) ((((long) stat.getBlockSize()) * ((long) stat.getBlockCount())) / 1024 / 1024);
    }

    private float getAvailableSpaceRatio() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()F", this, new Object[0]);
            if (result != null) {
                return (Float) result.value;
            }
        }
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Float division of free blocks by all blocks on the data partition yields a fraction from
        // 0 to 1, not a percentage; callers compare it with 0.1 and 0.5.
        return ((float) stat.getAvailableBlocks()) / ((float) stat.getBlockCount());
    }
}
