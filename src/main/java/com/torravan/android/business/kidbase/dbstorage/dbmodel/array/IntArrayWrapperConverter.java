/*
 * Converts IntArrayWrapper to and from JSON with the shared Gson from GsonProvider, so an int
 * array can be stored as a single string. Each method hands the call to the static IFixer hook
 * first and returns the hook's value when it gives back a non-null FixerResult; otherwise Gson
 * does the work.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.array;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.utils.GsonProvider;

public class IntArrayWrapperConverter {
    private static volatile IFixer __fixer_ly06__ = null;

    public IntArrayWrapper fromJson(String jsonStr) {
        FixerResult fixerResult = null;
        // Reading the volatile hook once means a concurrent change cannot come between the check
        // and the call.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a/c;", this, new Object[]{jsonStr});
        }
        if (fixerResult != null) {
            return (IntArrayWrapper) fixerResult.value;
        }
        return GsonProvider.getInstance().getGson().fromJson(jsonStr, IntArrayWrapper.class);
    }

    public String toJson(IntArrayWrapper array) {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a/c;)Ljava/lang/String;", this, new Object[]{array});
        }
        if (fixerResult != null) {
            return (String) fixerResult.value;
        }
        return GsonProvider.getInstance().getGson().toJson(array, IntArrayWrapper.class);
    }
}
