/*
 * Builds a Setting that wraps a TimeLimit from a GetSettingResponse by copying the response
 * setting's timeLimit value. When the static fixer field is set and returns a result, that
 * result's value is returned as the Setting and the copying is skipped.
 */
package com.torravan.android.business.kidbase.entity.a;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class Setting {
    private static volatile IFixer __fixer_ly06__;
    public TimeLimit timeLimit;

    public Setting(TimeLimit timeLimit) {
        this.timeLimit = timeLimit;
    }

    public static Setting fromResponse(Api.GetSettingResponse resp) {
        // The volatile field is read once into a local, so the null check and the call use the
        // same instance even if another thread changes the field in between.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;)Lcom/torravan/android/business/kidbase/entity/a/a;", null, new Object[]{resp});
            if (fix != null) {
                return (Setting) fix.value;
            }
        }
        // Requires a non-null resp whose setting is non-null, since both are dereferenced here
        // without checks.
        return new Setting(new TimeLimit(resp.setting.timeLimit));
    }
}
