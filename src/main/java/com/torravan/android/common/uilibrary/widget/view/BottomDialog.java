package com.torravan.android.common.uilibrary.widget.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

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
                // Full width, wrap-content height, bottom gravity. This is
                // reapplied on every content change so each new content view keeps it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }
}
