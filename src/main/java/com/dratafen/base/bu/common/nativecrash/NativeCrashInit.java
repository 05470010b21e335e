/*
 * Loads the "nativecrash" library when the class is first used and exposes init, which registers a
 * log file path and token with native code. init builds the path as cache dir / dirPath /
 * filePrefix + millis + ".log" and marks itself done only after the native Register call succeeds.
 */
package com.dratafen.base.bu.common.nativecrash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/*
 * 类描述：Native Crash 初始化
 */
public class NativeCrashInit {

    /**
     * Set only after a successful Register, so an attempt that failed on validation or
     * registration can be retried.
     */
    private static boolean initialized = false;

    static {
        // A load failure is only caught here. Later native calls then throw UnsatisfiedLinkError,
        // which init's catch absorbs, leaving initialized false.
        try {
            System.loadLibrary("nativecrash");
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * 注册Native Crash信号获取器
     *
     * @param context       上下文
     * @param dirPath       dir路径
     * @param filePrefix    文件前缀
     * @param gurantorToken 传给native层的token
     */
    public static void init(Context context, String dirPath, String filePrefix, String gurantorToken) {
        if (initialized) {
            return;
        }
        if (context == null || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(filePrefix) || TextUtils.isEmpty(gurantorToken)) {
            return;
        }
        try {
            // If getCachePath returns null, File treats dirPath as a path relative to the process
            // working directory.
            File crashDir = new File(getCachePath(context), dirPath);
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
            final long timestamp = System.currentTimeMillis();
            // The millisecond timestamp gives each successful init its own file, e.g. prefix
            // "crash_" at time 1234 gives "crash_1234.log".
            String crashPrefix = filePrefix + timestamp + ".log";
            final File crashFile = new File(crashDir, crashPrefix);
            String crashFileName = crashFile.getAbsolutePath();
            if (TextUtils.isEmpty(crashFileName) ||
                    !Register(crashFileName, gurantorToken)) {
                return;
            }
            initialized = true;
        } catch (Throwable e) {
        }
    }

    /**
     * Tries getCacheDir first, then a private directory from getDir("cache"). Returns null if both
     * fail or throw.
     */
    private static String getCachePath(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is NUll");
        }
        String cachePath = null;
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                cachePath = cacheDir.getPath();
            } else {
                File privateCacheDir = context.getDir("cache", Context.MODE_PRIVATE);
                if (privateCacheDir != null) {
                    cachePath = privateCacheDir.getPath();
                }
            }
        } catch (Throwable e) {
        }
        return cachePath;
    }

    /**
     * 注册，收集native crash信号
     *
     * @param gurantorPath 日志路径
     * @param gurantorToken 传给native层的token
     * @return true: 成功; false: 失败
     */
    private static native boolean Register(String gurantorPath, String gurantorToken);

    /**
     * 取消注册
     */
    private static native void Unregister();

    /**
     * 制造crash
     */
    private static native void makecrash();
}
