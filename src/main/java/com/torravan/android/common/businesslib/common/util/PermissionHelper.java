/*
 * Checks and requests Android runtime permissions along one of two paths: when useSystemPermission
 * is true it queries and requests through PermissionManager, and otherwise it hands the permission
 * list to PermissionChecker. useSystemPermission decides by device model. It checks a whitelist
 * first and then a blacklist of Build.MODEL names, both read as JSON arrays from AppSettings, and
 * otherwise uses two DeviceChecker brand checks. Results reach callers through a
 * PermissionListener. requestPermissions and preparePermissions also return false only when the
 * system path finds every permission already held.
 */
package com.torravan.android.common.businesslib.common.util;

import android.app.Activity;
import android.os.Build;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonbase.utils.DeviceChecker;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionChecker;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.commonbase.permission.PermissionManager;

import org.json.JSONArray;

public class PermissionHelper {

    /**
     * Shared hook read at the top of every static method here; a non-null FixerResult
     * short-circuits the method, and for the void checkPermissions the listener is then not
     * called.
     */
    private static volatile IFixer __fixer_ly06__;

    public static void checkPermissions(Activity activity, String[] permissions, PermissionListener permissionListener) {
        String deniedPermission = "";
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a",
                "(Landroid/app/Activity;[Ljava/lang/String;Lcom/torravan/android/common/commonbase/permission/c;)V",
                null, new Object[]{activity, permissions, permissionListener}) : null;
        if (fix != null) {
            return;
        }
        boolean granted = false;
        // On the system path the loop stops at the first missing permission and remembers it, so
        // onPermissionDenied receives only that one name even if others are missing too.
        if (useSystemPermission()) {
            for (String permission : permissions) {
                granted = PermissionManager.getInstance().hasPermission(activity, permission);
                if (!granted) {
                    deniedPermission = permission;
                    break;
                }
            }
            if (granted) {
                permissionListener.onAllGranted();
                return;
            } else {
                permissionListener.onPermissionDenied(deniedPermission);
                return;
            }
        }
        // On the other path both the result and its timing are left to PermissionChecker.
        PermissionChecker.checkPermissions(permissions, permissionListener);
    }

    public static boolean requestPermissions(Activity activity, final String[] permissions, final PermissionListener permissionListener) {
        boolean hasDenied;
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("b",
                "(Landroid/app/Activity;[Ljava/lang/String;Lcom/torravan/android/common/commonbase/permission/c;)Z",
                null, new Object[]{activity, permissions, permissionListener}) : null;
        if (fix != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // Returns false only when every permission is already held and onAllGranted has run
        // synchronously; true means the answer comes later through the listener.
        if (useSystemPermission()) {
            hasDenied = false;
            for (String permission : permissions) {
                hasDenied = !PermissionManager.getInstance().hasPermission(activity, permission);
                if (hasDenied) {
                    break;
                }
            }
            // An empty array also lands here, since hasDenied starts false.
            if (!hasDenied) {
                if (permissionListener != null) {
                    permissionListener.onAllGranted();
                }
                return false;
            }
            // One missing permission is enough to request the whole array; the anonymous callback
            // forwards the result to permissionListener and skips it when that is null.
            PermissionManager.getInstance().requestPermissions(activity, permissions, new PermissionCallback2() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.common.commonbase.permission.PermissionCallback2
                public void onGranted() {
                    IFixer fixer = __fixer_ly06__;
                    // The callback's own fixer may take over; the listener gets the result only
                    // when that fixer returns null.
                    if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                        if (permissionListener != null) {
                            permissionListener.onAllGranted();
                        }
                    }
                }

                @Override // com.torravan.android.common.commonbase.permission.PermissionCallback2
                public void onDenied(String permission) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                        if (permissionListener != null) {
                            permissionListener.onPermissionDenied(permission);
                        }
                    }
                }
            });
            return true;
        }
        PermissionChecker.checkPermissions(permissions, permissionListener);
        return true;
    }

    /**
     * Callback that preparePermissions calls when it does not settle the check itself.
     */
    public interface PermissionGrantedListener {
        void onGranted();
    }

    public static boolean preparePermissions(Activity activity, boolean skipCheck, String[] permissions, final PermissionListener permissionListener,
            final PermissionGrantedListener permissionGrantedListener) {
        boolean hasDenied = false;
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a",
                "(Landroid/app/Activity;Z[Ljava/lang/String;Lcom/torravan/android/common/commonbase/permission/c;Lcom/torravan/android/common/businesslib/common/util/s$a;)Z",
                null, new Object[]{activity, Boolean.valueOf(skipCheck), permissions, permissionListener, permissionGrantedListener}) : null;
        if (fix != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // Without the system path, the check goes to PermissionChecker through a wrapper that
        // forwards both outcomes to permissionListener, and true is returned at once.
        if (!useSystemPermission()) {
            PermissionChecker.checkPermissions(permissions, new PermissionListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.common.commonbase.permission.PermissionListener
                public void onAllGranted() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                        if (permissionListener != null) {
                            permissionListener.onAllGranted();
                        }
                    }
                }

                @Override // com.torravan.android.common.commonbase.permission.PermissionListener
                public void onPermissionDenied(String permission) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                        if (permissionListener != null) {
                            permissionListener.onPermissionDenied(permission);
                        }
                        if ("android.permission.CAMERA".equals(permission)) {
                            if (permissionGrantedListener != null) {
                                permissionGrantedListener.onGranted();
                            }
                        }
                    }
                }
            });
            return true;
        }
        // skipCheck bypasses the held-permission check entirely and goes straight to
        // permissionGrantedListener.
        if (!skipCheck) {
            for (String permission : permissions) {
                hasDenied = !PermissionManager.getInstance().hasPermission(activity, permission);
                if (hasDenied) {
                    break;
                }
            }
            // All held: permissionListener gets onAllGranted, permissionGrantedListener is not
            // called, and false is returned.
            if (!hasDenied) {
                if (permissionListener != null) {
                    permissionListener.onAllGranted();
                }
                return false;
            }
        }
        // Reached when skipCheck is set or at least one permission is missing on the system path.
        if (permissionGrantedListener != null) {
            permissionGrantedListener.onGranted();
        }
        return true;
    }

    private static boolean useSystemPermission() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a", "()Z", null, new Object[0]) : null;
        if (fix != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // A model on the whitelist takes the system path even if it is also blacklisted, because
        // the whitelist is checked first.
        if (isInWhiteList()) {
            return true;
        }
        if (isInBlackList()) {
            return false;
        }
        // Neither list matched, so the system path is used unless either DeviceChecker brand check
        // reports the device.
        return !DeviceChecker.isVivo().booleanValue() && !DeviceChecker.isOppo();
    }

    private static boolean isInWhiteList() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("b", "()Z", null, new Object[0]) : null;
        if (fix != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        String model = Build.MODEL;
        String whiteList = AppSettings.getInstance().permissionWhiteList.get();
        // An empty setting falls back to a built-in JSON array of model names, so the whitelist is
        // not empty by default.
        if (StringUtils.isEmpty(whiteList)) {
            whiteList = "[\"OPPO R11\", \"OPPO R15\"]";
        }
        try {
            JSONArray models = new JSONArray(whiteList);
            int length = models.length();
            for (int i = 0; i < length; i++) {
                String entry = models.getString(i);
                // Matching is an exact, case-sensitive comparison with Build.MODEL.
                if (entry != null && entry.equals(model)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.throwException(e);
            return false;
        }
    }

    private static boolean isInBlackList() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("c", "()Z", null, new Object[0]) : null;
        if (fix != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        String model = Build.MODEL;
        String blackList = AppSettings.getInstance().permissionBlackList.get();
        // Unlike the whitelist, an empty blacklist setting has no default and matches no model.
        if (StringUtils.isEmpty(blackList)) {
            return false;
        }
        try {
            JSONArray models = new JSONArray(blackList);
            int length = models.length();
            for (int i = 0; i < length; i++) {
                String entry = models.getString(i);
                if (entry != null && entry.equals(model)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger.throwException(e);
            return false;
        }
    }
}
