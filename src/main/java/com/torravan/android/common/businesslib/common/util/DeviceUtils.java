/*
 * Reports device facts and holds power and Wi-Fi locks: the CPU core count and top core frequency
 * from the Linux sysfs tree, free memory, screen state, and whether the app's process is in the
 * foreground. Every method first asks the shared static hook field and returns its non-null result
 * instead of doing its own work. The core count tries four sources in order and is cached: the
 * "possible" range file, the "present" range file, a count of cpuN directories, and finally the
 * JVM's processor count. The frequency scan reads one file per core from that count. The lock
 * helpers create non-reference-counted locks, which the matching release helpers undo while
 * swallowing any failure.
 */
package com.torravan.android.common.businesslib.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    // Hot-patch hook; a non-null result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Cache for getCpuCount, where -1 means not yet computed; only values above zero are served
     * from this cache, and the same rule applies to cachedMaxCpuFreq below.
     */
    private static int cachedCpuCount = -1;
    private static int cachedMaxCpuFreq = -1;
    /**
     * Matches a range line such as "0-7" and captures the highest index; a single "0" or a list
     * like "0-3,5" does not match.
     */
    private static final Pattern CPU_RANGE_PATTERN = Pattern.compile("^0-([\\d]+)$");

    public static int getCpuCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", null, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        if (cachedCpuCount > 0) {
            return cachedCpuCount;
        }
        // Each source returns -1 when it is missing or unparseable, so the next one is tried; for
        // example, a "possible" file reading "0-7" gives 8 and stops the chain here.
        int cpuCount = readCpuRangeFile("/sys/devices/system/cpu/possible");
        if (cpuCount < 0) {
            cpuCount = readCpuRangeFile("/sys/devices/system/cpu/present");
        }
        if (cpuCount < 0) {
            cpuCount = countCpuDirs("/sys/devices/system/cpu/");
        }
        if (cpuCount < 0) {
            // Last resort; availableProcessors never returns less than one, so the cached value is
            // positive from here on and later calls skip the file reads.
            cpuCount = Runtime.getRuntime().availableProcessors();
        }
        cachedCpuCount = cpuCount;
        return cpuCount;
    }

    /**
     * Reads only the first line and parses it as a CPU range. A missing or unreadable file, an
     * empty file or any thrown error gives -1, and the reader is closed on each path.
     */
    private static int readCpuRangeFile(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)I", null, new Object[]{path});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line = br.readLine();
            if (line != null) {
                int parseCpuRange = parseCpuRange(line);
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
                return parseCpuRange;
            } else if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            return -1;
        } catch (Throwable th) {
            if (br != null) {
                try {
                    br.close();
                    return -1;
                } catch (IOException e) {
                    return -1;
                }
            }
            return -1;
        }
    }

    private static int parseCpuRange(String cpuRange) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)I", null, new Object[]{cpuRange});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Adds one to the captured highest index to turn a zero-based range into a count, so "0-3"
        // gives 4. A non-matching line, or a number too large for int, leaves -1.
        int cpuCount = -1;
        Matcher matcher = CPU_RANGE_PATTERN.matcher(cpuRange);
        if (matcher.matches()) {
            String token = matcher.group(1);
            try {
                cpuCount = Integer.parseInt(token) + 1;
            } catch (NumberFormatException e) {
            }
        }
        return cpuCount;
    }

    /**
     * Counts directory entries whose names are "cpu" followed only by digits, so cpu0 through cpu7
     * give 8, while siblings such as cpufreq or cpuidle are skipped. A null listing (path not a
     * directory, or unreadable) and zero matches both give -1, which lets getCpuCount fall back to
     * the JVM count.
     */
    private static int countCpuDirs(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)I", null, new Object[]{path});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        try {
            FilenameFilter cpuFilter = new FilenameFilter() {
                private static volatile IFixer __fixer_ly06__;
                private final Pattern cpuDirPattern = Pattern.compile("^cpu[\\d]+$");

                @Override
                public boolean accept(File file, String name) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("accept", "(Ljava/io/File;Ljava/lang/String;)Z", this,
                                new Object[]{file, name});
                        if (result != null) {
                            return (Boolean) result.value;
                        }
                    }
                    return cpuDirPattern.matcher(name).matches();
                }
            };
            File dir = new File(path);
            File[] files = dir.listFiles(cpuFilter);
            if (files == null || files.length <= 0) {
                return -1;
            }
            return files.length;
        } catch (Throwable th) {
            return -1;
        }
    }

    public static int getMaxCpuFreq() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()I", null, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        if (cachedMaxCpuFreq > 0) {
            return cachedMaxCpuFreq;
        }
        int maxFreq = -1;
        // Takes the cached core count, so cores are probed as cpu0 through cpu(N-1); with N = 4,
        // the files for cpu0 to cpu3 are read.
        int numOfCpu = getCpuCount();
        for (int i = 0; i < numOfCpu; i++) {
            String sFreqMax = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
            BufferedReader _br = null;
            try {
                _br = new BufferedReader(new InputStreamReader(new FileInputStream(sFreqMax)));
                String textLine = _br.readLine();
                if (textLine != null) {
                    // A line that is not an integer leaves -1, which Math.max ignores once any
                    // core has a real reading; for example, readings 1800000 and 2400000 give
                    // 2400000.
                    int freqBound = -1;
                    try {
                        freqBound = Integer.parseInt(textLine);
                    } catch (NumberFormatException e) {
                    }
                    maxFreq = Math.max(maxFreq, freqBound);
                }
            } catch (Throwable th) {
            }
            if (_br != null) {
                try {
                    _br.close();
                } catch (IOException e) {
                }
            }
        }
        // When no core could be read, -1 is stored, and because the cache check needs a value
        // above zero, the next call scans again.
        cachedMaxCpuFreq = maxFreq;
        return maxFreq;
    }

    public static Pair<Long, Boolean> getAvailableMemory(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Landroid/util/Pair;", null,
                    new Object[]{context});
            if (result != null) {
                return (Pair) result.value;
            }
        }
        // Fills a MemoryInfo snapshot; the pair holds available memory in bytes and the system's
        // low-memory flag at the moment of the call.
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return Pair.create(Long.valueOf(memoryInfo.availMem), Boolean.valueOf(memoryInfo.lowMemory));
    }

    public static PowerManager.WakeLock acquireWakeLock(Context context, int flags, String tag) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Landroid/content/Context;ILjava/lang/String;)Landroid/os/PowerManager$WakeLock;", null,
                    new Object[]{context, Integer.valueOf(flags), tag});
            if (result != null) {
                return (PowerManager.WakeLock) result.value;
            }
        }
        // A timeout of 0 makes newWakeLockWithTimeout acquire with no time limit, so the lock is
        // held until releaseWakeLock is called.
        return newWakeLockWithTimeout(context, flags, tag, 0L);
    }

    /**
     * Builds the lock from the application context and acquires it before returning. A positive
     * timeout in milliseconds lets the system drop the lock after that time; zero or a negative
     * value holds it indefinitely. Any failure returns null, so callers must handle null.
     */
    public static PowerManager.WakeLock newWakeLockWithTimeout(Context context, int flags, String tag, long timeout) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Landroid/content/Context;ILjava/lang/String;J)Landroid/os/PowerManager$WakeLock;", null,
                    new Object[]{context, Integer.valueOf(flags), tag, Long.valueOf(timeout)});
            if (result != null) {
                return (PowerManager.WakeLock) result.value;
            }
        }
        try {
            PowerManager _manager = (PowerManager) context.getApplicationContext().getSystemService("power");
            PowerManager.WakeLock _wakeLock = _manager.newWakeLock(flags, tag);
            // Without reference counting, one release() drops the lock however many times acquire
            // was called, which is what releaseWakeLock relies on.
            _wakeLock.setReferenceCounted(false);
            if (timeout > 0) {
                _wakeLock.acquire(timeout);
            } else {
                _wakeLock.acquire();
            }
            return _wakeLock;
        } catch (Throwable th) {
            return null;
        }
    }

    public static WifiManager.WifiLock acquireWifiLock(Context context, String tag) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Landroid/content/Context;Ljava/lang/String;)Landroid/net/wifi/WifiManager$WifiLock;", null,
                    new Object[]{context, tag});
            if (result != null) {
                return (WifiManager.WifiLock) result.value;
            }
        }
        try {
            // Follows the same pattern as the wake lock: not reference-counted, acquired at once,
            // and null on any failure.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            WifiManager.WifiLock wifiLock = manager.createWifiLock(tag);
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
            return wifiLock;
        } catch (Throwable th) {
            return null;
        }
    }

    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        IFixer fixer = __fixer_ly06__;
        // Here the hook's result only decides whether the body is skipped; the body runs when
        // there is no hook or when it returns null. A null lock is ignored, and any error from
        // release is swallowed.
        if (fixer == null || fixer.fix("a", "(Landroid/os/PowerManager$WakeLock;)V", null, new Object[]{wakeLock}) == null) {
            if (wakeLock != null) {
                try {
                    wakeLock.release();
                } catch (Throwable th) {
                }
            }
        }
    }

    public static void releaseWifiLock(WifiManager.WifiLock wifiLock) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/net/wifi/WifiManager$WifiLock;)V", null, new Object[]{wifiLock}) == null) {
            if (wifiLock != null) {
                try {
                    wifiLock.release();
                } catch (Throwable th) {
                }
            }
        }
    }

    public static boolean isScreenOn(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        try {
            PowerManager pm = (PowerManager) context.getSystemService("power");
            // From API 20, isInteractive is asked first and a true answer ends the check;
            // otherwise the older isScreenOn answer is returned. A null context or missing service
            // ends in the catch and gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && pm.isInteractive()) {
                return true;
            }
            return pm.isScreenOn();
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isAppInForeground(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (context == null) {
            return false;
        }
        try {
            // Passes the package name as the process name, so only a process named exactly like
            // the package counts.
            return isProcessOnTop(context, context.getPackageName());
        } catch (Throwable th) {
            return false;
        }
    }

    private static boolean isProcessOnTop(Context context, String processName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/content/Context;Ljava/lang/String;)Z", null,
                    new Object[]{context, processName});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        // Before Lollipop, the package of the top task's top activity is compared; from Lollipop
        // on, the running app processes are scanned instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName componentInfo = tasks.get(0).topActivity;
                if (componentInfo != null && processName.equals(componentInfo.getPackageName())) {
                    return true;
                }
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // Stops at the first process with the given name and answers from its importance
            // alone; when no process matches, the method falls through to false below.
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (processName.equals(process.processName)) {
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
