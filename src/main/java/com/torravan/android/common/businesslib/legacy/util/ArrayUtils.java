/*
 * Null-tolerant length and emptiness checks for object and byte arrays, where a null object array
 * has length -1 so one "<= 0" test covers both null and zero length. Every method first reads the
 * volatile fixer field. When that field is set and its fix call returns a non-null result, the
 * result's value is cast to the return type and returned instead of running the body.
 */
package com.torravan.android.common.businesslib.legacy.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public final class ArrayUtils {
    private static volatile IFixer __fixer_ly06__;

    /**
     * True for a null or zero-length array, because getArrayLength returns -1 for null.
     */
    public static <T> boolean isArrayEmpty(T[] array) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "([Ljava/lang/Object;)Z", null, new Object[]{array});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return getArrayLength(array) <= 0;
    }

    public static boolean isByteArrayEmpty(byte[] bytes) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "([B)Z", null, new Object[]{bytes});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Byte arrays are checked directly, since getArrayLength only takes object arrays.
        return bytes == null || bytes.length <= 0;
    }

    public static <T> int getArrayLength(T[] array) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "([Ljava/lang/Object;)I", null, new Object[]{array});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Callers that compare this length with a count must allow for -1 meaning null, not zero.
        if (array == null) {
            return -1;
        }
        return array.length;
    }
}
