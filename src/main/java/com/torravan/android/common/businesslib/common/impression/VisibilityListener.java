/*
 * Receives visibility changes: true when a view is shown, false when it is hidden.
 */
package com.torravan.android.common.businesslib.common.impression;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
