/*
 * Optionally redirects resource ids through a shared static table before colors or drawables are
 * loaded. mapResource is the core: with compat mode off, or with no table entry, the id comes back
 * unchanged. mapResourceId takes the mode from DialogHelper.isCompatMode. resolveColor and
 * resolveDrawable take the mode from their caller, then load the mapped id with ContextCompat.
 */
package com.torravan.android.common.uilibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;

public class ResourceMapper {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;
    public static boolean sEnabled = false;
    /**
     * Public and mutable; a null table and an empty table both mean no remapping. Keys and values
     * are resource ids.
     */
    public static HashMap<Integer, Integer> resourceMap;

    public static int mapResourceId(int resid) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(I)I", null, new Object[]{Integer.valueOf(resid)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return mapResource(resid, DialogHelper.isCompatMode());
    }

    public static int mapResource(int resid, boolean compatMode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(IZ)I", null, new Object[]{Integer.valueOf(resid), Boolean.valueOf(compatMode)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (!compatMode) {
            return resid;
        }
        // Example: with the table holding 5 mapped to 9, mapResource(5, true) returns 9,
        // mapResource(7, true) returns 7, and mapResource(5, false) returns 5 without reading the
        // table.
        if (!(resourceMap == null || resourceMap.isEmpty())) {
            Integer mappedId = (Integer) resourceMap.get(Integer.valueOf(resid));
            if (mappedId != null) {
                return mappedId.intValue();
            }
        }
        return resid;
    }

    public static int resolveColor(Context activity, int resid, boolean compatMode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;IZ)I", null, new Object[]{activity, Integer.valueOf(resid), Boolean.valueOf(compatMode)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // The context is used as given, with no null substitution as in CompatHelper.
        return ContextCompat.getColor(activity, mapResource(resid, compatMode));
    }

    public static Drawable resolveDrawable(Context activity, int resid, boolean compatMode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;IZ)Landroid/graphics/drawable/Drawable;", null, new Object[]{activity, Integer.valueOf(resid), Boolean.valueOf(compatMode)});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        return ContextCompat.getDrawable(activity, mapResource(resid, compatMode));
    }
}
