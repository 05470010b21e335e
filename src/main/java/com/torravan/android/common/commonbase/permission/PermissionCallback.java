/*
 * Extends PermissionCallback2 with a callback that receives the permissions left denied.
 */
package com.torravan.android.common.commonbase.permission;

public abstract class PermissionCallback extends PermissionCallback2 {
    public abstract void onPermissionsResult(String[] deniedPermissions);
}
