/*
 * Static debugging helpers: lenient number and boolean parsing with fallbacks, debug checks based
 * on the Logger debug flag or a local test channel, and an app restart. The restart finishes
 * tracked activities, relaunches a component through "am start", and then kills the process.
 * Further helpers cover IPv4 address lookup, log-level setup and StrictMode setup. Every method
 * except parseBooleanOrDefault first asks the static IFixer and returns its non-null result.
 * isDebugBuild itself returns false, so initLogLevel then depends on a debug.flag file, and
 * enableStrictMode acts only when the fixer reports a debug build.
 */
package com.torravan.android.common.businesslib.common.util;

import android.app.Activity;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DebugUtils {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Null, empty or unparsable input returns defaultValue. That includes "12a", " 5" with a
     * space, and numbers beyond the long range.
     */
    public static long parseLongOrDefault(String data, long defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;J)J", null, new Object[]{data, Long.valueOf(defaultValue)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (data == null) {
            return defaultValue;
        }
        try {
            if (data.length() == 0) {
                return defaultValue;
            }
            return Long.parseLong(data);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same rules as parseLongOrDefault, so "3000000000", which exceeds the int range, gives
     * defaultValue.
     */
    public static int parseIntOrDefault(String data, int defaultValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;I)I", null, new Object[]{data, Integer.valueOf(defaultValue)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (data == null) {
            return defaultValue;
        }
        try {
            if (data.length() == 0) {
                return defaultValue;
            }
            return Integer.parseInt(data);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** "true" or "false" (any case); anything else, or null, gives defaultValue. */
    public static boolean parseBooleanOrDefault(String data, boolean defaultValue) {
        if ("true".equalsIgnoreCase(data)) {
            return true;
        }
        if ("false".equalsIgnoreCase(data)) {
            return false;
        }
        return defaultValue;
    }

    public static boolean isDebuggable() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // True if Logger reports debug mode, otherwise true only for a local channel.
        return Logger.debug() || isLocalChannel();
    }

    public static boolean isLocalChannel() {
        String umengChannel;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        try {
            // The app's channel is tried first. If it is null or empty, the "meta_umeng_channel"
            // property is used, with "" as its fallback.
            umengChannel = BaseApplication.getInstance().getChannel();
            if (TextUtils.isEmpty(umengChannel)) {
                umengChannel = AppProperties.getInstance(BaseApplication.getInstance()).getString("meta_umeng_channel", "");
            }
            // Only the exact, case-sensitive names "local_test" and "local_dev" count. Any
            // Throwable during the lookup gives false.
            if ("local_test".equals(umengChannel) || "local_dev".equals(umengChannel)) {
                return true;
            }
            return false;
        } catch (Throwable th) {
        }
        return false;
    }

    public static <T extends CharSequence> T firstNonEmpty(T arg1, T arg2) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/CharSequence;Ljava/lang/CharSequence;)Ljava/lang/CharSequence;", null, new Object[]{arg1, arg2});
            if (fix != null) {
                return (T) ((T) fix.value);
            }
        }
        // Null and zero-length both count as empty, so ("", "b") gives "b". If both are empty,
        // arg2 is returned as is, so ("", null) gives null.
        return TextUtils.isEmpty(arg1) ? arg2 : arg1;
    }

    public static void restartApp(final String className) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{className}) == null) {
            try {
                Activity[] activities = ActivityTracker.getActivities();
                Class homeActivityClass = BaseApplication.getInstance().getHomeActivityClass();
                // The last tracked activity is left untouched.
                for (int i = 0; i < activities.length - 1; i++) {
                    Activity activity = activities[i];
                    // Only activities that are not instances of the home class are finished. If
                    // the home class is null, nothing is finished.
                    if (!(homeActivityClass == null || homeActivityClass.isInstance(activity))) {
                        activity.finish();
                    }
                }
                // Launch the given component again, then kill this process.
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                            try {
                                // The am "-n" option expects a component name, so className must
                                // be in package/class form. A failed launch is ignored, and the
                                // process is killed regardless, 200 ms after posting.
                                Runtime.getRuntime().exec("am start -n " + className);
                            } catch (Throwable th) {
                            }
                            Process.killProcess(Process.myPid());
                        }
                    }
                }, 200);
            } catch (Throwable th) {
            }
        }
    }

    public static String getLocalIpAddress() {
        IFixer iFixer = __fixer_ly06__;
        String ip = null;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("d", "()Ljava/lang/String;", null, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> ipAddr = en.nextElement().getInetAddresses();
                while (ipAddr.hasMoreElements()) {
                    InetAddress inetAddress = ipAddr.nextElement();
                    if (!(inetAddress instanceof Inet6Address) && !"127.0.0.1".equals(inetAddress.getHostAddress())) {
                        ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException e) {
        }
        return ip;
    }

    public static void exitApp() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", null, new Object[0]) == null) {
            // Ends the VM at once with status 0; nothing after this call runs.
            System.exit(0);
        }
    }

    public static void initLogLevel() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", null, new Object[0]) == null) {
            boolean debugFlagFileExists = false;
            // Debug builds always get the log level. Other builds get it only if the flag file
            // exists.
            if (isDebugBuild()) {
                debugFlagFileExists = true;
            } else {
                try {
                    // "debug.flag" is appended directly to the returned cache path, with no
                    // separator added. Any exception leaves the flag false.
                    debugFlagFileExists = new File(StorageDirs.getAppCachePath(AppContext.getApplication()) + "debug.flag").exists();
                } catch (Exception e) {
                }
            }
            if (debugFlagFileExists) {
                Logger.setLogLevel(2);
            }
        }
    }

    public static void enableStrictMode() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("g", "()V", null, new Object[0]) == null) {
            // Requires a debug build and API 16 or higher. The thread policy covers disk reads,
            // disk writes and network access, and it applies to the thread that calls this method.
            if (isDebugBuild() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().penaltyFlashScreen().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().detectLeakedRegistrationObjects().penaltyLog().build());
            }
        }
    }

    /**
     * Returns false unless the fixer supplies a value.
     */
    public static boolean isDebugBuild() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return false;
    }
}
