/*
 * Drives the parent-control screen: a usage-timer switch with a minutes slider, an eye-protect
 * switch, a keep-distance switch gated by a camera permission request, and a password row that
 * opens the question or change-password activity. onViewInflated looks up the views and builds the
 * three DualSwitchController pairs. onResume then reinstalls the switch listeners, reloads the
 * slider from RestrictTimeManager and refreshes the lock rows, all using the views found earlier.
 * Slider progress is whole minutes and is handed to the timer as clampMinutes(progress) * 60
 * seconds. Every method with a body first tries the static __fixer_ly06__ hook and skips its own
 * body when that hook returns non-null.
 */
package com.torravan.android.business.parentcenter.impl.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.FontSpanHelper;
import com.torravan.android.business.kidbase.modules.ModuleConfig;
import com.torravan.android.business.kidbase.modules.eyes_protector.SightProtectManager;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.parentcenter.PlayerController;
import com.torravan.android.business.parentcenter.impl.password.ParentChangePasswordActivity;
import com.torravan.android.business.parentcenter.impl.password.ParentPasswordQuestionActivity;
import com.torravan.android.business.parentcenter.impl.switchpair.DualSwitchController;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewScaleUtils;
import com.torravan.android.common.uilibrary.widget.view.NewSwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParentControlFragment extends BaseFragment implements View.OnClickListener {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Progress is in minutes: initSeekBar sets it from getUsageLimitSeconds() / 60, and
     * onStopTrackingTouch converts it back to seconds.
     */
    AppCompatSeekBar timeSeekBar;
    TextView timeLabel;
    /**
     * An overlay whose alpha follows the slider state: about 0.5 when the timer is off and 1.0
     * when it is on.
     */
    View sliderMask;
    View timerContainer;
    /**
     * Each DualSwitchController wraps two NewSwitchButton views that onViewInflated finds by id.
     */
    private DualSwitchController timerSwitchGroup;
    private DualSwitchController eyeProtectSwitchGroup;
    DualSwitchController keepDistanceSwitchGroup;
    private TextView passwordLabel;
    private View lockRow;
    private View questionRow;
    //set when the user changed the usage timer; the usage time is reported on destroy when it's true
    boolean usageChanged = false;

    /**
     * Created on the first updateSliderState call and reused afterwards with new start and end
     * values.
     */
    private AnimatorSet alphaAnimatorSet;
    private ObjectAnimator alphaAnimator;
    private ValueAnimator alphaValueAnimator;

    @Override
    public int getLayoutId() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult;
            if ((fixerResult = __fixer_ly06__.fix("a", "()I", this, new Object[0])) != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        return R.layout.by;
    }


    @Override
    public void onViewInflated(View view) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }
        // All lookups assume the ids exist in R.layout.by; the fields set here are read later by
        // initSeekBar, bindSwitches and updateLockVisibility.
        timeLabel = (TextView) findView(view, R.id.kn);
        timeSeekBar = (AppCompatSeekBar) findView(view, R.id.ko);
        sliderMask = findView(view, R.id.kp);
        timerContainer = findView(view, R.id.km);
        timerSwitchGroup = new DualSwitchController((NewSwitchButton) findView(view, R.id.kl), (NewSwitchButton) findView(view, R.id.kk));
        eyeProtectSwitchGroup = new DualSwitchController((NewSwitchButton) findView(view, R.id.kr), (NewSwitchButton) findView(view, R.id.kq));
        keepDistanceSwitchGroup = new DualSwitchController((NewSwitchButton) findView(view, R.id.kw), (NewSwitchButton) findView(view, R.id.kv));
        passwordLabel = (TextView) findView(view, R.id.kt);
        // The label text depends only on whether the stored parent password is empty. onResume
        // repeats this so that the text is current after the user returns from the password
        // screens.
        ViewUtils.setText(passwordLabel,
                BaseApplication.getInstance().getResources().getString(TextUtils.isEmpty(AppSettings.getInstance().kidParentPassword.getValue()) ? R.string.hi : R.string.hh));
        com.torravan.android.common.uilibrary.display.ViewUtils.setClickListenerWrapper(passwordLabel, new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                    return;
                }
                // A negative question index opens ParentPasswordQuestionActivity and logs
                // click_lock_qa_setting; an index of zero or more opens
                // ParentChangePasswordActivity and logs click_lock_update.
                int questionIdx = AppSettings.getInstance().kidParentQuestionIndex.getValue();
                Intent intent = new Intent(BaseApplication.getInstance(),
                        questionIdx < 0 ? ParentPasswordQuestionActivity.class : ParentChangePasswordActivity.class);
                AppLog2.log(questionIdx < 0 ? "click_lock_qa_setting" : "click_lock_update");
                startActivity(intent);
            }
        });
        lockRow = findView(view, R.id.kx);
        questionRow = findView(view, R.id.ku);

    }

    private void initSeekBar() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        final int savedMinutes;
        // With the restriction on, the slider starts at the saved limit in minutes, so 1800
        // seconds gives 30. Otherwise it starts at 0 and is disabled and dimmed to the same alpha
        // values that updateSliderState uses for the off state.
        if (RestrictTimeManager.getInstance().isRestrictEnabled()) {
            savedMinutes = RestrictTimeManager.getInstance().getUsageLimitSeconds() / 60;
        } else {
            savedMinutes = 0;
            timeSeekBar.setEnabled(false);
            // mutate() gives this thumb its own drawable state, so the alpha change does not
            // spread to other drawables sharing the same constant state.
            timeSeekBar.getThumb().mutate().setAlpha(0);
            timeSeekBar.getProgressDrawable().setAlpha(127);
            timeLabel.setVisibility(View.INVISIBLE);
            sliderMask.setAlpha(127 / 255.0f);
        }
        // Deferred with post because positionLabel relies on the seek bar's laid-out width. The
        // restriction state is read again when the runnable runs, rather than taken from the check
        // above.
        timeSeekBar.post(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                boolean restrictOn = RestrictTimeManager.getInstance().isRestrictEnabled();
                if (restrictOn) {
                    timeSeekBar.setEnabled(true);
                    timeSeekBar.getThumb().mutate().setAlpha(255);
                }
                timeSeekBar.setProgress(savedMinutes);
                // The label shows clampMinutes, so a progress of 0 reads as 1 minute.
                FontSpanHelper.setSpannedText(timeLabel, clampMinutes(savedMinutes), getContext().getString(R.string.jh));
                positionLabel(savedMinutes, timeLabel);
                // positionLabel always makes the label visible, so the label is hidden again here
                // when the timer is off.
                if (!restrictOn) {
                    timeLabel.setVisibility(View.INVISIBLE);
                }
            }
        });
        timeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        //onClick does nothing; the listener only registers the seek bar as clickable
        timeSeekBar.setOnClickListener(this);
    }


    /**
     * Maps 0 to 1 and returns every other value unchanged, so any limit sent to the timer is at
     * least 60 seconds: clampMinutes(0) * 60 = 60, and clampMinutes(15) * 60 = 900.
     */
    int clampMinutes(int minutes) {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult;
            if ((fixerResult = __fixer_ly06__.fix("a", "(I)I", this, new Object[]{minutes})) != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        return minutes == 0 ? 1 : minutes;
    }

    /**
     * Centers the label over the thumb position for progress, using x0 = paddingLeft + progress *
     * trackWidth / max + the seek bar's x. For a width of 600, padding of 20 on each side, max of
     * 120 and progress of 30, trackWidth is 560 and 30 * 560 / 120 = 140, so x0 is 160 plus the
     * seek bar's x. The multiplication comes before the integer division so that precision is
     * kept.
     */
    void positionLabel(int progress, TextView label) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(ILandroid/widget/TextView;)V", this, new Object[]{Integer.valueOf(progress), label}) != null) {
            return;
        }
        int paddingLeft = timeSeekBar.getPaddingLeft();
        int paddingRight = timeSeekBar.getPaddingRight();
        int progressWidth =
                timeSeekBar.getWidth() - paddingLeft - paddingRight;
        int x0 = paddingLeft + progress * progressWidth / timeSeekBar.getMax()
                + (int) timeSeekBar.getX();
        label.setVisibility(View.VISIBLE);
        // measure(0, 0) uses unspecified measure specs, so getMeasuredWidth is valid even before
        // the label is laid out.
        label.measure(0, 0);
        label.setX(x0 - label.getMeasuredWidth() / 2);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs on every onResume: it replaces each pair's external listener and resets the switches
     * from the stored state.
     */
    private void bindSwitches() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        timerSwitchGroup.setExternalListener(new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{buttonView, Boolean.valueOf(checked)}) != null) {
                    return;
                }
                // Any toggle counts as a usage change for the onDestroy log, even if the switch is
                // turned back.
                usageChanged = true;
                PlayerController playerController = ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings();
                playerController.setLooping(checked);
                // Turning the switch on restarts the timer from the slider: it seeks to
                // clampMinutes(progress) * 60 seconds, clears the time-over flag, retries, and
                // starts the usage timer when the host is a BaseActivity. Turning it off resumes
                // and seeks to 0.
                if (checked) {//is checked
                    playerController.seekTo(clampMinutes(timeSeekBar.getProgress()) * 60);
                    RestrictTimeManager.getInstance().setTimeOverFlag(false);
                    playerController.retry();
                    if (getActivity() instanceof BaseActivity) {
                        playerController.startUsageTimer((BaseActivity) getActivity());
                    }
                } else {
                    playerController.resume();
                    playerController.seekTo(0);
                }
                updateSliderState(checked);
                AppLog2.logParams("click_usage_timer", "status", checked ? "1" : "0");
                if (RestrictTimeManager.getInstance().isRestrictEnabled()) {
                    // Container visibility follows RestrictTimeManager's state after the calls
                    // above, not the checked argument itself.
                    ViewScaleUtils.scaleInAnimated(timerContainer, 200, 0.0F, false);
                } else {
                    ViewScaleUtils.scaleOutAnimated(timerContainer, 200, 0.0F, false);
                }
                timeSeekBar.measure(0, 0);
                // re-align the label with the seek bar after it has been measured
                if (RestrictTimeManager.getInstance().isRestrictEnabled()) {
                    // The progress is read when the runnable runs, not when it is posted.
                    AppContext.getMainHandler().postDelayed(new Runnable() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void run() {
                            if (__fixer_ly06__ != null && __fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
                                return;
                            }
                            positionLabel(timeSeekBar.getProgress(), timeLabel);
                        }
                    }, 100);
                }
            }
        });
        // The switch state is taken from RestrictTimeManager each time, not from the view's
        // previous state.
        timerSwitchGroup.setCheckedImmediately(RestrictTimeManager.getInstance().isRestrictEnabled());
        eyeProtectSwitchGroup.setExternalListener(new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{buttonView,
                        Boolean.valueOf(isChecked)}) != null) {
                    return;
                }
                // EyeProtectManager persists the choice and notifies the open activities; the
                // toast and the log then report the new state.
                EyeProtectManager.getInstance().setKeepScreenOn(isChecked);
                ToastUtils.showResourceDefault(getContext(), isChecked ? R.string.fj : R.string.fi);
                AppLog2.logParams("click_eyes_protect", "section", "parent_control", "status", isChecked ? "1" : "0");
            }
        });
        eyeProtectSwitchGroup.setCheckedImmediately(EyeProtectManager.getInstance().isKeepScreenOn());

        keepDistanceSwitchGroup.setExternalListener(new CompoundButton.OnCheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (__fixer_ly06__ != null && __fixer_ly06__.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{buttonView,
                        Boolean.valueOf(isChecked)}) != null) {
                    return;
                }
                // The permission request receives the requested state and the tag keep_distance,
                // and its callback decides the final switch state.
                SightProtectManager.Companion.getINSTANCE().requestCameraPermission(isChecked, new PermissionManager.Callback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onResult(boolean result) {
                        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(result)}) != null) {
                            return;
                        }
                        // A denied result forces the switch off, whichever way the user moved it.
                        if (!result) {
                            keepDistanceSwitchGroup.setCheckedImmediately(false);
                            return;
                        }
                        // Captures the requested state. Only a granted request that turned the
                        // switch on sets it on again here, and both directions are logged and
                        // toasted.
                        boolean lastSetKeepDistance = isChecked;
                        if (lastSetKeepDistance) {
                            keepDistanceSwitchGroup.setCheckedImmediately(true);
                        }
                        final JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("section", "parent_center");
                            jsonObject.put("status", lastSetKeepDistance ? "1" : "0");
                        } catch (JSONException e) {
                        }
                        AppLog2.logJson("click_keep_distance", jsonObject);
                        ToastUtils.showResourceDefault(getContext(), lastSetKeepDistance ? R.string.g5 : R.string.g4);
                    }
                }, "keep_distance");
            }
        });

    }


    /**
     * Updates the label on every progress change but writes to RestrictTimeManager only when the
     * user lifts the thumb, so dragging does not restart the timer repeatedly.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (__fixer_ly06__ != null && __fixer_ly06__.fix("onProgressChanged", "(Landroid/widget/SeekBar;IZ)V", this, new Object[]{seekBar,
                    progress, fromUser}) != null) {
                return;
            }
            FontSpanHelper.setSpannedText(timeLabel, clampMinutes(progress), getContext().getString(R.string.jh));
            positionLabel(progress, timeLabel);
            // Only user drags count as a change; programmatic setProgress calls, such as the one
            // in initSeekBar, arrive here with fromUser false.
            if (fromUser) {
                usageChanged = true;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (__fixer_ly06__ != null && __fixer_ly06__.fix("onStopTrackingTouch", "(Landroid/widget/SeekBar;)V", this, new Object[]{seekBar}) != null) {
                return;
            }
            // Restarts the timer from the chosen limit in seconds (progress 0 becomes 60 and
            // progress 45 becomes 2700) and clears the time-over flag. The usage timer starts only
            // while the restriction is on and the host is a BaseActivity.
            RestrictTimeManager.getInstance().retry();
            RestrictTimeManager.getInstance().seekTo(clampMinutes(seekBar.getProgress()) * 60);
            RestrictTimeManager.getInstance().setTimeOverFlag(false);
            if (RestrictTimeManager.getInstance().isRestrictEnabled() && getActivity() instanceof BaseActivity) {
                RestrictTimeManager.getInstance().startUsageTimer((BaseActivity) getActivity());
            }
        }
    };

    /**
     * Applies the enabled state, label visibility and thumb alpha at once. It then animates the
     * progress drawable alpha between 127 and 255 and the mask alpha between 127/255 (about 0.5)
     * and 1.0 over 250 ms, upward when enabling and downward when disabling.
     */
    void updateSliderState(boolean enabled) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) != null) {
            return;
        }
        if (enabled) {
            timeSeekBar.setEnabled(true);
            timeLabel.setVisibility(View.VISIBLE);
            timeSeekBar.getThumb().mutate().setAlpha(255);
        } else {
            timeSeekBar.setEnabled(false);
            timeLabel.setVisibility(View.INVISIBLE);
            timeSeekBar.getThumb().mutate().setAlpha(0);
        }

        int from = enabled ? 127 : 255;
        int to = enabled ? 255 : 127;
        if (alphaAnimatorSet == null) {
            alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(timeSeekBar.getProgressDrawable(),
                    PropertyValuesHolder.ofInt("alpha", from, to));
            alphaValueAnimator = ObjectAnimator.ofFloat(new float[]{from / 255f, to / 255f});
            alphaValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{animation})
                            != null) {
                        return;
                    }
                    float alpha = (float) animation.getAnimatedValue();
                    sliderMask.setAlpha(alpha);
                }
            });
            alphaAnimatorSet = new AnimatorSet();
            alphaAnimatorSet.playTogether(alphaAnimator, alphaValueAnimator);
            alphaAnimatorSet.setDuration(250L);
        } else {
            // A running set is cancelled before its values are replaced, so the new run starts
            // from the new from value.
            if (alphaAnimatorSet.isRunning()) {
                alphaAnimatorSet.cancel();
            }
            alphaAnimator.setIntValues(from, to);
            alphaValueAnimator.setFloatValues(from / 255f, to / 255f);
        }
        alphaAnimatorSet.start();
    }

    private void updateLockVisibility() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        // Two different settings are used: eyeDistanceDetectEnable controls whether the lock and
        // question rows show, and eyeDetectLocalEnable sets the keep-distance switch.
        boolean keepDistance = AppSettings.getInstance().eyeDistanceDetectEnable.isEnabled();
        ViewUtils.setViewVisibility(lockRow, keepDistance ? View.VISIBLE : View.GONE);
        ViewUtils.setViewVisibility(questionRow, keepDistance ? View.VISIBLE : View.GONE);

        keepDistanceSwitchGroup.setCheckedImmediately(AppSettings.getInstance().eyeDetectLocalEnable.isEnabled());
    }

    @Override
    public void onDestroy() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        RestrictTimeManager restrictionTimeManager = RestrictTimeManager.getInstance();
        // Logs the current limit in whole minutes, so 2700 seconds is logged as 45. This happens
        // only when the user changed something and any restriction is on.
        if (usageChanged && restrictionTimeManager.isAnyRestrictEnabled()) {
            int minutes = restrictionTimeManager.getUsageLimitSeconds() / 60;
            AppLog2.logParams("commit_usage_timer", "usage_time", String.valueOf(minutes));
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }
        // The listener, slider and lock updates run on every resume, so the screen reflects
        // settings changed elsewhere, such as in the password activities.
        super.onResume();
        //onResume is called everytime activity switch to foreground
        bindSwitches();
        initSeekBar();
        updateLockVisibility();
        ViewUtils.setText(passwordLabel,
                BaseApplication.getInstance().getResources().getString(TextUtils.isEmpty(AppSettings.getInstance().kidParentPassword.getValue()) ? R.string.hi : R.string.hh));
        // On resume the timer container's visibility is set directly, without the scale animation
        // that the switch listener uses.
        if (RestrictTimeManager.getInstance().isRestrictEnabled()) {
            ViewUtils.setViewVisibility(timerContainer, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(timerContainer, View.GONE);
        }

        // The debug flag is cleared before the toast, so the toast shows once each time the flag
        // is set.
        if (ModuleConfig.debugEnabled) {
            ModuleConfig.debugEnabled = false;
            ToastUtils.showResource(BaseApplication.getInstance(), R.string.l9, Toast.LENGTH_LONG);
        }
    }

}
