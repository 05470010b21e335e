/*
 * Starts an image picker or the camera for a result once PermissionManager reports the needed
 * runtime permissions granted, and resolves the Activity behind a Context. On grant, both starters
 * check external storage and build the intent. They start it from the fragment when one is given,
 * so the result is delivered there, and otherwise from the activity, under the same request code.
 * Failures are reported through ToastUtils string resources, and a denial does nothing. Each
 * method first offers its arguments to the static IFixer and returns early on a non-null result.
 */
package com.torravan.android.common.uilibrary.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonbase.lifecycle.ActivityProvider;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;

public class ImagePicker {
    private static volatile IFixer __fixer_ly06__;
    public static void pickImage(final Activity activity, final Fragment fragment, final int requestCode) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/app/Activity;Landroid/support/v4/app/Fragment;I)V", null, new Object[]{activity, fragment, Integer.valueOf(requestCode)}) != null) {
            return;
        }
        // Only write access to storage is requested here. The picker itself starts from
        // PermissionCallback2.onGranted.
        PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onGranted() {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                    // The check runs at grant time, so storage that is not mounted by then still
                    // stops the flow with R.string.lt.
                    if (!StorageDirs.isExternalStorageMounted()) {
                        ToastUtils.showResourceDefault(activity, R.string.lt);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // startActivityForResult throws when no installed app handles the intent. That
                    // case is caught and reported with R.string.lr.
                    try {
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } catch (Exception e) {
                        ToastUtils.showResourceDefault(activity, R.string.lr);
                    }
                }
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    public static void takePhoto(final Activity activity, final Fragment fragment, final int requestCode, final String dirPath, final String fileName) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/app/Activity;Landroid/support/v4/app/Fragment;ILjava/lang/String;Ljava/lang/String;)V", null, new Object[]{activity, fragment, Integer.valueOf(requestCode), dirPath, fileName}) != null) {
            return;
        }
        PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onGranted() {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                    if (!StorageDirs.isExternalStorageMounted()) {
                        ToastUtils.showResourceDefault(activity, R.string.lt);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    // dirPath is created together with its parents if it is absent. The photo
                    // target dirPath/fileName is passed as a file Uri under the "output" extra,
                    // which is the value of MediaStore.EXTRA_OUTPUT.
                    File file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    intent.putExtra("output", Uri.fromFile(new File(file, fileName)));
                    try {
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } catch (Exception e) {
                        ToastUtils.showResourceDefault(activity, R.string.lq);
                    }
                }
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Unwraps the Context until an Activity is found. An Activity is returned as it is, an
     * ActivityProvider supplies its own, and a ContextWrapper is searched through its base context
     * recursively. For example, a ContextThemeWrapper around an Activity yields that Activity on
     * the second call. Null input, or a chain ending in a Context of none of these kinds, gives
     * null. SnackBarManager uses this to group bars by activity.
     */
    public static Activity getActivity(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Landroid/app/Activity;", null, new Object[]{context});
            if (result != null) {
                return (Activity) result.value;
            }
        }
        if (context == null) {
            return null;
        }
        if (Activity.class.isInstance(context)) {
            return (Activity) context;
        }
        // This check comes before the ContextWrapper check, so an ActivityProvider that is also a
        // wrapper supplies its own Activity instead of being unwrapped.
        if (ActivityProvider.class.isInstance(context)) {
            return ((ActivityProvider) context).getActivity();
        }
        if (ContextWrapper.class.isInstance(context)) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
