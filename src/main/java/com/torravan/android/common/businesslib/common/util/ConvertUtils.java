/*
 * Turns a part of a total into a whole-number percentage and decodes Base64 text as UTF-8. Both
 * methods fall back to 0 or the empty string instead of throwing.
 */
package com.torravan.android.common.businesslib.common.util;

import android.util.Base64;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public final class ConvertUtils {
    /**
     * When this hook is set, each method passes it its arguments first, and a non-null result
     * replaces the method's own computation.
     */
    private static volatile IFixer __fixer_ly06__;

    public static int getPercent(long part, long total) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(JJ)I", null, new Object[]{Long.valueOf(part), Long.valueOf(total)}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }
        if (result != null) {
            return ((Integer) result.value).intValue();
        }
        // Integer division truncates and the result is not clamped: part 3 of total 8 gives 300/8
        // = 37, part 150 of total 100 gives 150, and a zero or negative total gives 0.
        return total > 0 ? (int) ((100 * part) / total) : 0;
    }

    public static String decodeBase64(String base64) {
        String ret = "";
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{base64}) : null;
        if (fixerResult != null) {
            return (String) fixerResult.value;
        }
        if (StringUtils.isEmpty(base64)) {
            return ret;
        }
        try {
            // Flag 0 is Base64.DEFAULT. Malformed input throws and is caught below, so bad text
            // yields the empty string.
            return new String(Base64.decode(base64, 0), "utf-8");
        } catch (Throwable th) {
            return ret;
        }
    }
}
