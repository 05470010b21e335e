/*
 * Reads the device's total memory from an ActivityManager.MemoryInfo in a way that depends on the
 * platform level. A static initializer picks one implementation at class load: the API 16 variant
 * reads totalMem, and the base variant returns 0. The public getTotalMem first checks its own
 * hook, then delegates to that instance, which checks its own hook before reading.
 */
package com.dratafen.base.crash.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ActivityMemoryUtil {
    // Hotfix hook: when set and it returns a result, that result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    static ActivityMemoryBase impl;

    private static class ActivityMemoryBase {
        private static volatile IFixer __fixer_ly06__;

        private ActivityMemoryBase() {
        }

        public long getTotalMem(ActivityManager.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Landroid/app/ActivityManager$MemoryInfo;)J", this,
                        new Object[]{memoryInfo});
                if (result != null) {
                    return (Long) result.value;
                }
            }
            // 0 means the total is unknown below API 16. Callers should not treat it as a real
            // size.
            return 0
                    ;
        }
    }

    @TargetApi(16)
    private static class ActivityMemoryApi16 extends ActivityMemoryBase {
        private static volatile IFixer __fixer_ly06__;

        private ActivityMemoryApi16() {
            super();
        }

        @Override
        public long getTotalMem(ActivityManager.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Landroid/app/ActivityManager$MemoryInfo;)J", this,
                        new Object[]{memoryInfo});
                if (result != null) {
                    return (Long) result.value;
                }
            }
            // Reads the field as the caller filled it, for example through
            // ActivityManager.getMemoryInfo. A MemoryInfo that was never filled yields 0.
            return memoryInfo.totalMem;
        }
    }


    static {
        // JELLY_BEAN is API 16, which matches @TargetApi(16), so totalMem is read only where it
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new ActivityMemoryApi16();
        } else {
            impl = new ActivityMemoryBase();
        }
    }

    public static long getTotalMem(ActivityManager.MemoryInfo memoryInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/app/ActivityManager$MemoryInfo;)J", null,
                    new Object[]{memoryInfo});
            if (result != null) {
                return (Long) result.value;
            }
        }
        return impl.getTotalMem(memoryInfo);
    }
}
