/*
 * Callback pair notified when a page is shown or hidden.
 */
package com.torravan.android.business.kidbase.base;

public interface PageLifecycleListener {
    void onShow();

    void onHide();
}
