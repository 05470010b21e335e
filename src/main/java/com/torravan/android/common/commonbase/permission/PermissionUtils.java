/*
 * Version-aware permission helpers. On API 23 and above they delegate to PermissionRequester, and
 * below it they answer from the current grant state. Each method first offers the call to the hook
 * in __fixer_ly06__. All three use the same key "a" and are told apart by their signature strings.
 * Older devices show no runtime dialog, so requestPermissions builds the result callback itself
 * for activities that implement ResultListener.
 */
package com.torravan.android.common.commonbase.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class PermissionUtils {

    private static volatile IFixer __fixer_ly06__;

    /**
     * Implemented by an activity to receive the results that requestPermissions builds below API
     * 23.
     */
    public interface ResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;[Ljava/lang/String;I)V", null,
                new Object[]{activity, permissions, requestCode}) != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.requestPermissions(activity, permissions, requestCode);
        } else if (activity instanceof ResultListener) {
            // Below API 23 permissions are granted at install time, so report the current state directly
            final ResultListener listener = (ResultListener) activity;
            // Posting to the main looper delivers the result on the main thread after
            // requestPermissions has returned, the way the system callback arrives. An activity
            // that does not implement ResultListener gets no result at all.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int[] grantResults = new int[permissions.length];
                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each entry is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, in
                        // the same order as permissions.
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    public static int checkPermission(Context context, String permission) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)I", null,
                    new Object[]{context, permission});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Checked only after the hook, so a hook can still answer for a null permission.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        try {
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Throwable th) {
            // If the check throws, API 23 and above report denied and older levels report granted,
            // since permissions there come with the install.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/app/Activity;Ljava/lang/String;)Z", null,
                    new Object[]{activity, permission});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionRequester.shouldShowRationale(activity, permission);
        }
        // Below API 23 there is no runtime prompt, so the answer is always false.
        return false;
    }
}
