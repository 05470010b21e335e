/*
 * Manages patches in two steps, and every public method locks on the class. preparePatch verifies
 * a downloaded archive's signature, unpacks it into patch/tmp, checks its version range and moves
 * it to patch/raw. applyPatch later reads patch/raw, loads patch.dex through a DexClassLoader and
 * writes a new fixer instance into the static __fixer_ly06__ field of each listed target class.
 * The patch version and injected fields are kept in appliedPatch, so getAppliedVersion can report
 * them and unapplyPatch can null those fields again. removePatch also deletes patch/raw, so a
 * later applyPatch finds nothing to load.
 */
package com.selrenia.buildtools.fixer;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.config.PatchConfig;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 补丁管理者，提供补丁的安装接口
 */
public final class PatchManager {

    private PatchManager() {
    }

    /**
     * Points to patch/raw, the directory preparePatch fills with the unpacked patch and applyPatch
     * reads; whether it exists decides whether applyPatch does anything.
     */
    private static File getRawPatchFile(Context context) {
        return new File(context.getFilesDir(), "patch/raw");
    }

    private static File getOptimizedDir(Context context) {
        return ensureDir(context.getFilesDir(), "patch/optimized");
    }

    private static File getTmpDir(Context context) {
        return ensureDir(context.getFilesDir(), "patch/tmp");
    }

    /**
     * Returns the path when something already exists there or mkdirs succeeds, otherwise null,
     * which callers turn into a PatchException.
     */
    private static File ensureDir(File parent, String child) {
        File dir = new File(parent, child);
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /**
     * 主要功能: 验证补丁签名，解压，并验证解压结构
     *
     * @param srcPatchFile 源补丁文件
     * @param appVersion   应用版本
     */
    public synchronized static void preparePatch(Context context, File srcPatchFile, int appVersion) throws PatchException {
        if (srcPatchFile == null || !srcPatchFile.exists() || !srcPatchFile.isFile()) {
            throw new PatchException("PatchManager.verifyAndPreparePatch, invalid patch file");
        }

        //验证签名, 签名不合法的拒绝加载
        if (!PatchFiles.verifySignature(context, srcPatchFile)) {
            // The rejected archive is deleted so it is not left on disk.
            PatchFiles.deleteRecursively(srcPatchFile);
            throw new PatchException("PatchManager.verifyAndPreparePatch, signature verify error");
        }

        //解压文件
        File tmpPatchDir = getTmpDir(context);
        if (tmpPatchDir == null) {
            throw new PatchException("PatchManager.verifyAndPreparePatch, get tmp patch dir failed");
        }

        // Clearing first keeps files from an earlier extraction out of this one; the source
        // archive is deleted right after unzip whether or not extraction succeeded, because
        // PatchInfo.from below is what detects an incomplete result.
        PatchFiles.clearDir(tmpPatchDir);
        PatchFiles.unzip(srcPatchFile, tmpPatchDir);
        PatchFiles.deleteRecursively(srcPatchFile);

        //提取目录信息
        PatchInfo tmpPatchInfo;
        try {
            tmpPatchInfo = PatchInfo.from(tmpPatchDir);
        } catch (PatchException e) {
            // The tmp directory itself is removed here; getTmpDir recreates it on the next call.
            PatchFiles.deleteRecursively(tmpPatchDir);
            throw e;
        }

        //检查补丁支持的版本
        if (!tmpPatchInfo.supportsVersion(appVersion)) {
            PatchFiles.deleteRecursively(tmpPatchDir);
            StringBuilder message = new StringBuilder()
                    .append("PatchManager.verifyAndPreparePatch, patch not support, ")
                    .append("hostVersion: ").append(appVersion)
                    .append(", patchVersion: ").append(tmpPatchInfo.patchVersion)
                    .append(", supportVersion: [").append(tmpPatchInfo.minSupportVersion)
                    .append(", ").append(tmpPatchInfo.maxSupportVersion).append("]");
            throw new PatchException(message.toString());
        }

        // The previously prepared patch is replaced rather than merged: its directory is deleted
        // and tmp is renamed into place, and any patch already applied in memory is untouched
        // until applyPatch runs.
        File dstPatchDir = getRawPatchFile(context);
        if (dstPatchDir.exists()) {
            PatchFiles.deleteRecursively(dstPatchDir);
        }
        if (!tmpPatchDir.renameTo(dstPatchDir)) {
            PatchFiles.deleteRecursively(tmpPatchDir);
            throw new PatchException("PatchManager.verifyAndPreparePatch, rename " + tmpPatchDir.getAbsolutePath() + " to " + dstPatchDir.getAbsolutePath() + " failed");
        }
    }

    /**
     * @return 已打补丁的版本
     */
    public synchronized static Integer getAppliedVersion() {
        // appliedPatch is set at the start of applyPatch's injection loop, so this can be non-null
        // even when no field was injected.
        return appliedPatch == null ? null : appliedPatch.first;
    }

    /**
     * 卸载并删除补丁
     */
    public synchronized static void removePatch(Context context) {
        unapplyPatch(context, true);
    }

    /**
     * With deleteRaw false, as applyPatch uses it, only the in-memory fixers are detached, and
     * patch/raw stays for a later applyPatch.
     */
    public synchronized static void unapplyPatch(Context context, boolean deleteRaw) {
        //清除下载文件，避免重启App时重新应用补丁
        if (deleteRaw) {
            File rawPatchFile = getRawPatchFile(context);
            if (rawPatchFile.exists()) {
                PatchFiles.deleteRecursively(rawPatchFile);
                Logger.i("PatchManager", "delete local patch file");
            }
        }

        if (appliedPatch == null) {
            Logger.i("PatchManager", "unapplyPatch, no patch applied");
            return;
        }

        //此时将解除绑定的field置为null
        List<Field> appliedFields = appliedPatch.second;
        // appliedPatch is cleared before the fields are touched, so a field that cannot be reset
        // is only logged while the manager still reports no applied patch.
        appliedPatch = null;
        if (appliedFields == null || appliedFields.isEmpty()) {
            Logger.w("PatchManager", "unapplyPatch, patched fields empty");
            return;
        }

        for (Field field : appliedFields) {
            try {
                field.setAccessible(true);
                // A null receiver fits the static field that injectFixer wrote; storing null
                // undoes that injection for this class.
                field.set(null, null);
            } catch (Throwable e) {
                Logger.e("PatchManager", Log.getStackTraceString(e));
            }
        }
        if (Logger.debug()) {
            Logger.i("PatchManager", "unapplyPatch: " + appliedFields);
        }
    }

    /**
     * PatchInfo.from and the version check run before the old patch is unapplied, so a broken or
     * incompatible patch throws while any earlier patch stays in place.
     */
    public synchronized static void applyPatch(Context context, int appVersion) throws PatchException {
        //应用下载的补丁文件
        File srcPatchFile = getRawPatchFile(context);
        if (!srcPatchFile.exists()) {
            Logger.i("PatchManager", "PatchManager.applyPatch, no patch to apply");
            return;
        }

        //校验补丁文件
        PatchInfo srcPatchInfo = PatchInfo.from(srcPatchFile);

        //校验补丁兼容性
        if (!srcPatchInfo.supportsVersion(appVersion)) {
            StringBuilder message = new StringBuilder()
                    .append("PatchManager.applyPatch, patch not support, ")
                    .append("hostVersion: ").append(appVersion)
                    .append(", patchVersion: ").append(srcPatchInfo.patchVersion)
                    .append(", supportVersion: [").append(srcPatchInfo.minSupportVersion)
                    .append(", ").append(srcPatchInfo.maxSupportVersion).append("]");
            throw new PatchException(message.toString());
        }

        //获取优化dex的目录
        File optimizedDir = getOptimizedDir(context);
        if (optimizedDir == null) {
            throw new PatchException("PatchManager.applyPatch, get optimized patch dir failed");
        }

        //解除原应用补丁
        unapplyPatch(context, false);

        //判断是否系统升级
        String lastFingerprint = srcPatchInfo.getFingerprint();
        // Cached optimized dex is discarded when the stored fingerprint is empty, or when OTA
        // checking is on and it differs from Build.FINGERPRINT; with OTA checking off, a stored
        // fingerprint keeps the cache in use.
        boolean isSystemOta = false;
        if (!TextUtils.isEmpty(lastFingerprint)) {
            isSystemOta = PatchConfig.isOtaCheckEnabled() && !lastFingerprint.equals(Build.FINGERPRINT);
            if (isSystemOta) {
                //系统升级后清除优化的dex
                PatchFiles.clearDir(optimizedDir);
                Logger.i("PatchManager", "system ota, clear optimized dex");
            }
        } else {
            PatchFiles.clearDir(optimizedDir);
            Logger.i("PatchManager", "lastFingerprint empty, clear optimized dex");
        }

        //加载补丁dex
        ClassLoader parent = PatchManager.class.getClassLoader();
        // The optimized directory is cleared before this loader is built because the loader is
        // given it for its optimized output; with the host loader as parent, fixer classes can
        // resolve host classes.
        ClassLoader classLoader = new DexClassLoader(srcPatchInfo.patchDexFile.getAbsolutePath(), optimizedDir.getAbsolutePath(), null, parent);
        // Example: stored fingerprint null, so the cache is cleared and the current fingerprint is
        // saved; the next call on the same system finds it equal and keeps the cache.
        if (isSystemOta || TextUtils.isEmpty(lastFingerprint)) {
            //更新fingerprint
            srcPatchInfo.updateFingerprint(Build.FINGERPRINT);
            Logger.i("PatchManager", "isSystemOta: " + isSystemOta + ", lastFingerprint: " + lastFingerprint + ", newFingerprint: " + Build.FINGERPRINT);
        }

        //将要修改的Fixer清单
        List<Field> appliedFields = new ArrayList<>(srcPatchInfo.patchClasses.size());
        //临时标记当前正在应用的补丁
        appliedPatch = Pair.create(srcPatchInfo.patchVersion, appliedFields);

        for (Map.Entry<String, String> entry : srcPatchInfo.patchClasses.entrySet()) {
            String patchClassName = entry.getKey();
            // Target classes come from the host loader and fixer classes from the patch loader; a
            // failure for one entry is logged and that entry is skipped, while the rest are still
            // patched.
            Class<?> patchClass = loadPatchClass(parent, patchClassName);
            if (patchClass == null) {
                Logger.e("PatchManager", patchClassName + " not found");
                continue;
            }

            String fixerClassName = entry.getValue();
            Class<?> fixerClass = loadPatchClass(classLoader, fixerClassName);
            if (fixerClass == null) {
                Logger.e("PatchManager", fixerClassName + " not found");
                continue;
            }

            Object fixerInstance;
            try {
                // newInstance needs an accessible no-argument constructor; anything it throws
                // skips this class.
                fixerInstance = fixerClass.newInstance();
            } catch (Throwable e) {
                Logger.e("PatchManager", Log.getStackTraceString(e));
                continue;
            }

            // Fixers that don't implement IFixer are skipped before any field is written.
            if (!IFixer.class.isInstance(fixerInstance)) {
                Logger.e("PatchManager", fixerClassName + " is not implement IFixer");
                continue;
            }

            //对要修补的类注入函数切入类(Fixer)
            Field injectedField = injectFixer(patchClass, fixerInstance);

            if (injectedField != null) {
                appliedFields.add(injectedField);
                if (Logger.debug()) {
                    Logger.i("PatchManager", "patch " + patchClassName + " succeed with: " + fixerClassName);
                }
            } else {
                //注入失败
                if (Logger.debug()) {
                    Logger.e("PatchManager", "patch " + patchClassName + " failed with: " + fixerClassName);
                }
            }
        }

        //输出已修补的类
        if (Logger.debug()) {
            Logger.i("PatchManager", "applied patch: " + appliedFields);
        }
    }

    /**
     * Logs and returns null when the class cannot be found.
     */
    private static Class<?> loadPatchClass(ClassLoader cl, String className) {
        try {
            return cl.loadClass(className);
        } catch (ClassNotFoundException e) {
            Logger.e("PatchManager", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 给补丁类注入补丁逻辑
     *
     * @param targetClass  目标类
     * @param fixerInstance 补丁类实现，持有目标方法的代理实现
     * @return 注入成功的字段
     */
    private static Field injectFixer(Class<?> targetClass, Object fixerInstance) {
        // getDeclaredField searches only targetClass itself, and set with a null receiver needs a
        // static field; a missing, non-static or incompatible field ends in a caught exception and
        // null.
        try {
            Field field = targetClass.getDeclaredField("__fixer_ly06__");
            field.setAccessible(true);
            field.set(null, fixerInstance);
            return field;
        } catch (Throwable e) {
            Logger.e("PatchManager", Log.getStackTraceString(e));
            return null;
        }
    }

    //标记当前正在应用的补丁
    private static Pair<Integer, List<Field>> appliedPatch;
}
