/*
 * Converts EntityArrayWrapper to and from JSON text with the Gson from GsonProvider, so an array
 * of ImageUrlInfo can be kept as one string. Both methods first offer the call to the static
 * IFixer hook, and the Gson path runs only when that hook is unset or returns a null FixerResult.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.array;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.utils.GsonProvider;

public class ArrayWrapperConverter {
    private static volatile IFixer __fixer_ly06__ = null;

    public EntityArrayWrapper fromJson(String jsonStr) {
        FixerResult fixerResult = null;
        // The volatile field is read once into a local, so the null check and the call use the
        // same hook.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a/b;", this, new Object[]{jsonStr});
        }
        if (fixerResult != null) {
            return (EntityArrayWrapper) fixerResult.value;
        }
        return GsonProvider.getInstance().getGson().fromJson(jsonStr, EntityArrayWrapper.class);
    }

    public String toJson(EntityArrayWrapper array) {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a/b;)Ljava/lang/String;", this, new Object[]{array});
        }
        if (fixerResult != null) {
            return (String) fixerResult.value;
        }
        return GsonProvider.getInstance().getGson().toJson(array, EntityArrayWrapper.class);
    }
}
