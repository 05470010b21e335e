/*
 * Copies the elements from start up to but not including end into a new array of the same runtime
 * component type; DatePicker uses it to cut its month labels down to the month wheel's range.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.datepicker;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.reflect.Array;

public class ArrayUtils {
    private static volatile IFixer __fixer_ly06__;

    public static <T> T[] copyOfRange(T[] tArr, int start, int end) {
        // If the static fixer hook is set and returns a non-null result, that result's value is
        // returned and the copy below does not run.
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "([Ljava/lang/Object;II)[Ljava/lang/Object;", null, new Object[]{tArr, Integer.valueOf(start), Integer.valueOf(end)});
            if (fix != null) {
                return (T[]) fix.value;
            }
        }
        // start must not exceed end and must lie in 0..length, or an exception is thrown.
        int length = tArr.length;
        if (start > end) {
            throw new IllegalArgumentException();
        } else if (start < 0 || start > length) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int length2 = end - start;
            // The copy is capped at what the source holds. With length 12, start 10 and end 14,
            // the result has four slots and the last two stay null.
            int min = Math.min(length2, length - start);
            T[] tArr2 = (T[]) ((Object[]) Array.newInstance(tArr.getClass().getComponentType(), length2));
            System.arraycopy(tArr, start, tArr2, 0, min);
            return tArr2;
        }
    }
}
