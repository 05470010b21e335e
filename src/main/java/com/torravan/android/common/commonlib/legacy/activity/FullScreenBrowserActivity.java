/*
 * A BrowserActivity variant that uses a full-screen layout, makes its root background transparent
 * and hides the title and navigation bars once the base browser has been set up.
 */
package com.torravan.android.common.commonlib.legacy.activity;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.common.commonlib.legacy.activity.browser.BrowserActivity;

public class FullScreenBrowserActivity extends BrowserActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.browser_fullscreen_activity;
    }

    @Override
    protected void initBrowser() {
        super.initBrowser();
        rootView.setBackgroundResource(R.color.transparent);
        // 8 is the value of View.GONE, so both bars are hidden and take no layout space.
        ViewUtils.setViewVisibility(titleBar, 8);
        ViewUtils.setViewVisibility(navigationBar, 8);
    }
}
