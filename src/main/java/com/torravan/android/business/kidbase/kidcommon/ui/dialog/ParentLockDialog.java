/*
 * Guards an action behind a check: either a random two-digit multiplication puzzle typed on a
 * digit pad, or the stored parent password entered in a CaptchaView. isNumberPad picks the mode
 * from hasPasscode and forceNumberPad, and that choice drives the layout, the views looked up in
 * setFullscreen and how digit clicks are handled. Builder creates the dialog and applies the
 * success action, finish flag and forced pad before the caller shows it. A correct entry posts
 * verifyRunnable on the shared handler 300 ms later; it closes the dialog and then opens the
 * parent center, runs the success action or finishes the host activity. Wrong entries are logged
 * and either shake the panel or, after four password misses, reveal a recovery button.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.CaptchaView;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.activity.ActivityMarker;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class ParentLockDialog extends AbsAnimationDialog implements View.OnClickListener {
    /**
     * Static hook checked at the start of each method; a non-null result from it replaces that
     * method's body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Ids of the ten digit buttons, all bound to onClick in setFullscreen; each button's text is
     * the digit it adds.
     */
    private final int[] digitButtonIds;
    /**
     * Set in onCreate from whether a parent password is stored; false selects the puzzle.
     */
    private boolean hasPasscode;
    private boolean forceNumberPad;
    private View panelView;
    private TextView factorA;
    private TextView factorB;
    private TextView inputText;
    ImageView backspaceIcon;
    TextView errorHint;
    CaptchaView captchaView;
    TextView forgotButton;
    /**
     * Keeps show_find_lock to one log per dialog.
     */
    boolean findLockShown;
    private ImageView inputIcon;
    /**
     * Shake animation built lazily in showWrongAnswer; held softly, so it is rebuilt if the
     * reference has been cleared.
     */
    private SoftReference<AnimatorSet> shakeAnimRef;
    Runnable successAction;
    String section;
    final boolean parentMode;
    Activity hostActivity;
    /**
     * Product of the two puzzle factors, always between 10 and 81 (see generatePuzzle).
     */
    private int answer;
    /**
     * Counts wrong password entries for the dialog's life and is never reset, so from the fourth
     * miss on every miss shows the forgot button.
     */
    int failCount;
    boolean finishOnSuccess;
    /**
     * Posted 300 ms after a correct entry; callers remove it before posting, so only one run is
     * pending.
     */
    final Runnable verifyRunnable;
    private final Runnable hideIconRunnable;

    @Override
    protected int hasDecorView() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (!(iFixer == null || (fix = iFixer.fix("a", "()I", this, new Object[0])) == null)) {
            return ((Integer) fix.value).intValue();
        }
        // Returns the layout resource for the current mode: the puzzle pad layout or the password
        // layout.
        return isNumberPad() ? R.layout.e8 : R.layout.el;
    }

    @Override
    protected View getContentView() {
        // panelView stays null until setFullscreen has looked it up.
        return this.panelView;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            // Only TextView digit buttons are handled, and their shown text is used as the digit.
            if (!(view instanceof TextView)) {
                return;
            }
            if (isNumberPad()) {
                // Typing hides the backspace icon that showWrongAnswer shows, and the input icon.
                this.backspaceIcon.setVisibility(View.GONE);
                ViewUtils.setViewVisibility(this.inputIcon, View.GONE);
                String text = this.inputText.getText().toString();
                String value = ((TextView) view).getText().toString();
                if (TextUtils.isEmpty(text)) {
                    this.inputText.setText(value);
                } else {
                    this.inputText.setText(text + value);
                }
                // The check runs after every digit, so the answer is accepted as soon as its last
                // digit arrives; with answer 24 the second press succeeds.
                checkAnswer();
                return;
            }
            // Password mode: clears the hint left by an earlier miss and passes the digit to
            // CaptchaView, which reports back through onInputComplete.
            ViewUtils.setViewVisibility(this.errorHint, View.INVISIBLE);
            this.captchaView.appendDigit(Integer.parseInt(((TextView) view).getText().toString()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            // Read before super.onCreate so isNumberPad, which hasDecorView and setFullscreen
            // consult, already reflects the stored password.
            this.hasPasscode = !TextUtils.isEmpty((CharSequence) AppSettings.getInstance().kidParentPassword.get());
            super.onCreate(savedInstanceState);
            if (!isNumberPad() && getWindow() != null) {
                // Lets the passcode input bring up the soft keyboard.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    @Override
    protected void setFullscreen() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            super.setFullscreen();
            // panelView is the panel that is shaken, the hit area for outside touches and the
            // content view handed to the toast.
            this.panelView = findView(R.id.sm);
            if (isNumberPad()) {
                this.factorA = (TextView) findView(R.id.sp);
                this.factorB = (TextView) findView(R.id.sr);
                this.inputText = (TextView) findView(R.id.sw);
                this.backspaceIcon = (ImageView) findView(R.id.sx);
                this.inputIcon = (ImageView) findView(R.id.sv);
                // The puzzle is made once per view setup; a wrong answer clears the input but
                // keeps the same factors.
                generatePuzzle();
            } else {
                this.captchaView = (CaptchaView) findView(R.id.o2);
                this.forgotButton = (TextView) findView(R.id.tt);
                this.errorHint = (TextView) findView(R.id.tu);
                this.captchaView.focusInput();
                this.captchaView.setInputCompleteListener(new CaptchaView.InputCompleteListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onInputComplete(String input) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{input}) == null) {
                            // The entry is compared with the stored password; a match delays
                            // success by 300 ms through the shared runnable.
                            if (input.equals(AppSettings.getInstance().kidParentPassword.get())) {
                                ParentLockDialog.this.handler.removeCallbacks(ParentLockDialog.this.verifyRunnable);
                                ParentLockDialog.this.handler.postDelayed(ParentLockDialog.this.verifyRunnable, 300);
                            } else {
                                // On a miss the hint is shown, the failure logged, and the field
                                // refocused and cleared for a fresh try.
                                ViewUtils.setViewVisibility(ParentLockDialog.this.errorHint, View.VISIBLE);
                                ParentLockDialog.this.logVerifyFail();
                                ParentLockDialog.this.captchaView.focusInput();
                                ParentLockDialog.this.captchaView.clearInput();
                                ParentLockDialog.this.failCount++;
                                // After repeated failures offer the "forgot passcode" entry.
                                if (ParentLockDialog.this.failCount >= 4) {
                                    // The flag limits the log to once per dialog, while the button
                                    // is shown again on every miss from the fourth on.
                                    if (!ParentLockDialog.this.findLockShown) {
                                        ParentLockDialog.this.findLockShown = true;
                                        AppLog2.log("show_find_lock");
                                    }
                                    ViewUtils.setViewVisibility(ParentLockDialog.this.forgotButton, View.VISIBLE);
                                }
                            }
                            // Each completed entry is logged with status 1 for a match and 0
                            // otherwise; the password is read again here and JSON errors are
                            // ignored.
                            try {
                                JSONObject param = new JSONObject();
                                param.put("status", input.equals(AppSettings.getInstance().kidParentPassword.get()) ? "1" : "0");
                                AppLog2.logJson("unlock_input_done", param);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onInputDeleted(boolean isEmptyAfterDelete) {
                    }
                });
                UIUtils.setClickListenerWrapper(this.forgotButton, new BaseClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onViewClick(View v) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                            // A negative stored question index takes the puzzle route instead of
                            // the parent center's dialog.
                            int questionIndex = (Integer) AppSettings.getInstance().kidParentQuestionIndex.get();
                            AppLog2.log("click_find_lock");
                            if (questionIndex < 0) {
                                ParentLockDialog.this.dismiss();
                                // The new dialog forces the pad and parent mode, so solving it
                                // opens the parent center; this dialog is dismissed first.
                                ParentLockDialog dialog = new Builder().setActivity(ParentLockDialog.this.hostActivity).setParentMode(true).setSection("click_parent_center").setForceNumberPad(true).build();
                                dialog.show();
                                // The toast is tied to the new dialog's panel view.
                                ToastUtils.showTextWithView(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.hr), ToastUtils.dismissCode, dialog.getContentView());
                                return;
                            }
                            // Otherwise the parent center module supplies the dialog; it is
                            // created before this one is dismissed, then shown.
                            Dialog resetDialog = ServiceContainer.getService(ParentCenterModule.class, new Object[0]).createParentDialog(ParentLockDialog.this.hostActivity);
                            ParentLockDialog.this.dismiss();
                            resetDialog.show();
                        }
                    }
                });
            }
            // Digit buttons are bound in both modes and all route to onClick.
            for (int id : this.digitButtonIds) {
                bindClick(id, this);
            }
            // The close control only dismisses, with no logging and no success action.
            bindClick(R.id.sy, new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        ParentLockDialog.this.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("show", "()V", this, new Object[0]) == null) {
            super.show();
            // show_unlock is logged only in password mode.
            if (!isNumberPad()) {
                AppLog2.log("show_unlock");
            }
        }
    }

    // Builds a multiplication puzzle whose product has at least two digits.
    private void generatePuzzle() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            // firstFactor is 2 to 9.
            int firstFactor = ((int) (Math.random() * 8.0d)) + 2;
            // The second factor starts at ceil(10 / firstFactor), so the product is at least 10,
            // then adds a random 0 to under 10 and is capped at 9. For example, firstFactor 3
            // gives ceil(3.33) = 4, so the second factor is 4 to 9 and the product is 12 to 27.
            // Because the cap clips half of those draws, 9 is the most common second factor.
            int secondFactor = (int) Math.min((int) Math.ceil(10.0f / firstFactor) + (Math.random() * 10.0d), 9.0d);
            // answer is thus 10 to 81 and always has two digits, which the one-digit rule in
            // checkAnswer relies on.
            this.answer = firstFactor * secondFactor;
            ViewUtils.setText(this.factorA, String.valueOf(firstFactor));
            ViewUtils.setText(this.factorB, String.valueOf(secondFactor));
        }
    }

    void finishHostActivity() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
            // Pauses the parent center settings first. If the activity below the top one is
            // missing or is an ActivityMarker, the profile is opened before the dialog's activity
            // is finished.
            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().pause();
            Activity pre = ActivityTracker.getPreviousActivity(ActivityTracker.getTopActivity());
            if (pre == null || (pre instanceof ActivityMarker)) {
                KidBaseRouter.INSTANCE.openProfile(this.activity);
            }
            this.activity.finish();
        }
    }

    private void checkAnswer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            String answerStr = this.inputText.getText().toString();
            if (TextUtils.isEmpty(answerStr)) {
                answerStr = "";
            }
            String answerRight = String.valueOf(this.answer);
            // An exact match posts verifyRunnable after 300 ms, removing any pending one first.
            if (answerRight.equals(answerStr)) {
                this.handler.removeCallbacks(this.verifyRunnable);
                this.handler.postDelayed(this.verifyRunnable, 300);
            } else if (answerStr.length() == 1) {
                // A single digit is only wrong if it can't start the answer.
                if (!answerRight.startsWith(answerStr)) {
                    logVerifyFail();
                    showWrongAnswer();
                }
            } else {
                // Two digits that are not the answer fail; the input is then cleared, so a third
                // digit is never added to it.
                logVerifyFail();
                showWrongAnswer();
            }
        }
    }

    void logVerifyFail() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("g", "()V", this, new Object[0]) == null) {
            // The section is logged under the key position here, while enter_verify and
            // pass_verify use the key section.
            AppLog2.logParams("fail_verify", "position", this.section);
        }
    }

    // Clears the input and shakes the panel.
    private void showWrongAnswer() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("p", "()V", this, new Object[0]) == null) {
            // inputText is only looked up in pad mode, hence the null check.
            if (this.inputText != null) {
                this.inputText.setText("");
            }
            // The backspace icon shows for 400 ms; reposting restarts the timer when misses come
            // quickly.
            ViewUtils.setViewVisibility(this.backspaceIcon, View.VISIBLE);
            this.handler.removeCallbacks(this.hideIconRunnable);
            this.handler.postDelayed(this.hideIconRunnable, 400);
            // The cached animation is reused while the soft reference still holds it.
            AnimatorSet deref = UIUtils.dereference(this.shakeAnimRef);
            if (deref == null) {
                // Four translationX steps of 6 dp, played together but offset by start delays: 0
                // to -6 over 0–50 ms, held until -6 to +6 over 100–150 ms, +6 to -6 over 150–200
                // ms, then -6 back to 0 over 200–250 ms.
                ObjectAnimator animatorSetLeftLeft = ObjectAnimator.ofFloat(this.panelView, "translationX", 0.0f, ViewUtils.dip2Px(this.activity, 6.0f) * -1.0f);
                animatorSetLeftLeft.setDuration(50L);
                ObjectAnimator animatorSetLeftRight = ObjectAnimator.ofFloat(this.panelView, "translationX", ViewUtils.dip2Px(this.activity, 6.0f) * -1.0f, ViewUtils.dip2Px(this.activity, 6.0f) * 1.0f);
                animatorSetLeftRight.setDuration(50);
                animatorSetLeftRight.setStartDelay(100);
                ObjectAnimator animatorSetRightLeft = ObjectAnimator.ofFloat(this.panelView, "translationX", ViewUtils.dip2Px(this.activity, 6.0f) * 1.0f, ViewUtils.dip2Px(this.activity, 6.0f) * -1.0f);
                animatorSetRightLeft.setDuration(50);
                animatorSetRightLeft.setStartDelay(150);
                ObjectAnimator animatorSetRightRight = ObjectAnimator.ofFloat(this.panelView, "translationX", ViewUtils.dip2Px(this.activity, 6.0f) * -1.0f, 0.0f);
                animatorSetRightRight.setDuration(50);
                animatorSetRightRight.setStartDelay(200);
                deref = new AnimatorSet();
                // An interpolator set on an AnimatorSet is applied to each of its child
                // animations.
                deref.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f));
                deref.playTogether(animatorSetLeftLeft, animatorSetLeftRight, animatorSetRightLeft, animatorSetRightRight);
                this.shakeAnimRef = new SoftReference<>(deref);
            }
            // A shake that is still running is cancelled, so a new miss restarts it from the
            // beginning.
            if (deref.isRunning()) {
                deref.cancel();
            }
            deref.start();
        }
    }

    /**
     * Set by Builder.build; a null action lets verifyRunnable finish the host activity instead.
     */
    void setSuccessAction(Runnable successAction) {
        this.successAction = successAction;
    }

    void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    /**
     * Must be set before onCreate, because isNumberPad reads it there to pick the layout.
     */
    void setForceNumberPad(boolean force) {
        this.forceNumberPad = force;
    }

    @Override
    public void onDetachedFromWindow() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) == null) {
            super.onDetachedFromWindow();
            // This also drops pending verifyRunnable and hideIconRunnable, so a correct entry less
            // than 300 ms before detaching has no effect.
            this.handler.removeCallbacksAndMessages(null);
            AnimatorSet deref = UIUtils.dereference(this.shakeAnimRef);
            if (deref != null && deref.isRunning()) {
                deref.cancel();
            }
        }
    }

    @Override
    protected void onStart() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onStart", "()V", this, new Object[0]) == null) {
            super.onStart();
            // Logged each time the dialog starts, with the builder's section.
            AppLog2.logParams("enter_verify", "section", this.section);
        }
    }

    // The math puzzle is used when no passcode is set or it is forced.
    private boolean isNumberPad() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        return (iFixer == null || (fix = iFixer.fix("q", "()Z", this, new Object[0])) == null) ? !this.hasPasscode || this.forceNumberPad : ((Boolean) fix.value).booleanValue();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (!(iFixer == null || (fix = iFixer.fix("onTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{event})) == null)) {
            return ((Boolean) fix.value).booleanValue();
        }
        // A release at raw screen coordinates outside the panel's hit rect
        // closes the dialog and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            this.panelView.getHitRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                dismiss();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Package-private; Builder calls it and applies the remaining options afterwards.
     */
    ParentLockDialog(Activity context, AbsAnimationDialog.AnimType type, String section, boolean parentMode2) {
        super(context, type);
        this.digitButtonIds = new int[]{R.id.t0, R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8, R.id.t9};
        this.hostActivity = null;
        this.answer = 0;
        this.failCount = 0;
        this.finishOnSuccess = false;
        this.verifyRunnable = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                    // The dialog closes before any action, and the rest needs the dialog's
                    // activity to be alive.
                    ParentLockDialog.this.dismissImmediately();
                    if (ParentLockDialog.this.isActivityAlive()) {
                        // Parent mode always opens the parent center and ignores successAction.
                        if (ParentLockDialog.this.parentMode) {
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).startParentCenter((Context) ParentLockDialog.this.activity);
                        } else if (ParentLockDialog.this.successAction != null) {
                            // The action runs once and is cleared, so a later run of this runnable
                            // falls through to finishing the host.
                            ParentLockDialog.this.successAction.run();
                            ParentLockDialog.this.successAction = null;
                            if (ParentLockDialog.this.finishOnSuccess) {
                                ParentLockDialog.this.finishHostActivity();
                            }
                        } else {
                            // With no action and not in parent mode, passing verification just
                            // leaves the host activity.
                            ParentLockDialog.this.finishHostActivity();
                        }
                        // pass_verify is logged only when the activity is alive.
                        AppLog2.logParams("pass_verify", "section", ParentLockDialog.this.section);
                    }
                }
            }
        };
        this.hideIconRunnable = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                    ViewUtils.setViewVisibility(ParentLockDialog.this.backspaceIcon, View.GONE);
                }
            }
        };
        this.hostActivity = context;
        this.section = section;
        this.parentMode = parentMode2;
    }

    /**
     * Collects options and builds the dialog; each setter returns this for chaining.
     */
    public static class Builder {
        private static volatile IFixer __fixer_ly06__;
        private Activity activity;
        private String section;
        private AbsAnimationDialog.AnimType animType;
        private Runnable successAction;
        private boolean parentMode;
        private boolean finishOnSuccess;
        private boolean forceNumberPad;
        /**
         * Views to animate instead of the default ones; null or empty keeps the parent's choice.
         */
        View[] customViews;

        public Builder setActivity(Activity activity2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("a", "(Landroid/app/Activity;)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{activity2})) == null) {
                this.activity = activity2;
                return this;
            }
            return (Builder) fix.value;
        }

        public Builder setOnSuccess(Runnable successAction2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("a", "(Ljava/lang/Runnable;)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{successAction2})) == null) {
                this.successAction = successAction2;
                return this;
            }
            return (Builder) fix.value;
        }

        public Builder setSection(String section2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{section2})) == null) {
                this.section = section2;
                return this;
            }
            return (Builder) fix.value;
        }

        public Builder setFinishOnSuccess(boolean finishOnSuccess2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("a", "(Z)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{Boolean.valueOf(finishOnSuccess2)})) == null) {
                this.finishOnSuccess = finishOnSuccess2;
                return this;
            }
            return (Builder) fix.value;
        }

        public Builder setParentMode(boolean parentMode2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("b", "(Z)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{Boolean.valueOf(parentMode2)})) == null) {
                this.parentMode = parentMode2;
                return this;
            }
            return (Builder) fix.value;
        }

        public Builder setForceNumberPad(boolean forceNumberPad2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("c", "(Z)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{Boolean.valueOf(forceNumberPad2)})) == null) {
                this.forceNumberPad = forceNumberPad2;
                return this;
            }
            return (Builder) fix.value;
        }

        public Builder setCustomViews(View... customViews2) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("a", "([Landroid/view/View;)Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b$a;", this, new Object[]{customViews2})) == null) {
                this.customViews = customViews2;
                return this;
            }
            return (Builder) fix.value;
        }

        public ParentLockDialog build() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("a", "()Lcom/torravan/android/business/kidbase/kidcommon/ui/dialog/b;", this, new Object[0])) == null)) {
                return (ParentLockDialog) fix.value;
            }
            // None of the setters here assigns animType, so the dialog uses SCALE.
            if (this.animType == null) {
                this.animType = AbsAnimationDialog.AnimType.SCALE;
            }
            // The anonymous subclass reads customViews from this Builder each time it animates, so
            // a later setCustomViews call on the builder still takes effect.
            ParentLockDialog dialog = new ParentLockDialog(this.activity, this.animType, this.section, this.parentMode) {
                private static volatile IFixer __fixer_ly06__;

                @Override
                protected View[] getAnimatedViews() {
                    FixerResult fix;
                    IFixer iFixer = __fixer_ly06__;
                    if (!(iFixer == null || (fix = iFixer.fix("m", "()[Landroid/view/View;", this, new Object[0])) == null)) {
                        return (View[]) fix.value;
                    }
                    if (Builder.this.customViews == null || Builder.this.customViews.length <= 0) {
                        return super.getAnimatedViews();
                    }
                    return Builder.this.customViews;
                }
            };
            // Applied after construction but before the caller shows the dialog, in time for
            // onCreate to read forceNumberPad.
            dialog.setSuccessAction(this.successAction);
            dialog.setFinishOnSuccess(this.finishOnSuccess);
            dialog.setForceNumberPad(this.forceNumberPad);
            return dialog;
        }
    }
}
