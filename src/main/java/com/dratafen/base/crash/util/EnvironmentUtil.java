package com.dratafen.base.crash.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import org.json.JSONObject;

/**
 * The state of memory and storage when the crash happened.
 */
public class EnvironmentUtil {

    public static JSONObject collect(Context context) {
        JSONObject env = new JSONObject();
        try {
            Runtime runtime = Runtime.getRuntime();
            env.put("dalvik_max", runtime.maxMemory());
            env.put("dalvik_used", runtime.totalMemory() - runtime.freeMemory());
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                env.put("sys_mem_available", memoryInfo.availMem);
                env.put("sys_mem_total", memoryInfo.totalMem);
                env.put("low_memory", memoryInfo.lowMemory);
            }
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            env.put("inner_free", stat.getAvailableBytes());
            env.put("inner_total", stat.getTotalBytes());
        } catch (Throwable t) {
        }
        return env;
    }
}
