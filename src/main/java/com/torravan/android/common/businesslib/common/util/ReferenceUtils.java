/*
 * Reads the target of a java.lang.ref.Reference and tolerates a null reference.
 */
package com.torravan.android.common.businesslib.common.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.Reference;

public class ReferenceUtils {

    private static volatile IFixer __fixer_ly06__;

    public static <T> T dereference(Reference<T> reference) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a", "(Ljava/lang/ref/Reference;)Ljava/lang/Object;", null,
                new Object[]{reference}) : null;
        if (fix != null) {
            return (T) fix.value;
        }
        // A null reference and a cleared one both yield null, so callers need only one null check.
        if (reference == null) {
            return null;
        }
        return reference.get();
    }
}
