/*
 * Reads and writes the metadata of an unpacked patch directory, which must hold patch.dex and
 * configure.json. from validates both files and parses the JSON into version bounds, an optional
 * fingerprint and a map from each target class name to its fixer class name, throwing
 * PatchException on any gap. PatchManager checks supportsVersion against the host version. After
 * building the dex loader it may call updateFingerprint, which saves the fingerprint back into the
 * same configure.json.
 */
package com.selrenia.buildtools.fixer;

import android.util.Log;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补丁文件中的基础信息
 */
final class PatchInfo {

    //补丁版本
    final int patchVersion;

    //补丁支持的最小宿主版本，闭区间
    final int minSupportVersion;

    //补丁支持的最大宿主版本，闭区间
    final int maxSupportVersion;

    //上次应用补丁时记录的系统fingerprint
    private String fingerprint;

    private final File configFile;

    //记录被补丁注入逻辑的类，key是原始类，value是Fixer代理类
    final Map<String, String> patchClasses;

    //补丁dex文件
    final File patchDexFile;

    private PatchInfo(int patchVersion, int minSupportVersion, int maxSupportVersion, String fingerprint, File configFile, File patchDexFile, Map<String, String> patchClasses) {
        this.patchVersion = patchVersion;
        this.minSupportVersion = minSupportVersion;
        this.maxSupportVersion = maxSupportVersion;
        this.fingerprint = fingerprint;
        this.configFile = configFile;
        this.patchDexFile = patchDexFile;
        this.patchClasses = patchClasses;
    }

    /**
     * Both bounds are inclusive: with min 10 and max 12, versions 10, 11 and 12 pass while 9 and
     * 13 fail.
     */
    boolean supportsVersion(int version) {
        return version >= minSupportVersion && version <= maxSupportVersion;
    }

    String getFingerprint() {
        return fingerprint;
    }

    /**
     * Sets the in-memory fingerprint, then rebuilds configure.json from the fields instead of
     * editing the old text, so any other keys the original file held are dropped.
     */
    void updateFingerprint(String newFingerprint) {
        this.fingerprint = newFingerprint;
        //重写配置文件
        JSONObject config = new JSONObject();
        try {
            config.put("patchVersion", patchVersion);
            config.put("minSupportVersion", minSupportVersion);
            config.put("maxSupportVersion", maxSupportVersion);
            config.put("fingerprint", newFingerprint);
            JSONArray classes = new JSONArray();
            // Only the fixer names are written; from() strips the suffix again on the next load to
            // recover each target name, so the map survives the rewrite.
            for (String clazz : patchClasses.values()) {
                classes.put(clazz);
            }
            config.put("patchClasses", classes);
        } catch (JSONException e) {
            Logger.e("PatchManager", Log.getStackTraceString(e));
        }
        // Write errors are only logged, and the in-memory fingerprint stays updated even if the
        // file still holds the old one.
        writeText(configFile, config.toString());
    }

    /**
     * @param dir 补丁目录
     * @return 补丁信息
     */
    static PatchInfo from(File dir) throws PatchException {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            throw new PatchException("PatchInfo.from, invalid patch dir");
        }

        File patchDexFile = new File(dir, "patch.dex");
        if (!patchDexFile.exists() || !patchDexFile.isFile()) {
            throw new PatchException("PatchInfo.from, invalid patch dex file");
        }

        File configFile = new File(dir, "configure.json");
        if (!configFile.exists() || !configFile.isFile()) {
            throw new PatchException("PatchInfo.from, invalid patch configure file");
        }

        String configContent = readText(configFile);
        if (configContent == null) {
            throw new PatchException("PatchInfo.from, read patch configure file error");
        }

        try {
            // getJSONArray, getString and getInt throw JSONException for a missing or mistyped
            // key, and the catch below rewraps it as a PatchException.
            JSONObject config = new JSONObject(configContent);
            JSONArray patchClassesArray = config.getJSONArray("patchClasses");
            int classCount = patchClassesArray.length();
            if (classCount == 0) {
                throw new PatchException("PatchInfo.from, no patch class found in configure file");
            }

            Map<String, String> patchClasses = new LinkedHashMap<>(classCount);
            // Each listed name must end with this suffix; blank names and names without it are
            // skipped rather than rejected.
            String fixerSubfix = "__fixer_ly06__";
            for (int i = 0; i < classCount; i++) {
                String fixerClass = patchClassesArray.getString(i).trim();
                if (fixerClass.length() <= 0 || !fixerClass.endsWith(fixerSubfix)) {
                    continue;
                }
                // Example: "com.a.Foo__fixer_ly06__" maps key "com.a.Foo" to the full name; a
                // repeated name keeps one entry, and LinkedHashMap keeps the listed order.
                patchClasses.put(fixerClass.substring(0, fixerClass.lastIndexOf(fixerSubfix)), fixerClass);
            }
            if (patchClasses.isEmpty()) {
                throw new PatchException("PatchInfo.from, no class to patch");
            }

            int patchVersion = config.getInt("patchVersion");
            int minSupportVersion = config.getInt("minSupportVersion");
            int maxSupportVersion = config.getInt("maxSupportVersion");
            // A missing fingerprint becomes null, which PatchManager treats like an empty one and
            // answers by clearing the optimized dex.
            String fingerprint = config.optString("fingerprint", null);
            return new PatchInfo(patchVersion, minSupportVersion, maxSupportVersion, fingerprint, configFile, patchDexFile, patchClasses);
        } catch (JSONException e) {
            throw new PatchException("PatchInfo.from, " + e.getMessage());
        }
    }

    /**
     * Reads the whole file into a buffer sized by file.length() and decodes it with the platform
     * default charset; after logging an IOException it returns null.
     */
    private static String readText(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int length = (int) file.length();
            byte[] buff = new byte[length];
            int read;
            int total = 0;
            // Each read fills the buffer from offset total with at most the remaining length
            // bytes; the loop ends when length reaches 0 (read returns 0) or at end of file (read
            // returns -1).
            while ((read = fis.read(buff, total, length)) > 0) {
                total += read;
                length -= read;
            }
            return new String(buff);
        } catch (IOException e) {
            Logger.e("PatchManager", Log.getStackTraceString(e));
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return null;
    }

    /**
     * Overwrites file with text encoded as UTF-8; null arguments do nothing and IO errors are only
     * logged.
     */
    private static void writeText(File file, String text) {
        if (file == null || text == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buff = text.getBytes("UTF-8");
            fos.write(buff);
        } catch (IOException e) {
            Logger.e("PatchManager", Log.getStackTraceString(e));
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }
}
