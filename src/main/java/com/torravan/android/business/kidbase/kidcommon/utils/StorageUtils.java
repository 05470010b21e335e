/*
 * Reports on external storage: the app's files directory under the external storage root, and the
 * available and total byte counts of that storage. Each method checks
 * StorageDirs.isExternalStorageMounted first and answers null or -1 when it is not mounted. Each
 * also defers to the static fixer when that returns a result.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.content.Context;
import android.os.StatFs;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.io.IOException;

public final class StorageUtils {
    private static volatile IFixer __fixer_ly06__;

    public static File getAppFilesDir(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Ljava/io/File;", null, new Object[]{context});
            if (result != null) {
                return (File) result.value;
            }
        }
        if (StorageDirs.isExternalStorageMounted()) {
            // The path is <external root>/Android/data/<package name>/files/. An existing
            // directory is returned as is; a new one gets a .nomedia file, and null is returned
            // when mkdirs fails.
            File cacheDir = new File(StorageDirs.getExternalStoragePath() + "/Android/data/" + context.getPackageName() + "/files/");
            if (!cacheDir.exists()) {
                if (cacheDir.mkdirs()) {
                    // Keeps the media scanner out of this directory
                    try {
                        new File(cacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                    }
                } else {
                    cacheDir = null;
                }
            }
            return cacheDir;
        }
        return null;
    }

    public static long getAvailableBytes() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()J", null, new Object[0]);
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        if (!StorageDirs.isExternalStorageMounted()) {
            return -1;
        }
        try {
            StatFs stat = new StatFs(StorageDirs.getExternalStoragePath());
            // Each count is widened to long before multiplying, so the product does not wrap:
            // 2,000,000 blocks of 4096 bytes is 8,192,000,000, above the int limit of
            // 2,147,483,647. Any StatFs failure gives -1, the same as unmounted storage.
            return ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getTotalBytes() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()J", null, new Object[0]);
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        if (!StorageDirs.isExternalStorageMounted()) {
            return -1;
        }
        try {
            StatFs stat = new StatFs(StorageDirs.getExternalStoragePath());
            return ((long) stat.getBlockCount()) * ((long) stat.getBlockSize());
        } catch (Exception e) {
            return -1;
        }
    }
}
