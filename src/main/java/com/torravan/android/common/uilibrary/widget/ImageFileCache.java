/*
 * Maps image file names to ".dat" files under a "hashedimages" cache directory, grouped into
 * subdirectories named by the first two characters of each name. The constructor works out an
 * internal path and, when one can be read, an external path, and creates the directories.
 * getImagePath and hasImage both rely on getHashPrefix to pick the two-character bucket.
 * removeStaleFiles clears both trees except for the names in the set from getFileNames. Every
 * method first consults the static sFixer, and a non-null FixerResult replaces its normal result
 * or skips its body.
 */
package com.torravan.android.common.uilibrary.widget;

import android.content.Context;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.gl.android.common.util.AppToolUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.util.Set;

public class ImageFileCache {
    private static volatile IFixer sFixer;

    /**
     * The application context is kept rather than the caller's, so the cache does not hold a
     * shorter-lived context such as an Activity.
     */
    protected final Context appContext;

    private final String hashedImageDir;
    /**
     * Stays null when no external cache path could be read; each use checks it with
     * StringUtils.isEmpty first.
     */
    private String externalHashedDir;

    public ImageFileCache(final Context context) {
        this.appContext = context.getApplicationContext();
        String path = StorageDirs.getAppCachePath(context);
        String externalCachePath = null;
        // Any failure while reading the external path is swallowed, which leaves externalHashedDir
        // null so external storage is simply not used.
        try {
            externalCachePath = AppToolUtils.getCacheDirPath(context);
        } catch (Exception e) {

        }
        if (!StringUtils.isEmpty(externalCachePath)) {
            externalHashedDir = externalCachePath + "/hashedimages/";
        } else {
            externalHashedDir = null;
        }
        // The directory name is appended to path with no separator added, so the result relies on
        // path's own trailing separator.
        hashedImageDir = path + "hashedimages/";
        String tmpImage = path + "tmpimages/";
        // Internal directories are created only when isStorageAvailable reports mounted storage;
        // otherwise the paths are still computed but nothing is made on disk.
        if (isStorageAvailable()) {
            final File appDir = new File(path);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            // This local shadows the field of the same name, which is why its initializer reads
            // this.hashedImageDir.
            final File hashedImageDir = new File(this.hashedImageDir);
            if (!hashedImageDir.exists()) {
                hashedImageDir.mkdirs();
            }

            final File tmpImageDir = new File(tmpImage);
            if (!tmpImageDir.exists()) {
                tmpImageDir.mkdirs();
            }
        }
        // External directory creation has its own try block, so a failure there cannot abort
        // construction.
        try {
            if (StringUtils.isEmpty(externalHashedDir)) {
                return;
            }
            final File externalHashedImageDir = new File(externalHashedDir);
            if (!externalHashedImageDir.exists()) {
                externalHashedImageDir.mkdirs();
            }
        } catch (Exception e) {

        }
    }

    public boolean isStorageAvailable() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }

        // An exception from the mount check is logged and treated the same as not writable.
        boolean canWrite = false;
        try {
            canWrite = StorageDirs.isExternalStorageMounted();
        } catch (Exception e) {
            Logger.debug();
        }
        return canWrite;
    }

    /**
     * Returns whether the cached file for the given name exists.
     */
    public boolean hasImage(final String filePath) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{filePath});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }

        // The location comes from getImagePath, so hasImage("ab12") checks hashedImageDir +
        // "ab/ab12.dat".
        return new File(getImagePath(filePath)).exists();
    }

    private String getHashPrefix(final String fileName) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("d", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{fileName});
            if (fixerResult != null) {
                return ((String) fixerResult.value);
            }
        }
        // Bucket rule: the first two characters when both are letters or digits, otherwise "__".
        // For example "ab12" gives "ab", "_x9" gives "__", and "a" or null gives "__".
        if (fileName != null && fileName.length() >= 2) {
            final String filePrefix = fileName.substring(0, 2);
            final char c1 = fileName.charAt(0);
            final char c2 = fileName.charAt(1);
            if (!Character.isLetterOrDigit(c1) || !Character.isLetterOrDigit(c2)) {
                return "__";
            }
            return filePrefix;
        } else {
            return "__";
        }
    }

    public String getHashDirPath(final String fileName) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{fileName});
            if (fixerResult != null) {
                return ((String) fixerResult.value);
            }
        }

        // No trailing separator is added, so "ab12" yields hashedImageDir + "ab".
        return hashedImageDir + getHashPrefix(fileName);
    }

    public String getImagePath(final String fileName) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{fileName});
            if (fixerResult != null) {
                return ((String) fixerResult.value);
            }
        }

        // For example "ab12" yields hashedImageDir + "ab/ab12.dat"; a null name yields
        // "__/null.dat", because StringBuilder appends a null String as "null".
        return new StringBuilder(hashedImageDir).append(getHashPrefix(fileName)).append("/").append(fileName).append(".dat")
                .toString();
    }

    /**
     * Deletes all files in the directory except files given in the set.
     */
    public void removeStaleFiles() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "()V", this, new Object[0]);
            if (fixerResult != null) {
                return;
            }
        }
        try {
            // The names to keep come from getFileNames, which returns a set only through sFixer
            // and null otherwise.
            Set<String> entries = getFileNames();

            // The external tree is cleaned whether or not storage is reported available, while the
            // internal tree is cleaned only when it is; any exception on the way is swallowed.
            if (StringUtils.isEmpty(externalHashedDir) == false) {
                AppToolUtils.deleteDirContentsExcept(this.externalHashedDir, entries);
            }

            if (!isStorageAvailable()) {
                return;
            }

            AppToolUtils.deleteDirContentsExcept(this.hashedImageDir, entries);
        } catch (final Exception e) {
        }
    }

    private Set<String> getFileNames () {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "()Ljava/util/Set;", this, new Object[0]);
            if (fixerResult != null) {
                return (Set<String>) fixerResult.value;
            }
        }

        return null;
    }
}
