/*
 * Callback told whether the empty state should be shown.
 */
package com.torravan.android.business.kidbase.base;

public interface LoadingStateListener {
    void onStateChanged(boolean showEmpty);
}
