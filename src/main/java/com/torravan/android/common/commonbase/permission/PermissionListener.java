/*
 * Callback for a permission request's outcome: everything granted, or a named permission denied.
 */
package com.torravan.android.common.commonbase.permission;

public interface PermissionListener {
    void onAllGranted();

    void onPermissionDenied(String permission);
}
