/*
 * Each method first gives the static IFixer hook the chance to answer and returns the FixerResult
 * value when one comes back; only otherwise does it call Gson with SortedLongMap.class as the
 * target type.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.converter;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.SortedLongMap;
import com.torravan.android.common.commonbase.utils.GsonProvider;

/**
 * JSON conversion for SortedLongMap through the shared Gson. Strings written by toJson must stay
 * readable by fromJson.
 */
public class CacheConverter {
    private static volatile IFixer __fixer_ly06__ = null;

    public SortedLongMap fromJson(String jsonStr) {
        FixerResult fixerResult = null;
        // The hook is read once into a local, so a concurrent change to the volatile field cannot
        // come between the check and the call.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/a;", this, new Object[]{jsonStr});
        }
        if (fixerResult != null) {
            return (SortedLongMap) fixerResult.value;
        }
        return GsonProvider.getInstance().getGson().fromJson(jsonStr, SortedLongMap.class);
    }

    public String toJson(SortedLongMap longMap) {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        // The hook receives the map inside an Object array, matching the single parameter named in
        // the descriptor string.
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/a;)Ljava/lang/String;", this, new Object[]{longMap});
        }
        if (fixerResult != null) {
            return (String) fixerResult.value;
        }
        // Passing SortedLongMap.class makes Gson serialise by that declared type, even when a
        // subclass instance is given.
        return GsonProvider.getInstance().getGson().toJson(longMap, SortedLongMap.class);
    }
}
