/*
 * Offline dialog built on KidCommonDialog; its setFullscreen override runs the parent's version
 * first, then fills the title, confirm and cancel texts from string resources.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.app.Activity;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;

public final class KidOfflineDialog extends KidCommonDialog {
    private volatile static IFixer __fixer_ly06__;

    public KidOfflineDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void setFullscreen() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            super.setFullscreen();
            this.titleView.setText(R.string.l1);
            this.confirmButton.setText(R.string.bs);
            this.cancelButton.setText(R.string.kv);
            return;
        }
    }
}
