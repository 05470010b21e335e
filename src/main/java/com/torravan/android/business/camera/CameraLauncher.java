/*
 * Opens the kid camera screen as a chain of stages. It first asks SightProtectManager to stop and
 * unregister, then waits for the observer to report RELEASE, then requests storage, camera and
 * audio permissions together, and then waits for VesdkManager before starting KidPhotoActivity.
 * Every stage is a nested callback capturing the same Activity, and it runs only from the previous
 * stage's success path. reportPopupClick logs the permission confirmation with fixed fields.
 */
package com.torravan.android.business.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.modules.eyes_protector.CameraStatusObserver;
import com.torravan.android.business.kidbase.modules.eyes_protector.SightProtectManager;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.PermissionHelper;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.vesdkbase.IVesdkProxyInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraLauncher {
    private static volatile IFixer __fixer_ly06__;

    public static void openCameraAfterRelease(final Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }
        // The observer is the only link to the next stage, so nothing continues unless
        // onCameraStatusChanged is later called with RELEASE.
        SightProtectManager.Companion.getINSTANCE().stopAndUnregister(new CameraStatusObserver() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCameraStatusChanged(CameraStatus status) {
                IFixer statusFixer = __fixer_ly06__;
                if (statusFixer != null && statusFixer.fix("a",
                        "(Lcom/torravan/android/business/kidbase/modules/eyes_protector/CameraStatusObserver$CameraStatus;)V",
                        this, new Object[]{status}) != null) {
                    return;
                }
                // Any other status is ignored, so that notification neither prompts for
                // permissions nor launches the camera.
                if (status == CameraStatus.RELEASE) {
                    PermissionHelper.requestPermissions(activity,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new PermissionListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onAllGranted() {
                                    IFixer permissionFixer = __fixer_ly06__;
                                    if (permissionFixer != null
                                            && permissionFixer.fix("a", "()V", this, new Object[0]) != null) {
                                        return;
                                    }
                                    // The confirmation is logged before the launch starts, as
                                    // click_camera_auth_commit with section take_photo and
                                    // popup_status "0".
                                    reportPopupClick("click_camera_auth_commit");
                                    launchKidPhotoActivity(activity);
                                }

                                @Override
                                public void onPermissionDenied(String permission) {
                                    IFixer permissionFixer = __fixer_ly06__;
                                    if (permissionFixer != null && permissionFixer.fix("a", "(Ljava/lang/String;)V",
                                            this, new Object[]{permission}) != null) {
                                        return;
                                    }
                                    // Shows the R.string.f6 resource as a toast; the name of the
                                    // denied permission is not used.
                                    ToastUtils.showResourceDefault((Context) activity, R.string.f6);
                                }
                            });
                }
            }
        });
    }

    static void launchKidPhotoActivity(final Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Landroid/app/Activity;)V", null, new Object[]{activity}) != null) {
            return;
        }
        // A null activity stops here, before anything is posted.
        if (activity == null) {
            return;
        }

        // The load-and-start step runs 100 ms later on the application's main looper, not on the
        // caller's thread.
        new Handler(BaseApplication.getInstance().getMainLooper()).postDelayed(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer runFixer = __fixer_ly06__;
                if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                // If the vesdk is already loaded, onFinish runs at once inside this call.
                // Otherwise it runs only if the loaded implementation reports back through the
                // callback that loadVesdk passes to initVesdk.
                VesdkManager.getInstance().ensureVesdkLoaded(new IVesdkProxyInterface.IInitVesdkCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        IFixer finishFixer = __fixer_ly06__;
                        if (finishFixer != null && finishFixer.fix("onFinish", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        Intent intent = new Intent(activity, KidPhotoActivity.class);
                        activity.startActivity(intent);
                        // show_camera is logged with section subv_kids_all_new only after
                        // startActivity returns.
                        CameraEventReporter.showCamera("subv_kids_all_new");
                    }
                });
            }
        }, 100);
    }

    static void reportPopupClick(String eventName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Ljava/lang/String;)V", null, new Object[]{eventName}) != null) {
            return;
        }
        JSONObject object = new JSONObject();
        // JSONObject.put with a non-null key and a String value does not throw; the catch exists
        // only because JSONException is a checked exception.
        try {
            object.put("section", "take_photo");
            object.put("popup_status", "0");
        } catch (JSONException e) {
        }
        AppLog2.logJson(eventName, object);
    }
}
