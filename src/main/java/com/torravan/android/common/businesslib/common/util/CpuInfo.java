/*
 * Reads /proc/cpuinfo once and caches what it finds in a static singleton. Each trimmed,
 * lower-cased line that starts with "processor" or "features" and has a colon after that word adds
 * its value to processors or features, joined with "__". On an x86 ABI, processors is then
 * replaced by "x86". If an IOException occurs, the values parsed so far are kept and still cached,
 * so later calls never read the file again.
 */
package com.torravan.android.common.businesslib.common.util;

import android.os.Build;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class CpuInfo {
    private static volatile IFixer __fixer_ly06__;
    private static CpuInfo instance;
    public String features = "";
    public String processors = "";

    /**
     * When the fixer field is set and its fix call returns non-null, that value is returned
     * instead. Otherwise, the first call builds and caches the instance and every later call
     * returns it.
     */
    public static synchronized CpuInfo getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/util/b;", null, new Object[0]);
            if (fix != null) {
                return (CpuInfo) fix.value;
            }
        }
        if (instance != null) {
            return instance;
        }
        CpuInfo info = new CpuInfo();
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream("/proc/cpuinfo"), Charset.forName("UTF-8"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                String lowercase = readLine.trim().toLowerCase();
                // The colon is searched from the end of the keyword onward, so "processor : 0" is
                // accepted. Only the text between the first and second colon is kept.
                if (!lowercase.startsWith("processor") || lowercase.indexOf(":", "processor".length()) == -1) {
                    if (lowercase.startsWith("features") && lowercase.indexOf(":", "features".length()) != -1) {
                        // The separator goes only between entries, so the values "0" and "1" give
                        // "0__1".
                        if (info.features.length() > 0) {
                            info.features += "__";
                        }
                        info.features = info.features + lowercase.split(":", -1)[1].trim();
                    }
                } else {
                    if (info.processors.length() > 0) {
                        info.processors += "__";
                    }
                    info.processors = info.processors + lowercase.split(":", -1)[1].trim();
                }
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        } catch (IOException e) {
        } finally {
            // The reader is closed here again, whether or not parsing finished. Errors from this
            // close are ignored.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                }
            }
        }
        // This override uses the ABI reported by Build and ignores anything parsed from the file.
        if ("x86".equalsIgnoreCase(Build.CPU_ABI)) {
            info.processors = "x86";
        }
        // The instance is cached even when the file could not be read, in which case both fields
        // stay empty.
        instance = info;
        return info;
    }
}
