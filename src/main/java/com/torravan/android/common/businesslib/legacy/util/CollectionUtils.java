/*
 * Null-tolerant size and emptiness checks for collections and maps. A null collection reports size
 * -1, so isCollectionEmpty's single "<= 0" test covers both null and empty. Each method first
 * consults the volatile fixer field. When a fix call returns non-null, its value is cast to
 * Boolean or Integer to match the method and returned in place of the body.
 */
package com.torravan.android.common.businesslib.legacy.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtils {
    private static volatile IFixer __fixer_ly06__;

    /**
     * True for a null or empty collection, because getCollectionSize returns -1 for null.
     */
    public static <T> boolean isCollectionEmpty(Collection<T> collection) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/util/Collection;)Z", null, new Object[]{collection});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return getCollectionSize(collection) <= 0;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/util/Map;)Z", null, new Object[]{map});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Map is not a Collection, so it cannot go through getCollectionSize and is tested with
        // isEmpty after its own null check.
        return map == null || map.isEmpty();
    }

    public static <T> int getCollectionSize(Collection<T> collection) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Ljava/util/Collection;)I", null, new Object[]{collection});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // A size of -1 means null, not empty; callers doing arithmetic on the size must handle it
        // before using it as a count.
        if (collection == null) {
            return -1;
        }
        return collection.size();
    }
}
