/*
 * Reads three memory totals from a Debug.MemoryInfo: private clean, shared clean and swappable
 * PSS. At class load it chooses between an API 19 implementation that calls the platform getters
 * and a base one that returns -1. Each public static method checks its own hook, then delegates to
 * the single impl instance, whose own per-class hook is checked before the real read. All three
 * methods share one JVM descriptor, so the hook's first argument, a, b or c, is what tells them
 * apart.
 */
package com.dratafen.base.crash.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Debug;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class DebugMemoryUtil {
    // Hotfix hook: when set and it returns a result, that result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set once by the static block. All public methods route through it, so its choice holds for
     * the life of the loaded class.
     */
    static DebugMemoryBase impl;

    private static class DebugMemoryBase {
        private static volatile IFixer __fixer_ly06__;

        private DebugMemoryBase() {
        }

        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Landroid/os/Debug$MemoryInfo;)I", this, new Object[]{memoryInfo});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // -1 marks the value as unavailable below API 19. The base class returns it from all
            // three getters.
            return -1;
        }

        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("b", "(Landroid/os/Debug$MemoryInfo;)I", this, new Object[]{memoryInfo});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            return -1;
        }

        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("c", "(Landroid/os/Debug$MemoryInfo;)I", this, new Object[]{memoryInfo});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            return -1;
        }
    }

    @TargetApi(19)
    private static class DebugMemoryApi19 extends DebugMemoryBase {
        /**
         * Separate from the base class's hook field, so the overrides and the base methods can be
         * intercepted independently.
         */
        private static volatile IFixer __fixer_ly06__;

        private DebugMemoryApi19() {
            super();
        }

        @Override
        public int getPrivateClean(Debug.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Landroid/os/Debug$MemoryInfo;)I", this, new Object[]{memoryInfo});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Reads from the MemoryInfo as the caller populated it, for example through
            // Debug.getMemoryInfo. Android reports these totals in kilobytes.
            return memoryInfo.getTotalPrivateClean();
        }

        @Override
        public int getSharedClean(Debug.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("b", "(Landroid/os/Debug$MemoryInfo;)I", this, new Object[]{memoryInfo});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            return memoryInfo.getTotalSharedClean();
        }

        @Override
        public int getSwappablePss(Debug.MemoryInfo memoryInfo) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("c", "(Landroid/os/Debug$MemoryInfo;)I", this, new Object[]{memoryInfo});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            return memoryInfo.getTotalSwappablePss();
        }
    }

    static {
        // KITKAT is API 19, which matches @TargetApi(19) on the subclass whose getters call the
        // getTotal methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new DebugMemoryApi19();
        } else {
            impl = new DebugMemoryBase();
        }
    }

    public static int getPrivateClean(Debug.MemoryInfo memoryInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // A null receiver marks the static call, while the impl methods pass this. The hook's
            // value must be a non-null Integer, or the unboxing cast throws.
            FixerResult result = fixer.fix("a", "(Landroid/os/Debug$MemoryInfo;)I", null, new Object[]{memoryInfo});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return impl.getPrivateClean(memoryInfo);
    }

    public static int getSharedClean(Debug.MemoryInfo memoryInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/os/Debug$MemoryInfo;)I", null, new Object[]{memoryInfo});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return impl.getSharedClean(memoryInfo);
    }

    public static int getSwappablePss(Debug.MemoryInfo memoryInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/os/Debug$MemoryInfo;)I", null, new Object[]{memoryInfo});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // On API 19 and above, memoryInfo must be non-null, because the getters are called on it
        // directly.
        return impl.getSwappablePss(memoryInfo);
    }
}
