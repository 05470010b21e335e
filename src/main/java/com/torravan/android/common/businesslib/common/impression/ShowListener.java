/*
 * Receives show reports; ImpressionViewHelper passes true only on a tracker's first show.
 */
package com.torravan.android.common.businesslib.common.impression;

public interface ShowListener {
    void onShowChanged(boolean shown);
}
