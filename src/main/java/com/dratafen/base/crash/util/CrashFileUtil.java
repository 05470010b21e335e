/*
 * Writes crash reports to files as single JSON objects with url, body and dump_file keys, and
 * reads them back into a CrashInfo. Small helpers append, delete and read text files. Writing goes
 * through appendToFile; reading goes through readFile and readFileJoined. Every public method
 * first checks the class's hook and returns the hook's value when it gives a non-null result.
 */
package com.dratafen.base.crash.util;

import android.text.TextUtils;

import com.dratafen.base.crash.info.CrashInfo;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashFileUtil {
    // Hotfix hook: when set and it returns a result, that result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Appends content to the file, creating the file if it is missing. A null or empty content writes
     * nothing and never opens the file. Bytes use the platform default charset.
     */
    public static void appendToFile(File file, String content) throws IOException {
        IFixer fixer = __fixer_ly06__;
        // For this void method, any non-null result from the hook counts as handled and skips the
        // write.
        if (fixer != null && fixer.fix("a", "(Ljava/io/File;Ljava/lang/String;)V", null, new Object[]{file, content}) != null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        OutputStream outputStream = null;
        try {
            // true opens the file in append mode, so repeated calls on one file add to its content
            // rather than replacing it.
            outputStream = new FileOutputStream(file, true);
            outputStream.write(content.getBytes());
            outputStream.flush();
        } finally {
            // Runs even when write or flush throws, so the stream is released while the
            // IOException still reaches the caller.
            IoUtil.closeQuietly(outputStream);
        }
    }

    public static boolean deleteFile(String filePath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{filePath});
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File f = new File(filePath);
        boolean result = true;
        // Returns true only when the file existed and the delete succeeded. A missing file, a
        // failed delete or a non-empty directory all yield false.
        if (!f.exists() || !f.delete()) {
            result = false;
        }
        return result;
    }

    public static boolean deleteFile(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/io/File;)Z", null, new Object[]{file});
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        // Unlike the String overload there is no empty check here, so file must be non-null.
        if (file.exists() && file.delete()) {
            return true;
        }
        return false;
    }

    public static String readFileJoined(String filePath, String delimiter) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null,
                    new Object[]{filePath, delimiter});
            if (result != null) {
                return (String) result.value;
            }
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        // Opened outside the try, so a missing file throws FileNotFoundException before there is
        // any reader to close.
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    builder.append(line);
                    // The delimiter follows every line, including the last: lines "a" and "b" with
                    // "," give "a,b,". A null delimiter joins lines with nothing between them, and
                    // an empty file gives "".
                    if (delimiter != null) {
                        builder.append(delimiter);
                    }
                } else {
                    return builder.toString();
                }
            }
        } finally {
            IoUtil.closeQuietly(reader);
        }
    }

    public static String readFile(String filePath) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{filePath});
            if (result != null) {
                return (String) result.value;
            }
        }
        return readFileJoined(filePath, null);
    }

    public static CrashInfo readCrashReport(String filePath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Lcom/dratafen/base/crash/b/c;", null, new Object[]{filePath});
            if (result != null) {
                return (CrashInfo) result.value;
            }
        }
        try {
            String jsonString = readFile(filePath);
            JSONObject jsonObject = new JSONObject(jsonString);
            CrashInfo log = new CrashInfo();
            // getString and getJSONObject throw JSONException when a key is missing. So a report
            // lacking url, body or dump_file yields null, as does an unreadable file.
            log.setName(jsonObject.getString("url"));
            log.setData(jsonObject.getJSONObject("body"));
            log.setTag(jsonObject.getString("dump_file"));
            return log;
        } catch (IOException e) {
            return null;
        } catch (JSONException e2) {
            return null;
        }
    }

    public static String writeCrashReport(File directory, String logName, String logUrl, JSONObject data) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Ljava/io/File;Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;)Ljava/lang/String;", null,
                    new Object[]{directory, logName, logUrl, data});
            if (result != null) {
                return (String) result.value;
            }
        }
        // Passes no dump file, which the five-argument form stores as an empty dump_file string.
        return writeCrashReport(directory, logName, logUrl, data, null);
    }

    public static String writeCrashReport(File directory, String logName, String logUrl, JSONObject data, String dumpFilePath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Ljava/io/File;Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;Ljava/lang/String;)Ljava/lang/String;",
                    null, new Object[]{directory, logName, logUrl, data, dumpFilePath});
            if (result != null) {
                return (String) result.value;
            }
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, logName);
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing it. A null
            // logUrl or data therefore leaves out url or body, and readCrashReport returns null
            // for that file.
            jsonObject.put("url", logUrl);
            jsonObject.put("body", data);
            // Replaced with an empty string so dump_file is always written and readCrashReport's
            // getString finds it.
            if (dumpFilePath == null) {
                dumpFilePath = "";
            }
            jsonObject.put("dump_file", dumpFilePath);
            appendToFile(file, jsonObject.toString());
        } catch (JSONException e) {
        } catch (IOException e2) {
        }
        // Returned whether or not the write succeeded, since JSON and IO failures are swallowed
        // above.
        return file.getAbsolutePath();
    }
}
