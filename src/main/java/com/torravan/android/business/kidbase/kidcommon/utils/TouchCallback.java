/*
 * Callback that receives one MotionEvent from whoever drives it.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.view.MotionEvent;

public interface TouchCallback {
    void onTouch(MotionEvent motionEvent);
}
