/*
 * Callback through which a page shows or hides a named operation.
 */
package com.torravan.android.common.businesslib.legacy.activity.browser;

public interface OperationVisibilityListener {
    void setOperationVisible(String key, int visible);
}
