/*
 * Shows the browser screen with a stripped-down title bar. It supplies its own layout. Once the
 * parent has set up the views, it paints the title container with a color resource and hides the
 * subtitle and title text. The back button is left as the parent set it up.
 */
package com.torravan.android.common.businesslib.legacy.activity;

import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserActivity;

public class FullScreenBrowserActivity extends BrowserActivity {
    private static volatile IFixer __fixer_ly06__;

    public FullScreenBrowserActivity() {
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        super.initViews();
        // titleBarContainer is used here without a null check, so the layout returned by
        // getLayoutId must contain the title container.
        this.titleBarContainer.setBackgroundResource(R.color.e3);
        ViewUtils.setViewVisibility(this.subtitleView, View.GONE);
        ViewUtils.setViewVisibility(this.titleView, View.GONE);
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return R.layout.b1;
    }
}
