/*
 * A browser activity that, after the base creation steps, sets the window title from the inherited
 * title field.
 */
package com.torravan.android.common.commonlib.legacy.activity;

import android.os.Bundle;

import com.torravan.android.common.commonlib.legacy.activity.browser.BrowserActivity;

public class SingleTaskBrowserActivity extends BrowserActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(this.title);
    }
}
