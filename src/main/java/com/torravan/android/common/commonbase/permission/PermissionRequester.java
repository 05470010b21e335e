/*
 * Thin wrappers over the Activity permission calls that only exist from API 23. PermissionUtils
 * calls them only after its own SDK check. Each method first offers the call to the hook in
 * __fixer_ly06__; a non-null result ends the call or supplies the return value.
 */
package com.torravan.android.common.commonbase.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class PermissionRequester {

    private static volatile IFixer __fixer_ly06__;

    /**
     * Activity.requestPermissions exists only from API 23, so callers must check the SDK level
     * first. An activity implementing RequestCodeValidator gets to check the code before the
     * system request is made.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;[Ljava/lang/String;I)V", null,
                new Object[]{activity, permissions, requestCode}) != null) {
            return;
        }
        if (activity instanceof RequestCodeValidator) {
            ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(Activity activity, String permission) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/app/Activity;Ljava/lang/String;)Z", null,
                    new Object[]{activity, permission});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Optional interface for activities that want to check a request code before it is used.
     */
    public interface RequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }
}
