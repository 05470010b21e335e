package com.torravan.android.common.commonbase.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and hands the results to PermissionCallback2 objects. Activities
 * and fragments forward onRequestPermissionsResult here. Permissions already granted (or not
 * declared in the manifest) are answered at once; the rest go to the system dialog.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Set<String> pendingRequests = new HashSet<>(1);
    private final Set<String> declaredPermissions = new HashSet<>(1);
    private final List<WeakReference<PermissionCallback2>> weakCallbacks = new ArrayList<>(1);
    private final List<PermissionCallback2> callbacks = new ArrayList<>(1);
    private boolean declaredLoaded;

    /** A yes/no answer to a permission question, for callers that only need the outcome. */
    public interface Callback {
        void onResult(boolean granted);
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    private synchronized void loadDeclared(Context context) {
        if (declaredLoaded) {
            return;
        }
        declaredLoaded = true;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                Collections.addAll(declaredPermissions, info.requestedPermissions);
            }
        } catch (Exception ignored) {
            // Without the package info every permission counts as declared.
            declaredLoaded = false;
        }
    }

    private synchronized boolean isDeclared(Context context, String permission) {
        loadDeclared(context);
        return !declaredLoaded || declaredPermissions.contains(permission);
    }

    public synchronized boolean hasPermission(Context context, String permission) {
        return context != null && (PermissionUtils.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                || !isDeclared(context, permission));
    }

    public synchronized boolean hasAllPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private synchronized void addCallback(String[] permissions, PermissionCallback2 callback) {
        if (callback == null) {
            return;
        }
        callback.registerPermissions(permissions);
        callbacks.add(callback);
        weakCallbacks.add(new WeakReference<>(callback));
    }

    private synchronized void removeCallback(PermissionCallback2 callback) {
        Iterator<WeakReference<PermissionCallback2>> it = weakCallbacks.iterator();
        while (it.hasNext()) {
            PermissionCallback2 c = it.next().get();
            if (c == callback || c == null) {
                it.remove();
            }
        }
        callbacks.remove(callback);
    }

    /** Answers the callback for permissions already granted and returns those still to ask. */
    private List<String> collectMissing(Context context, String[] permissions, PermissionCallback2 callback) {
        List<String> missing = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (callback == null) {
                if (!hasPermission(context, permission) && !pendingRequests.contains(permission)) {
                    missing.add(permission);
                }
                continue;
            }
            if (!isDeclared(context, permission)) {
                if (callback.onResult(permission, Permissions.NOT_FOUND)) {
                    break;
                }
            } else if (PermissionUtils.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                if (callback.onResult(permission, Permissions.GRANTED)) {
                    break;
                }
            } else if (!pendingRequests.contains(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public synchronized void requestPermissions(Activity activity, String[] permissions, PermissionCallback2 callback) {
        if (activity == null) {
            return;
        }
        addCallback(permissions, callback);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Granted at install time: report the current state.
            for (String permission : permissions) {
                if (callback != null) {
                    callback.onResult(permission, isDeclared(activity, permission)
                            ? (PermissionUtils.checkPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED)
                            : Permissions.NOT_FOUND);
                }
            }
            removeCallback(callback);
            return;
        }
        List<String> missing = collectMissing(activity, permissions, callback);
        if (missing.isEmpty()) {
            removeCallback(callback);
            return;
        }
        String[] ask = missing.toArray(new String[0]);
        pendingRequests.addAll(missing);
        PermissionUtils.requestPermissions(activity, ask, 1);
    }

    public synchronized void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback2 callback) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        addCallback(permissions, callback);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (callback != null) {
                    callback.onResult(permission, isDeclared(activity, permission)
                            ? (PermissionUtils.checkPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED)
                            : Permissions.NOT_FOUND);
                }
            }
            removeCallback(callback);
            return;
        }
        List<String> missing = collectMissing(activity, permissions, callback);
        if (missing.isEmpty()) {
            removeCallback(callback);
            return;
        }
        pendingRequests.addAll(missing);
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    /** Forwarded from Activity/Fragment.onRequestPermissionsResult. */
    public synchronized void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            // The dialog was interrupted: answer every pending permission as denied.
            permissions = pendingRequests.toArray(new String[0]);
            grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
        }
        int size = Math.min(permissions.length, grantResults.length);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Iterator<WeakReference<PermissionCallback2>> it = weakCallbacks.iterator();
        while (it.hasNext()) {
            PermissionCallback2 callback = it.next().get();
            if (callback == null) {
                it.remove();
                continue;
            }
            if (callback instanceof PermissionCallback) {
                ((PermissionCallback) callback).onPermissionsResult(denied.toArray(new String[0]));
            }
            for (int i = 0; i < size; i++) {
                if (callback.onResult(permissions[i], grantResults[i])) {
                    it.remove();
                    callbacks.remove(callback);
                    break;
                }
            }
        }
        for (int i = 0; i < size; i++) {
            pendingRequests.remove(permissions[i]);
        }
    }
}
