/*
 * Static helpers for Android package queries, app launching, device-vendor detection, process
 * identity and recursive file deletion. Each method first offers its call to fixerInstance when
 * that field is set, passing a short name, a JVM method descriptor and the arguments. A non-null
 * FixerResult then supplies the return value, or for void methods skips the body; otherwise the
 * local code runs. Several helpers call one another (openAppOrStore and addAppShortcut through
 * getLaunchIntent, isEmui through getEmuiVersion and readSystemProperty, the process checks
 * through getProcessName and readProcessCmdline), so replacing one step also changes what its
 * callers see. Process name, system property and MIUI results are cached in static fields shared
 * by all callers.
 */
package com.gl.android.common.util;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.reflect.Reflector;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

public class AppToolUtils {
    /**
     * Process name found by getProcessName; once it holds a non-empty value, later calls return it
     * without querying ActivityManager or /proc again.
     */
    private static String cachedProcessName = null;
    /**
     * Holds the first line read by readSystemProperty and is returned for any later property name
     * while it is non-empty.
     */
    private static String cachedSysProp;
    private static boolean enabled = true;
    /**
     * Suffix that isPushProcess looks for at the end of the process name; it is public and
     * mutable, so changing it changes which process counts as the push process.
     */
    public static String pushProcessSuffix = ":push";
    /**
     * Optional override consulted at the start of every method; volatile so a value set on one
     * thread is seen by the others.
     */
    private static volatile IFixer fixerInstance;
    /**
     * miuiChecked records that the class lookup in isMiui has already run, and miuiDetected holds
     * its result; both are public, so external writes change what isMiui returns.
     */
    public static boolean miuiChecked = false;
    public static boolean miuiDetected = false;

    /**
     * 返回包名对应的启动Intent
     *
     * @param packageName 包名
     * @return intent
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        if (fixerInstance != null) {
            // A non-null result here replaces the whole lookup below, including the LAUNCHER
            // category and flag handling.
            FixerResult fixerResult = fixerInstance.fix("a", "(Landroid/content/Context;Ljava/lang/String;)Landroid/content/Intent;", null, new Object[]{context, packageName});
            if (fixerResult != null) {
                return (Intent) fixerResult.value;
            }
        }
        // Returns null when the package has no launchable activity, and the null is passed
        // straight back to the caller.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // Adds the LAUNCHER category only when it is missing, so the intent's categories gain
            // no duplicate.
            if (!intent.hasCategory("android.intent.category.LAUNCHER")) {
                intent.addCategory("android.intent.category.LAUNCHER");
                Logger.d("ToolUtils", "add category LAUNCHER in launch intent");
            }
            // Clears the package restriction, while the component returned by the package manager
            // stays on the intent.
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // NEW_TASK lets the intent be started from a non-activity context such as a service or
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 应用是否安装
     *
     * @param packageName 包名
     * @return true:已安装 false:未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("b", "(Landroid/content/Context;Ljava/lang/String;)Z", null, new Object[]{context, packageName});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        boolean installed = false;
        // A null context or empty package name gives false without querying the package manager.
        if (!(context == null || StringUtils.isEmpty(packageName))) {
            PackageManager pm = context.getPackageManager();
            try {
                // Any exception from getPackageInfo, including the not-found case, leaves
                // installed false.
                if (pm.getPackageInfo(packageName, 16777216) != null) {
                    installed = true;
                }
            } catch (Exception e) {
            }
        }
        return installed;
    }

    public static boolean hasActivityForIntent(Context context, Intent intent) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("a", "(Landroid/content/Context;Landroid/content/Intent;)Z", null, new Object[]{context, intent});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        if (intent == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category, that is,
        // those startActivity could resolve for an implicit intent.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfos == null || resolveInfos.size() <= 0) {
            return false;
        }
        return true;
    }

    public static void openAppOrStore(Context context, String pkgName, String storeUri) {
        // The fallback body runs when no fixer is set or the fixer returns null.
        if (fixerInstance == null || fixerInstance.fix("a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{context, pkgName, storeUri}) == null) {
            boolean install = false;
            // isPackageInstalled is only asked when a package name is given; otherwise the method
            // goes straight to the store URI.
            if (!StringUtils.isEmpty(pkgName)) {
                install = isPackageInstalled(context, pkgName);
            }
            // An installed app whose launch intent is null falls through to the store URI and
            // market steps. startActivity here is not wrapped, so its exceptions reach the caller.
            if (install) {
                Intent intent = getLaunchIntent(context, pkgName);
                if (intent != null) {
                    context.startActivity(intent);
                    return;
                }
            }
            // A failed start of storeUri is swallowed so the market URI below is still tried.
            if (!StringUtils.isEmpty(storeUri)) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                } catch (Exception e) {
                }
            }
            if (!StringUtils.isEmpty(pkgName)) {
                Uri marketUri = Uri.parse("market://details?id=" + pkgName);
                Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Failure is ignored, so with no market handler the call simply does nothing.
                    context.startActivity(marketIntent);
                } catch (Exception e2) {
                }
            }
        }
    }

    public static boolean isHuawei() {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("a", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        boolean isHuaweiDevice = true;
        try {
            // True if either BRAND or MANUFACTURER starts with "huawei" ignoring case. For example
            // BRAND "HUAWEI" with MANUFACTURER "other" still gives true.
            if ((StringUtils.isEmpty(Build.BRAND) || !Build.BRAND.toLowerCase().startsWith("huawei")) && (StringUtils.isEmpty(Build.MANUFACTURER) || !Build.MANUFACTURER.toLowerCase().startsWith("huawei"))) {
                isHuaweiDevice = false;
            }
            return isHuaweiDevice;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isEmui(String emuiVersion) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{emuiVersion});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // An empty argument makes the method read the EMUI build property itself.
        if (TextUtils.isEmpty(emuiVersion)) {
            emuiVersion = getEmuiVersion();
        }
        // A version string beginning with "emotionui" in any case decides the answer. Without it,
        // the device brand check below can still return true.
        if (!TextUtils.isEmpty(emuiVersion) && emuiVersion.toLowerCase().startsWith("emotionui")) {
            return true;
        }
        if (isHuawei()) {
            return true;
        }
        return false;
    }

    public static String getEmuiVersion() {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("b", "()Ljava/lang/String;", null, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Result depends on the shared cache in readSystemProperty, so it may be a value read
        // earlier for another property.
        return readSystemProperty("ro.build.version.emui");
    }

    private static String readSystemProperty(String propName) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("e", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{propName});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // The first successfully read value is cached regardless of the property name
        if (!StringUtils.isEmpty(cachedSysProp)) {
            return cachedSysProp;
        }
        BufferedReader input = null;
        String line = null;
        try {
            // Runs the getprop shell command and reads only the first line of its output, through
            // a 1024-char buffer.
            input = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + propName).getInputStream()), 1024);
            line = input.readLine();
            // The stream is closed here and again in finally; closing an already closed
            // BufferedReader does not throw.
            input.close();
            // A null line (no output) is stored too, but the emptiness check above does not return
            // it, so the command runs again next time.
            cachedSysProp = line;
        } catch (Throwable th) {
            Logger.e("ToolUtils", "Unable to read sysprop " + propName, th);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    Logger.e("ToolUtils", "Exception while closing InputStream", ex);
                }
            }
        }
        // Null when the command failed or printed nothing.
        return line;
    }

    public static boolean isMiui() {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("c", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // The class lookup runs only until miuiChecked becomes true; after that the stored
        // miuiDetected is returned, whether it was true or false.
        if (!miuiChecked) {
            Class miuiBuildClass = null;
            try {
                // The presence of the miui.os.Build class is taken as the MIUI signal; a lookup
                // failure leaves miuiBuildClass null.
                miuiBuildClass = Class.forName("miui.os.Build");
            } catch (Exception e) {
            }
            if (miuiBuildClass != null) {
                miuiDetected = true;
                miuiChecked = true;
                return miuiDetected;
            }
            miuiChecked = true;
        }
        return miuiDetected;
    }

    public static boolean isFlyme() {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("d", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // True if DISPLAY contains "Flyme" (case-sensitive) or USER is exactly "flyme".
        return !StringUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.indexOf("Flyme") >= 0
                || !StringUtils.isEmpty(Build.USER) && Build.USER.equals("flyme");
    }

    public static void addAppShortcut(Context context, String pkgName) {
        // Works only when the package has a launch intent; otherwise nothing is broadcast.
        if (fixerInstance == null || fixerInstance.fix("c", "(Landroid/content/Context;Ljava/lang/String;)V", null, new Object[]{context, pkgName}) == null) {
            String failurePrefix = "addAppShortcut failed: ";
            if (context != null) {
                try {
                    Intent appIntent = getLaunchIntent(context, pkgName);
                    if (appIntent != null) {
                        CharSequence label = null;
                        PackageManager pm = context.getPackageManager();
                        // getApplicationInfo throws when the package is missing, which skips the
                        // broadcast through the outer catch.
                        ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, 0);
                        Resources appRes = pm.getResourcesForApplication(appInfo);
                        // The icon is sent as a resource name resolved against the target app, so
                        // the receiver can load it from that package.
                        String resName = appRes.getResourceName(appInfo.icon);
                        ActivityInfo activityInfo;
                        try {
                            activityInfo = pm.getActivityInfo(appIntent.getComponent(), 0);
                            // Only a positive labelRes is looked up; with labelRes 0 the
                            // application label is used.
                            if (activityInfo.labelRes > 0) {
                                label = appRes.getString(activityInfo.labelRes);
                            } else {
                                label = pm.getApplicationLabel(appInfo);
                            }
                        } catch (Resources.NotFoundException e) {
                            // The application label is also used when the activity's label
                            // resource cannot be found.
                            label = pm.getApplicationLabel(appInfo);
                        }
                        if (label != null) {
                            // The shortcut request goes out as a broadcast with the shortcut name,
                            // launch intent and icon resource extras; "duplicate" false is sent so
                            // that a second shortcut with the same name is not asked for.
                            Intent shortcutInfo = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                            shortcutInfo.putExtra("android.intent.extra.shortcut.NAME", label);
                            shortcutInfo.putExtra("android.intent.extra.shortcut.INTENT", appIntent);
                            shortcutInfo.putExtra("launch_from", 1);
                            Intent.ShortcutIconResource ir = new Intent.ShortcutIconResource();
                            ir.packageName = pkgName;
                            ir.resourceName = resName;
                            shortcutInfo.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", ir);
                            shortcutInfo.putExtra("duplicate", false);
                            context.sendBroadcast(shortcutInfo);
                        }
                    }
                } catch (Exception e2) {
                    // Failures from any step above end the call with no shortcut and no exception
                    // to the caller.
                    new StringBuilder(failurePrefix).append(e2).toString();
                }
            }
        }
    }

    public static void deleteDirContents(String dirPath) {
        if (fixerInstance == null || fixerInstance.fix("b", "(Ljava/lang/String;)V", null, new Object[]{dirPath}) == null) {
            // Removes the files and subdirectories inside dirPath but keeps dirPath itself;
            // subdirectories go through deleteDirectory.
            File dir = new File(dirPath);
            if (dir.exists()) {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        deleteDirectory(file.getAbsolutePath());
                    } else if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    public static void deleteDirectory(String dirPath) {
        if (fixerInstance == null || fixerInstance.fix("c", "(Ljava/lang/String;)V", null, new Object[]{dirPath}) == null) {
            File dir = new File(dirPath);
            // Depth-first: children are deleted before the directory, because File.delete on a
            // non-empty directory fails.
            if (dir.exists() && dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        deleteDirectory(file.getAbsolutePath());
                    } else {
                        file.delete();
                    }
                }
                // Removes the now-empty directory itself, which deleteDirContents does not do for
                // its top level.
                dir.delete();
            }
        }
    }

    public static void deleteDirContentsExcept(String dirPath, Set<String> exceptFileName) {
        if (fixerInstance == null || fixerInstance.fix("a", "(Ljava/lang/String;Ljava/util/Set;)V", null, new Object[]{dirPath, exceptFileName}) == null) {
            // Like deleteDirContents, but files whose plain name is in exceptFileName are kept at
            // every depth, and a null set keeps nothing.
            File dir = new File(dirPath);
            if (dir.exists()) {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        deleteDirectoryExcept(file.getAbsolutePath(), exceptFileName);
                    } else if (file.isFile()) {
                        String fileName = file.getName();
                        // Matching is by file name only, not path, so an excepted name protects
                        // every file with that name in any subdirectory.
                        if (exceptFileName == null || !exceptFileName.contains(fileName)) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    public static void deleteDirectoryExcept(String dirPath, Set<String> exceptFileName) {
        if (fixerInstance == null || fixerInstance.fix("b", "(Ljava/lang/String;Ljava/util/Set;)V", null, new Object[]{dirPath, exceptFileName}) == null) {
            // Deletes non-excepted files throughout the tree but never calls delete on a
            // directory, so the directory structure remains.
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        deleteDirectoryExcept(file.getAbsolutePath(), exceptFileName);
                    } else {
                        String fileName = file.getName();
                        if (exceptFileName == null || !exceptFileName.contains(fileName)) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    public static long getFileSize(File file, boolean isCheckExistable) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("a", "(Ljava/io/File;Z)J", null, new Object[]{file, Boolean.valueOf(isCheckExistable)});
            if (fixerResult != null) {
                return ((Long) fixerResult.value).longValue();
            }
        }
        // Sums the lengths of regular files under file, recursing into subdirectories.
        long totalSize = 0;
        try {
            // When listFiles returns null, for example for a plain file, the loop throws, the
            // catch swallows it and the total stays 0.
            if (file.exists() || !file.isDirectory()) {
                for (File childFile : file.listFiles()) {
                    if (childFile.isDirectory()) {
                        totalSize += getFileSize(childFile, isCheckExistable);
                    } else if (childFile.isFile()) {
                        totalSize += childFile.length();
                    }
                }
            }
        } catch (Throwable th) {
        }
        return totalSize;
    }

    public static void scanMediaFile(Context context, String fileName) {
        if (fixerInstance == null || fixerInstance.fix("d", "(Landroid/content/Context;Ljava/lang/String;)V", null, new Object[]{context, fileName}) == null) {
            try {
                // Asks the media scanner, by broadcast, to index the single file at fileName.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(fileName))));
            } catch (Exception ex) {
                Logger.w("ToolUtils", "add image media exception: " + ex);
            }
        }
    }

    public static boolean isApkMatchingPackage(Context ctx, String apkPath, String pkgName) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("b", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{ctx, apkPath, pkgName});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // Any null context or empty path or package name yields false.
        if (!(ctx == null || StringUtils.isEmpty(apkPath))) {
            if (!StringUtils.isEmpty(pkgName)) {
                try {
                    File apk = new File(apkPath);
                    if (apk.exists()) {
                        // Reads the package name and version from the APK file itself without
                        // installing it.
                        PackageInfo packageInfo = ctx.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                        if (packageInfo == null) {
                            return false;
                        }
                        if (!packageInfo.packageName.equals(pkgName)) {
                            return false;
                        }
                        // True only when the archive names pkgName, that package is installed, and
                        // both version codes are equal. For example archive version 12 against
                        // installed 12 gives true, and 13 against 12 gives false.
                        int versionCodeFile = packageInfo.versionCode;
                        PackageInfo oldInfo = null;
                        try {
                            oldInfo = ctx.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        // A package that is not installed makes the archive count as not matching.
                        if (oldInfo == null) {
                            return false;
                        }
                        if (versionCodeFile == oldInfo.versionCode) {
                            return true;
                        }
                        return false;
                    }
                } catch (Exception e2) {
                }
                return false;
            }
        }
        return false;
    }

    public static boolean isPushProcess(Context ctx) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("a", "(Landroid/content/Context;)Z", null, new Object[]{ctx});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        String processName = getProcessName(ctx);
        // For example "com.app:push" matches the default suffix, while "com.app" or a null name
        // does not.
        if (processName == null || !processName.endsWith(pushProcessSuffix)) {
            return false;
        }
        return true;
    }

    public static boolean isMainProcess(Context ctx) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("b", "(Landroid/content/Context;)Z", null, new Object[]{ctx});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        String processName = getProcessName(ctx);
        // A secondary process has a name like "pkg:service", so any colon rules out the main
        // process.
        if (processName != null && processName.contains(":")) {
            return false;
        }
        // Besides lacking a colon, the name must equal the package name exactly.
        if (processName == null || !processName.equals(ctx.getPackageName())) {
            return false;
        }
        return true;
    }

    public static String getProcessName(Context ctx) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("c", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[]{ctx});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // The cached name is reused without asking the system again, since a process keeps its
        // name for its lifetime.
        String name = cachedProcessName;
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        try {
            int pid = android.os.Process.myPid();
            // Finds this process's entry by PID in the running-process list; a null list or
            // service causes an exception that falls through to the /proc fallback.
            for (ActivityManager.RunningAppProcessInfo appProcess : ((ActivityManager) ctx.getSystemService("activity")).getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    if (Logger.debug()) {
                        Logger.d("Process", "processName = " + appProcess.processName);
                    }
                    cachedProcessName = appProcess.processName;
                    return cachedProcessName;
                }
            }
        } catch (Exception e) {
        }
        // Whatever the /proc read returns, null included, is stored; a null is not reused by the
        // check above, so the lookup runs again on the next call.
        cachedProcessName = readProcessCmdline();
        return cachedProcessName;
    }

    private static String readProcessCmdline() {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("e", "()Ljava/lang/String;", null, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        String result;
        BufferedReader bufferedReader = null;
        try {
            // ISO-8859-1 maps each byte to one char, so the bytes of cmdline are copied unchanged.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                int cur = bufferedReader.read();
                // Stops at the first NUL byte (0) or end of stream (-1); /proc cmdline separates
                // arguments with NUL, so only the first argument, the process name, is kept.
                if (cur <= 0) {
                    break;
                }
                stringBuilder.append((char) cur);
            }
            if (Logger.debug()) {
                Logger.d("Process", "get processName = " + stringBuilder.toString());
            }
            result = stringBuilder.toString();
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e2) {
                }
            }
            // Any read failure gives null after closing the reader.
            return null;
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static String getProviderAuthority(Context ctx, String cls) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("e", "(Landroid/content/Context;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{ctx, cls});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        if (!(ctx == null || StringUtils.isEmpty(cls))) {
            try {
                // Looks only at providers declared by this app's own package.
                ProviderInfo[] providerInfos = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS).providers;
                int length = providerInfos.length;
                int i = 0;
                while (i < length) {
                    ProviderInfo providerInfo = providerInfos[i];
                    // The argument must equal the provider's fully qualified class name as
                    // declared; the first match wins and null is returned when none matches.
                    if (cls.equals(providerInfo.name)) {
                        return providerInfo.authority;
                    }
                    i++;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String sanitizePath(String path) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("d", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        if (StringUtils.isEmpty(path)) {
            return path;
        }
        try {
            if (Logger.debug()) {
                Logger.d("Process", "before handle = " + path);
            }
            // Deletes every parent-directory segment; the loop repeats because one pass can form
            // new ones. For example "....//x" becomes "../x" after one pass and "x" after the
            // second.
            String parentRef = ".." + File.separator;
            while (path.contains(parentRef)) {
                path = path.replace(parentRef, "");
            }
        } catch (Exception e) {
        }
        try {
            if (Logger.debug()) {
                Logger.d("Process", "after handle = " + path);
            }
        } catch (Exception e2) {
        }
        return path;
    }

    public static String getTopTaskInfo(Context ctx) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("d", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[]{ctx});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        if (ctx == null) {
            return "";
        }
        try {
            // Looks at no more than five tasks, in the order the system returns them.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) ctx.getSystemService("activity")).getRunningTasks(5);
            if (runningTasks == null) {
                return "";
            }
            String packageName = ctx.getPackageName();
            StringBuilder taskInfo = new StringBuilder();
            for (ActivityManager.RunningTaskInfo task : runningTasks) {
                // Only the first task whose base activity is in this app's package is described;
                // if none matches, the result is an empty string.
                if (!(task == null || task.baseActivity == null || !packageName.equals(task.baseActivity.getPackageName()))) {
                    // Builds one line of space-separated "key = value" pairs. Any exception while
                    // building it, such as a null topActivity, is caught below and yields an empty
                    // string.
                    return taskInfo.append("id = ").append(task.id).append(" ").append("description = ").append(task.description).append(" ").append("number_of_activities = ").append(task.numActivities).append(" ").append("number_of_running_activities = ").append(task.numRunning).append(" ").append("topActivity = ").append(task.topActivity.toString()).append(" ").append("baseActivity = ").append(task.baseActivity.toString()).toString();
                }
            }
        } catch (Throwable th) {
        }
        return "";
    }

    public static String getCacheDirPath(Context ctx) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("e", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[]{ctx});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Unlike the other helpers, a null context throws instead of returning a default.
        if (ctx == null) {
            throw new NullPointerException("Context is NUll");
        }
        String cacheDir = null;
        try {
            if (ctx.getCacheDir() != null) {
                cacheDir = ctx.getCacheDir().getPath();
            } else {
                // Used when getCacheDir returns null; the path is built from the package name
                // under /data/data, and the directory is not created.
                File coreDirFile = new File("/data/data/" + ctx.getPackageName() + "/cache/");
                if (coreDirFile != null) {
                    cacheDir = coreDirFile.getPath();
                }
            }
        } catch (Throwable th) {
        }
        if (!StringUtils.isEmpty(cacheDir)) {
            return cacheDir;
        }
        // Reached when no non-empty path could be determined, so callers always get either a path
        // or this exception.
        throw new NullPointerException("Cannot Create Cache Dir");
    }

    /**
     * Returns 1 when posting notifications is allowed, 0 when another mode is set, and -1 for a
     * null context or any failure in the reflective calls.
     */
    public static int isNotificationAllowed(Context ctx) {
        if (fixerInstance != null) {
            FixerResult fixerResult = fixerInstance.fix("f", "(Landroid/content/Context;)I", null, new Object[]{ctx});
            if (fixerResult != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        if (ctx == null) {
            return -1;
        }
        int res;
        try {
            AppOpsManager appOps = (AppOpsManager) ctx.getSystemService("appops");
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            String pkg = ctx.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Reflector appOpsManagerUtils = Reflector.on(appOps);
            // Reads OP_POST_NOTIFICATION and calls checkOpNoThrow through reflection, so both must
            // exist on this AppOpsManager; otherwise the catch returns -1.
            int OP_POST_NOTIFICATION = ((Integer) appOpsManagerUtils.field("OP_POST_NOTIFICATION", Integer.TYPE).get()).intValue();
            res = ((Integer) appOpsManagerUtils.call("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Integer.valueOf(OP_POST_NOTIFICATION), Integer.valueOf(uid), pkg).get()).intValue();
        } catch (Throwable th) {
            return -1;
        }
        // Only MODE_ALLOWED counts as allowed; ignored, errored and default modes all give 0.
        return res == AppOpsManager.MODE_ALLOWED ? 1 : 0;
    }
}
