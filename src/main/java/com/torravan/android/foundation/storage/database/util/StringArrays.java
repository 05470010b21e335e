/*
 * Static helpers that build String arrays: one wraps a single long as a one-element array, and the
 * other makes a fresh copy of a varargs array. Each one first passes the call to the class's fixer
 * field and returns that result when it is non-null.
 */
package com.torravan.android.foundation.storage.database.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class StringArrays {
    private static volatile IFixer __fixer_ly06__;

    public static String[] toStringArray(long primaryKey) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(J)[Ljava/lang/String;", null, new Object[]{Long.valueOf(primaryKey)});
            if (result != null) {
                return (String[]) result.value;
            }
        }
        // Example: 42L gives a one-element array holding "42".
        return new String[]{String.valueOf(primaryKey)};
    }

    public static String[] copyArray(String... src) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "([Ljava/lang/String;)[Ljava/lang/String;", null, new Object[]{src});
            if (result != null) {
                return (String[]) result.value;
            }
        }
        // Null and empty input both give a new empty array, never null.
        if (src == null || src.length == 0) {
            return new String[0];
        }
        String[] selectionArgs = new String[src.length];
        System.arraycopy(src, 0, selectionArgs, 0, src.length);
        return selectionArgs;
    }
}
