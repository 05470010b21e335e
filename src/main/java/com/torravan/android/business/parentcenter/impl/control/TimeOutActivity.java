/*
 * Shows a time-out screen. initViews plays a sound, logs show_addiction and wires a button that
 * opens a parent lock dialog. On a successful unlock, the dialog's callback resets parts of the
 * restriction manager's state and sends a local ACTION_UNLOCK broadcast; the dialog is built with
 * finish-on-success set. Pressing back finishes this activity and then every non-null activity the
 * tracker lists, and onDestroy logs exit_addiction. The position extra from the launching intent
 * is passed to the dialog as its section.
 */
package com.torravan.android.business.parentcenter.impl.control;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.ParentLockDialog;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.ActivityTracker;

public class TimeOutActivity extends EyeProtectActivity {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read from the intent's position extra; it stays null when there is no intent, and it is
     * passed to the dialog as its section.
     */
    String position;
    /**
     * Assigned in initViews and handed to the dialog as its only custom view.
     */
    LottieAnimationView animationView;

    @Override
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("a", "()I", this, new Object[0]);
            if (fixerResult != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        return R.layout.ag;
    }

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            View findViewById = findViewById(R.id.fc);
            this.animationView = (LottieAnimationView) findViewById(R.id.gf);
            Intent intent = getIntent();
            // getIntent is null-checked, so a missing intent leaves position null rather than
            // throwing.
            if (intent != null) {
                this.position = intent.getStringExtra("position");
            }
            findViewById.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer iFixer = __fixer_ly06__;
                    // The dialog is built only when isViewValid returns true; a click at any other
                    // time is ignored.
                    if ((iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) && TimeOutActivity.this.isViewValid()) {
                        new ParentLockDialog.Builder().setActivity(TimeOutActivity.this).setOnSuccess(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                    // Clear the active restrictions once the parent has unlocked
                                    RestrictTimeManager instance = RestrictTimeManager.getInstance();
                                    // Mute and auto-play are each turned off only if currently
                                    // set. Quality is reset to 0 together with mute, and volume to
                                    // 0 together with auto-play; unset flags leave those values
                                    // alone.
                                    if (instance.isMuted()) {
                                        instance.setMuted(false);
                                        instance.setQuality(0);
                                    }
                                    if (instance.isAutoPlay()) {
                                        instance.setAutoPlay(false);
                                        instance.setVolume(0);
                                    }
                                    // The time-over flag is set only when the limit is enabled and
                                    // the daily usage limit is reached.
                                    if (instance.isRestrictEnabled() && instance.isUsageLimitReached()) {
                                        instance.setTimeOverFlag(true);
                                    }
                                    // The broadcast goes through LocalBroadcastManager on the
                                    // application context, so only receivers registered in this
                                    // process get it. It is sent whether or not any state above
                                    // changed.
                                    LocalBroadcastManager.getInstance(BaseApplication.getInstance().getApplicationContext()).sendBroadcast(new Intent("com.dratafen.ACTION_UNLOCK"));
                                }
                            }
                        }).setSection(TimeOutActivity.this.position).setFinishOnSuccess(true).setCustomViews(new View[]{TimeOutActivity.this.animationView}).build().show();
                    }
                }
            });
            // The sound and the show log run once per initViews call, right after the listener is
            // set.
            KidSoundPlayer.getInstance().playSound("ggl_timeout");
            AppLog2.log("show_addiction");
        }
    }

    @Override
    public void onBackPressed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            // The default back handling is not called. This activity is finished first, then the
            // loop finishes everything the tracker lists, so back closes the tracked screens
            // instead of returning to a previous one.
            super.finish();
            finishAllActivities();
        }
    }

    private void finishAllActivities() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            // Null entries in the tracker's list are skipped.
            for (Activity activity : ActivityTracker.getActivities()) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            // The exit event is logged before super.onDestroy, and not at all when the fixer
            // returns a result.
            AppLog2.log("exit_addiction");
            super.onDestroy();
        }
    }
}
