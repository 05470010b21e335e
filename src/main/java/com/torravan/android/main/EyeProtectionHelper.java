/*
 * Runs the eye-distance camera prompt when the main activity starts, and handles the
 * double-press-to-exit back behaviour. The constructor decides once whether to ask for camera
 * permission, records that it asked so later launches skip the prompt, and on every path registers
 * a foreground/background listener. The permission callbacks log the choice through
 * trackKeepDistanceClick or turn local detection off. handleBackPress keeps the time of the last
 * press to tell a second press from a first.
 */
package com.torravan.android.main;

import android.app.Activity;

import com.dratafen.base.framwork.core.monitor.MonitorReporter;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.modules.eyes_protector.SightProtectManager;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.monitor.StartupMonitor;
import com.torravan.android.common.businesslib.common.util.PermissionHelper;
import com.torravan.android.common.businesslib.legacy.jsbridge.ExitController;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EyeProtectionHelper extends ExitController {
   private static volatile IFixer __fixer_ly06__;
   /**
    * Shared by all instances and added to ActivityTracker on each construction: going to the
    * foreground turns monitor reporting off, and going to the background ends the startup monitor.
    */
   private static ActivityTracker.ForegroundListener monitorCallback = new ActivityTracker.ForegroundListener() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onForeground() {
         IFixer fixer = __fixer_ly06__;
         if(fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            MonitorReporter.setReportingEnabled(false);
         }
      }

      @Override
      public void onBackground() {
         StartupMonitor.finishStartup();
      }
   };
   /**
    * Zero means no recent press, so the first press always counts as a first press.
    */
   private long lastBackPressTime = 0L;

   EyeProtectionHelper(Activity activity) {
      super(activity);
      AppSettings settings = AppSettings.getInstance();
      // The prompt is considered only after the first launch, and only when distance detection is
      // enabled.
      if(!settings.kidFirstLaunch.isEnabled() && settings.eyeDistanceDetectEnable.isEnabled()) {
         // If the camera was already requested or detection is on locally, the prompt and the
         // shown event are skipped. The foreground listener is still registered before this
         // return.
         if((Boolean)settings.kidCameraRequested.getValue() || settings.eyeDetectLocalEnable.isEnabled()) {
            settings.kidCameraRequested.setValue(Boolean.valueOf(true));
            ActivityTracker.addListener(monitorCallback);
            return;
         }

         // The guide-alert path asks through SightProtectManager and logs the click with its
         // result; the plain path uses a bare camera request and logs nothing on the answer.
         if(settings.eyeDistanceShouldShowGuideAlert.isEnabled()) {
            SightProtectManager.Companion.checkCameraPermission(activity, new PermissionListener() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void onAllGranted() {
                  IFixer fixer = __fixer_ly06__;
                  if(fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                     SightProtectManager.Companion.getINSTANCE().requestCameraPermission(true, null, "keep_distance");
                     EyeProtectionHelper.this.trackKeepDistanceClick(true);
                  }
               }

               @Override
               public void onPermissionDenied(String permission) {
                  IFixer fixer = __fixer_ly06__;
                  if(fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                     // A denial turns local detection off; since kidCameraRequested is already
                     // true by then, later launches take the early return and do not ask again.
                     AppSettings.getInstance().eyeDetectLocalEnable.setFlag(false);
                     EyeProtectionHelper.this.trackKeepDistanceClick(false);
                  }
               }
            });
         } else {
            PermissionHelper.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, new PermissionListener() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void onAllGranted() {
                  IFixer fixer = __fixer_ly06__;
                  if(fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                     SightProtectManager.Companion.getINSTANCE().requestCameraPermission(true, null, "keep_distance");
                  }
               }

               @Override
               public void onPermissionDenied(String permission) {
                  IFixer fixer = __fixer_ly06__;
                  if(fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                     AppSettings.getInstance().eyeDetectLocalEnable.setFlag(false);
                  }
               }
            });
         }

         // The shown event and the requested flag are set right after the request starts, without
         // waiting for the user's answer.
         this.trackKeepDistanceShown();
         settings.kidCameraRequested.setValue(Boolean.valueOf(true));
      }

      ActivityTracker.addListener(monitorCallback);
   }

   void trackKeepDistanceClick(boolean granted) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(granted)}) == null) {
         JSONObject params = new JSONObject();

         try {
            params.put("section", "load_app");
            String status;
            if(granted) {
               // The status is the string "1" when permission was granted and "0" when it was
               // denied.
               status = "1";
            } else {
               status = "0";
            }

            params.put("status", status);
         } catch (JSONException e) {
            ;
         }

         AppLog2.logJson("click_keep_distance", params);
      }
   }

   private void trackKeepDistanceShown() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("g", "()V", this, new Object[0]) == null) {
         JSONObject params = new JSONObject();

         try {
            params.put("section", "load_app");
         } catch (JSONException e) {
            ;
         }

         AppLog2.logJson("show_keep_distance", params);
      }
   }

   // A second back press within two seconds exits; otherwise a hint toast is shown.
   public void handleBackPress() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("f", "()V", this, new Object[0]) == null) {
         long now = System.currentTimeMillis();
         // Example: a press at 10000 ms is stored and shows the hint; a press at 11500 ms is 1500
         // ms later, so it exits. A press at 13000 ms instead would be 3000 ms later and start a
         // new window.
         if(now - this.lastBackPressTime < 2000L) {
            this.finishWithCleanup();
            // Reset so that a press right after exiting counts as a first press again.
            this.lastBackPressTime = 0L;
         } else {
            this.lastBackPressTime = now;
            if(AppSettings.getInstance().enableBackPressToHeader.isEnabled()) {
               if(this.activity instanceof KidMainActivity) {
                  // With the setting on, a first press in KidMainActivity tries to refresh the
                  // current feed, and the hint toast appears only when that returns false.
                  if(!((KidMainActivity)this.activity).refreshCurrentFeed()) {
                     ToastUtils.showResourceDefault(this.activity, R.string.bi);
                  }
               } else {
                  ToastUtils.showResourceDefault(this.activity, R.string.bi);
               }
            } else {
               ToastUtils.showResourceDefault(this.activity, R.string.bi);
            }
         }

      }
   }

   @Override
   public void exitProcess() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
         super.exitProcess();
      }
   }
}
