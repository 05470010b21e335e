/*
 * Static helpers that gather process and device resource figures: CPU time from procfs, heap limit
 * and Dalvik PSS from ActivityManager, per-uid traffic from TrafficStats, foreground state, and
 * directory and partition sizes. Each method first offers the call to fixerState and returns a
 * non-null result's value instead of computing. Null contexts and caught exceptions become
 * sentinel values: -1 for CPU, memory, traffic and app size, false for foreground, and 0 for
 * storage capacity. The total, app size and system storage methods build on the other helpers, and
 * getDirectorySize recurses through subdirectories.
 */
package com.dratafen.base.framwork.core.monitor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class ResourceStats {
    /**
     * Checked at the start of every method. Because the methods are static, fix is called with a
     * null instance.
     */
    private static volatile IFixer fixerState;

    // 用于获取 CPU 总时间
    public static long getCpuTotalTime() {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()J", null, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }

        try {
            // Reads only the first line of /proc/stat, the aggregate cpu line. That line starts
            // with "cpu" and two spaces, so split(" ") leaves an empty token at index 1. Indexes 2
            // through 8 then hold the first seven time counters, from user to softirq, which are
            // summed. Any read or parse failure, including a null line, gives -1.
            BufferedReader cpuInfoReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String cpuInfoLine = cpuInfoReader.readLine();
            cpuInfoReader.close();
            String[] cpuInfoArray = cpuInfoLine.split(" ");
            return Long.parseLong(cpuInfoArray[2]) + Long.parseLong(cpuInfoArray[3]) + Long.parseLong(cpuInfoArray[4]) + Long.parseLong(cpuInfoArray[6]) + Long.parseLong(cpuInfoArray[5]) + Long.parseLong(cpuInfoArray[7]) + Long.parseLong(cpuInfoArray[8]);
        } catch (Exception e) {
            return -1L;
        }
    }
    // 用于获取指定进程的 CPU 时间
    public static long getProcessCpuTime(int pid) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(I)J", null, new Object[]{pid});
            if (result != null) {
                return (Long) result.value;
            }
        }

        try {
            // /proc/<pid>/stat is one space-separated line. Zero-based indexes 13 to 16 are utime,
            // stime, cutime and cstime, summed in clock ticks. The reader is closed in finally
            // even if readLine throws. A missing pid or a bad field gives -1.
            BufferedReader processCpuInfoReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/" + "stat")), 1000);
            String processCpuInfoLine;
            try {
                processCpuInfoLine = processCpuInfoReader.readLine();
            } finally {
                processCpuInfoReader.close();
            }
            String[] processCpuInfoArray = processCpuInfoLine.split(" ");
            return Long.parseLong(processCpuInfoArray[13]) + Long.parseLong(processCpuInfoArray[14]) + Long.parseLong(processCpuInfoArray[15]) + Long.parseLong(processCpuInfoArray[16]);
        } catch (Exception e) {
            return -1L;
        }
    }
    // 用于获取应用程序所允许的最大内存
    public static int getMemoryClass(Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (result != null) {
                return (Integer) result.value;
            }
        }

        // Returns ActivityManager's per-app heap limit in megabytes. It returns -1 when the
        // context or the service is null.
        if (context == null) {
            return -1;
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return manager == null ? -1 : manager.getMemoryClass();
        }
    }
    // 用于获取指定进程的 Dalvik PSS 内存
    public static int getProcessDalvikPss(int pid, Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(ILandroid/content/Context;)I", null, new Object[]{pid, context});
            if (result != null) {
                return (Integer) result.value;
            }
        }

        if (context == null) {
            return -1;
        } else {
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager == null) {
                    return -1;
                } else {
                    // Only the given pid is queried, so index 0 is its record; dalvikPss is in
                    // kilobytes. Any exception, including an empty result array, returns -1.
                    Debug.MemoryInfo[] memoryInfoArray = manager.getProcessMemoryInfo(new int[]{pid});
                    memoryInfoArray[0].getTotalSharedDirty();
                    return memoryInfoArray[0].dalvikPss;
                }
            } catch (Exception e) {
                return -1;
            }
        }
    }
    // 用于获取应用程序接收到的总流量
    public static long getTrafficReceived(Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/content/Context;)J", null, new Object[]{context});
            if (result != null) {
                return (Long) result.value;
            }
        }

        // The context is only checked for null. The figure is for this process's uid, and
        // TrafficStats gives -1 where per-uid counts are unsupported.
        return context == null ? -1L : TrafficStats.getUidRxBytes(android.os.Process.myUid());
    }
    // 用于获取应用程序发送的总流量
    public static long getTrafficSent(Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/Context;)J", null, new Object[]{context});
            if (result != null) {
                return (Long) result.value;
            }
        }

        // Mirrors getTrafficReceived, counting bytes sent instead of received.
        return context == null ? -1L : TrafficStats.getUidTxBytes(android.os.Process.myUid());
    }
    // 用于获取应用程序接收和发送的总流量
    public static long getTotalTraffic(Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Landroid/content/Context;)J", null, new Object[]{context});
            if (result != null) {
                return (Long) result.value;
            }
        }

        // Adds the two helper results as returned. For example, 1000 bytes received and 250 sent
        // give 1250.
        return context == null ? -1L : getTrafficReceived(context) + getTrafficSent(context);
    }
    // 用于判断指定包名的应用是否在前台运行
    public static boolean isAppForeground(Context context, String packageName) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)Z", null, new Object[]{context, packageName});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // A null context or an empty package name returns false without querying the system.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager == null) {
                    return false;
                } else {
                    // Before Lollipop, only the package of the single top task's top activity
                    // decides the result.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        List<ActivityManager.RunningTaskInfo> taskInfoList = manager.getRunningTasks(1);
                        if (!taskInfoList.isEmpty()) {
                            ComponentName componentName = taskInfoList.get(0).topActivity;
                            if (componentName != null && packageName.equals(componentName.getPackageName())) {
                                return true;
                            }
                        }
                    } else {
                        // From Lollipop on, only the first process listed at IMPORTANCE_FOREGROUND
                        // is checked, and only its first package name. If no process is
                        // foreground, the result is false. A null list or an empty pkgList throws,
                        // and the catch returns false.
                        Iterator<ActivityManager.RunningAppProcessInfo> processIterator = manager.getRunningAppProcesses().iterator();

                        while (processIterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo processInfo = processIterator.next();
                            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                return packageName.equals(processInfo.pkgList[0]);
                            }
                        }
                    }

                    return false;
                }
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }
    // 用于获取应用程序的数据目录的大小
    public static long getAppDataSize(Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "(Landroid/content/Context;)J", null, new Object[]{context});
            if (result != null) {
                return (Long) result.value;
            }
        }

        if (context == null) {
            return -1L;
        } else {
            try {
                String packageName = context.getPackageName();
                if (TextUtils.isEmpty(packageName)) {
                    return -1L;
                } else {
                    // The internal data directory must exist, or the method returns -1. Its whole
                    // tree is counted, cache included. The package's directory under external
                    // storage's Android/data is added when present, and counts as 0 otherwise.
                    String dataDirectoryPath = "/data/data/" + packageName;
                    File dataDirectory = new File(dataDirectoryPath);
                    if (!dataDirectory.exists()) {
                        return -1L;
                    } else {
                        long dataSize = getDirectorySize(dataDirectory);
                        File storageDirectory = Environment.getExternalStorageDirectory();
                        String cacheDirectoryPath = storageDirectory.getAbsolutePath() + "/Android/data/" + packageName;
                        File cacheDirectory = new File(cacheDirectoryPath);
                        long cacheSize = cacheDirectory.exists() ? getDirectorySize(cacheDirectory) : 0L;
                        return dataSize + cacheSize;
                    }
                }
            } catch (Throwable e) {
                return -1L;
            }
        }
    }
    // 用于获取系统分区与外部存储的总容量
    public static long getSystemStorageSize() {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()J", null, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }

        // Returns total capacity, not free space. It adds the external storage size (0 when
        // unmounted or on error) to the system root partition's size (0 on error).
        File rootDirectory = Environment.getRootDirectory();
        long externalStorageSize = getExternalStorageSize();
        long rootDirectorySize = getStorageCapacity(rootDirectory);
        return externalStorageSize + rootDirectorySize;
    }
    // 用于获取外部存储的大小
    protected static long getExternalStorageSize() {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()J", null, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }

        try {
            String externalStorageState = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state, or an
            // exception, gives 0.
            if ("mounted".equals(externalStorageState)) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                return getStorageCapacity(externalStorageDirectory);
            }
        } catch (Exception e) {
        }

        return 0L;
    }
    // 用于获取指定目录的存储容量
    public static long getStorageCapacity(File directory) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/File;)J", null, new Object[]{directory});
            if (result != null) {
                return (Long) result.value;
            }
        }

        try {
            StatFs statFs = new StatFs(directory.getPath());
            // From API 18 on, getTotalBytes is used. Earlier versions multiply block count by
            // block size, for example 1,000,000 blocks of 4096 bytes give 4,096,000,000. Both are
            // cast to long first so the product cannot overflow int. Any Throwable, including one
            // from a null directory, returns 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return statFs.getTotalBytes();
            } else {
                long blockSize = (long) statFs.getBlockSize();
                long blockCount = (long) statFs.getBlockCount();
                return blockCount * blockSize;
            }
        } catch (Throwable e) {
            return 0L;
        }
    }
    // 用于获取指定目录的大小
    public static long getDirectorySize(File directory) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/io/File;)J", null, new Object[]{directory});
            if (result != null) {
                return (Long) result.value;
            }
        }

        // The directory must be non-null. listFiles returns null for a non-directory or an
        // unreadable path, and that counts as 0. Subdirectories are summed recursively and files
        // add their length, so an empty directory gives 0.
        File[] directoryArray = directory.listFiles();
        if (directoryArray == null) {
            return 0L;
        } else {
            long directorySize = 0L;

            for (File file : directoryArray) {
                directorySize += file.isDirectory() ? getDirectorySize(file) : file.length();
            }

            return directorySize;
        }
    }
    // 用于获取应用程序的缓存目录的大小
    public static long getAppCacheSize(Context context) {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "(Landroid/content/Context;)J", null, new Object[]{context});
            if (result != null) {
                return (Long) result.value;
            }
        }

        if (context == null) {
            return -1L;
        } else {
            try {
                String packageName = context.getPackageName();
                if (TextUtils.isEmpty(packageName)) {
                    return -1L;
                } else {
                    // Adds the internal cache directory and the external
                    // Android/data/<package>/cache directory, each 0 when absent. Unlike
                    // getAppDataSize, a missing internal directory does not give -1. Only a null
                    // context, an empty package name or a thrown error returns -1.
                    String cacheDirectoryPath = "/data/data/" + packageName + "/cache";
                    File cacheDirectory = new File(cacheDirectoryPath);
                    long cacheSize = cacheDirectory.exists() ? getDirectorySize(cacheDirectory) : 0L;
                    File storageDirectory = Environment.getExternalStorageDirectory();
                    String externalCacheDirectoryPath = storageDirectory.getAbsolutePath() + "/Android/data/" + packageName + "/cache";
                    File externalCacheDirectory = new File(externalCacheDirectoryPath);
                    long externalCacheSize = externalCacheDirectory.exists() ? getDirectorySize(externalCacheDirectory) : 0L;
                    return cacheSize + externalCacheSize;
                }
            } catch (Throwable e) {
                return -1L;
            }
        }
    }
}
