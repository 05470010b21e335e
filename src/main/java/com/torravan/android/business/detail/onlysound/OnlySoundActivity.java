/*
 * Activity that closes itself as soon as its views are set up; it is the target of the tap intent
 * on the only-sound notification, supplies a layout id, and keeps the sight-protection feature of
 * its base class switched on.
 */
package com.torravan.android.business.detail.onlysound;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;

public class OnlySoundActivity extends EyeProtectActivity {
    private static volatile IFixer __fixer_ly06__;

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Finishing during view setup means the activity never stays on screen; a tap on the
        // notification just lands here and returns.
        finish();
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return (Integer) fix.value;
            }
        }
        return R.layout.ei;
    }

    @Override
    protected boolean isSightProtectEnabled() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("g", "()Z", this, new Object[0]);
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        return true;
    }
}
