package com.dratafen.base.frameworks.plugin.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Which process this is: the main one (named after the package) or a plug-in stub process
 * (named package:plugin...).
 */
public class ProcessHelper {
    private static volatile String processName;

    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    public static boolean isPluginProcess(Context context) {
        String name = getProcessName(context);
        return name != null && name.startsWith(context.getPackageName() + ":plugin");
    }

    private static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName;
    }
}
