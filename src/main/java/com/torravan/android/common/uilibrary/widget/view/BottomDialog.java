package com.torravan.android.common.uilibrary.widget.view;

import android.app.Activity;
import android.view.Window;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class BottomDialog extends SafeDialog {
    private static volatile IFixer __fixer_ly06__;

    public BottomDialog(Activity activity) {
        super(activity, R.style.er);
    }

    @Override
    public void onContentChanged() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onContentChanged", "()V", this, new Object[0]) == null) {
            super.onContentChanged();
            Window window = getWindow();
            if (window != null) {
                // Full width (-1), wrap-content height (-2), bottom gravity (80). This is
                // reapplied on every content change so each new content view keeps it.
                window.setLayout(-1, -2);
                window.setGravity(80);
            }
        }
    }
}
