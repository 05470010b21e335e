/*
 * Declares a KidBrowserActivity whose isImmersiveAllowed returns true, so immersive display is
 * allowed; as elsewhere, a non-null result from the static fixer replaces that value.
 */
package com.torravan.android.business.kidbase.base.browser;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class KidLandBrowserActivity extends KidBrowserActivity {
    private static volatile IFixer __fixer_ly06__;

    @Override
    protected boolean isImmersiveAllowed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("w", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return true;
    }
}
