/*
 * Both methods let the static IFixer hook answer first and return its FixerResult value when that
 * result is non-null; otherwise they call Gson with EpisodeVideoInfo.class as the type.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.converter;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.EpisodeVideoInfo;
import com.torravan.android.common.commonbase.utils.GsonProvider;

/**
 * JSON conversion for EpisodeVideoInfo with the shared Gson. Output of toJson must stay readable
 * by fromJson.
 */
public class EpisodeVideoInfoConverter {
    private static volatile IFixer __fixer_ly06__ = null;

    public EpisodeVideoInfo fromJson(String jsonStr) {
        FixerResult fixerResult = null;
        // A single read of the volatile hook keeps the check and the call on the same instance.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/entity/EpisodeVideoInfo;", this, new Object[]{jsonStr});
        }
        if (fixerResult != null) {
            return (EpisodeVideoInfo) fixerResult.value;
        }
        // A null jsonStr makes Gson return null rather than throw, so the caller gets null back.
        return GsonProvider.getInstance().getGson().fromJson(jsonStr, EpisodeVideoInfo.class);
    }

    public String toJson(EpisodeVideoInfo info) {
        FixerResult fixerResult = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fixerResult = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/EpisodeVideoInfo;)Ljava/lang/String;", this, new Object[]{info});
        }
        if (fixerResult != null) {
            return (String) fixerResult.value;
        }
        // The explicit EpisodeVideoInfo.class makes Gson write the fields of that declared type,
        // whatever runtime subclass info is.
        return GsonProvider.getInstance().getGson().toJson(info, EpisodeVideoInfo.class);
    }
}
