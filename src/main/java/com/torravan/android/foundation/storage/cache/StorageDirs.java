/*
 * Works out external storage and per-app cache and files directories, creating them where needed.
 * isExternalStorageMounted and getExternalStorageDir rely on getMountState, which caches the
 * platform's mount state for five seconds in two volatile fields. The path builders append
 * app-specific subpaths to the external storage root and then call ensureDirectory.
 * getCacheDirectory uses the external cache when asked and mounted, otherwise the context's
 * internal cache, and finally a fixed /data/data path. Each method first defers to fixerHook when
 * it returns a non-null result.
 */
package com.torravan.android.foundation.storage.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.File;
import java.io.IOException;

/**
 * 获取存储路径相关功能集合
 */
public class StorageDirs {
    /**
     * Shared hook read at the start of every method; a non-null result from fix replaces the
     * method's normal result.
     */
    private static volatile IFixer fixerHook;

    /**
     * Cached result of {@link Environment#getExternalStorageState()}, reused for five seconds
     */
    private static volatile long mountStateTime = -1;
    /**
     * Paired with mountStateTime; a null or empty value means nothing is cached.
     */
    private static volatile String mountState;

    public static boolean isExternalStorageMounted() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", null, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Any state other than "mounted", including the value returned when the platform query
        // fails, counts as not mounted.
        return "mounted".equals(getMountState());
    }

    public static String getMountState() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/lang/String;", null, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // Example: a state cached at 1000 ms is reused by a call at 5999 ms, while a call at 6000
        // ms queries the platform again.
        if (!TextUtils.isEmpty(mountState) && System.currentTimeMillis() - mountStateTime < 5000) {
            return mountState;
        }
        try {
            // The timestamp is written before the query; if the query throws, the empty-string
            // failure value is returned but not stored.
            mountStateTime = System.currentTimeMillis();
            mountState = Environment.getExternalStorageState();
            return mountState;
        } catch (Throwable th) {
            return "";
        }
    }

    public static String getExternalStoragePath() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/String;", null, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // Never null, because getExternalStorageDir always falls back to a fixed path.
        return getExternalStorageDir().getAbsolutePath();
    }

    public static File getExternalStorageDir() {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Ljava/io/File;", null, new Object[0]);
            if (result != null) {
                return (File) result.value;
            }
        }
        File file = null;
        // If storage is not mounted, or the platform call fails or returns null, the fixed
        // /sdcard/ path is returned, which may not be usable.
        if (isExternalStorageMounted()) {
            try {
                file = Environment.getExternalStorageDirectory();
            } catch (Throwable th) {
            }
        }
        return file == null ? new File("/sdcard/") : file;
    }

    public static String getStorageSubdir(String name) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{name});
            if (result != null) {
                return (String) result.value;
            }
        }
        // A null or empty name yields the storage root itself; otherwise the name is resolved
        // under the root, so "logs" gives root/logs, created if missing.
        File externalStorageDir = !TextUtils.isEmpty(name) ? new File(getExternalStoragePath(), name) : getExternalStorageDir();
        ensureDirectory(externalStorageDir);
        return externalStorageDir.getAbsolutePath();
    }

    public static String getAppCachePath(Context context) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[]{context});
            if (result != null) {
                return (String) result.value;
            }
        }
        // The path ends with a slash; ensureDirectory's outcome is not checked, so the returned
        // path may not exist.
        String path = getExternalStoragePath() + "/Android/data/" + context.getPackageName() + "/cache/";
        ensureDirectory(path);
        return path;
    }

    public static String getAppFilesPath(Context context) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[]{context});
            if (result != null) {
                return (String) result.value;
            }
        }
        String path = getExternalStoragePath() + "/Android/data/" + context.getPackageName() + "/files/";
        ensureDirectory(path);
        return path;
    }

    public static File getAppCacheDir(Context context) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/Context;)Ljava/io/File;", null, new Object[]{context});
            if (result != null) {
                return (File) result.value;
            }
        }
        // Always asks for the external cache first.
        return getCacheDirectory(context, true);
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Z)Ljava/io/File;", null, new Object[]{context, Boolean.valueOf(preferExternal)});
            if (result != null) {
                return (File) result.value;
            }
        }
        // The external cache is used only when preferExternal is true and storage is mounted.
        // getExternalCacheDir returns null when it cannot create the folder, which drops to the
        // internal cache.
        File file = (!preferExternal || !isExternalStorageMounted()) ? null : getExternalCacheDir(context);
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file == null) {
            // Last resort, reached only if getCacheDir returns null.
            String path = new StringBuilder().append("/data/data/").append(context.getPackageName()).append("/cache/").toString();
            String.format("Can't define system cache directory! '%s' will be used.", path);
            file = new File(path);
        }
        return file;
    }

    private static File getExternalCacheDir(Context context) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Landroid/content/Context;)Ljava/io/File;", null, new Object[]{context});
            if (result != null) {
                return (File) result.value;
            }
        }
        File file = new File(getExternalStoragePath() + "/Android/data/" + context.getPackageName() + "/cache/");
        // Only a newly created folder gets an empty .nomedia file, which Android media scanning
        // skips; failure to create it is ignored.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
            try {
                new File(file, ".nomedia").createNewFile();
            } catch (IOException ignored) {
            }
        }
        return file;
    }

    public static void ensureDirectory(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)V", null, new Object[]{path});
            if (result != null) {
                return;
            }
        }
        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(path)) {
            ensureDirectory(new File(path));
        }
    }

    public static void ensureDirectory(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/File;)V", null, new Object[]{file});
            if (result != null) {
                return;
            }
        }
        // Any Throwable from mkdirs is swallowed, and the result is not checked, so callers must
        // verify the folder exists themselves.
        if (file != null && !file.exists()) {
            try {
                file.mkdirs();
            } catch (Throwable th) {
            }
        }
    }
}
