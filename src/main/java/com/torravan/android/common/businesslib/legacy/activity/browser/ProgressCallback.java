/*
 * Callback through which a page reports loading progress and hides the indicator.
 */
package com.torravan.android.common.businesslib.legacy.activity.browser;

public interface ProgressCallback {
    void hideProgress();

    boolean isProgressVisible();

    void onProgressChanged(int ratio);
}
