package com.torravan.android.common.commonbase.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The result of a PermissionManager request: onGranted once every asked permission is granted,
 * onDenied with the first one refused. Results are posted to the main thread; after either call
 * the callback is done and ignores further results. Results of permissions it did not ask for
 * (another request's) are ignored too.
 */
public abstract class PermissionCallback2 {
    private final Set<String> pending = new HashSet<>(1);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean done;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /** Called for a permission that the manifest doesn't declare; true means go on as denied. */
    public synchronized boolean shouldIgnorePermissionNotFound(String permission) {
        return true;
    }

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(pending, permissions);
    }

    synchronized boolean onResult(String permission, int result) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
    }

    /** Returns true once the callback has reported, so the manager can drop it. */
    synchronized boolean onResult(final String permission, Permissions result) {
        if (done) {
            return true;
        }
        if (!pending.remove(permission)) {
            return false;
        }
        if (result == Permissions.GRANTED) {
            if (pending.isEmpty()) {
                done = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        onGranted();
                    }
                });
                return true;
            }
        } else if (result == Permissions.DENIED
                || (result == Permissions.NOT_FOUND && shouldIgnorePermissionNotFound(permission))) {
            done = true;
            post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
            return true;
        } else if (pending.isEmpty()) {
            // A missing permission that is not treated as denied counts as granted.
            done = true;
            post(new Runnable() {
                @Override
                public void run() {
                    onGranted();
                }
            });
            return true;
        }
        return false;
    }

    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
