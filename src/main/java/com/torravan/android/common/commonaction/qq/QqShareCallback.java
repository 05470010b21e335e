package com.torravan.android.common.commonaction.qq;

import android.app.Activity;

/**
 * The result of a QQ / Qzone share made through QqShareSdk.
 */
public interface QqShareCallback {
    /** Asked before sharing: true stops the share (reported as failed). */
    boolean isActivityMissing(Activity shareActivity);

    void onResult(boolean shared);
}
