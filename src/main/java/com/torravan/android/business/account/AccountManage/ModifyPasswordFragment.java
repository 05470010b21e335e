/*
 * Lets a member set a new password once a verification code has been sent. onViewInflated finds
 * the views, disables submit, wires the listeners and at once asks the presenter to send a code
 * through sendCodeCallback, a field that initCallbacks fills from initPresenter. A successful send
 * shows the countdown area, starts the 60-second resend lock and shows the member's mobile number.
 * The password watcher enables submit only for 6 to 20 characters, and a submit click passes both
 * inputs to resetPassword. Each non-empty method first offers its call to its class's static
 * __fixer_ly06__ hook and runs its own body only when that hook is null or its fix call returns
 * null.
 */
package com.torravan.android.business.account.AccountManage;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountBaseFragment;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;
import com.torravan.android.foundation.network.support.NetworkStateManager;

public class ModifyPasswordFragment extends AccountBaseFragment {
    /**
     * When this hook is set, each method passes a tag, its JVM signature and its arguments to fix;
     * a non-null FixerResult replaces the body, and for methods with a return value its value
     * field becomes the result.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Holds the account text read at the moment of the last submit click, passed as the first
     * argument of resetPassword.
     */
    String account;
    /**
     * Built once in initCallbacks and shared by the automatic send in onViewInflated and by the
     * resend button.
     */
    AccountLoginHelper.LoginCallback sendCodeCallback;
    AccountLoginHelper.LoginCallback submitCallback;
    EditText accountInput;
    // Locks the resend button for 60 seconds, updating its label every second
    CountDownTimer resendTimer = new CountDownTimer(60000, 1000) {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onTick(long millisUntilFinished) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onTick", "(J)V", this, new Object[]{Long.valueOf(millisUntilFinished)}) == null) {
                // Focus and clicks are turned off again on every tick, so the button stays locked
                // until onFinish turns them back on.
                ModifyPasswordFragment.this.resendButton.setFocusable(false);
                ModifyPasswordFragment.this.resendButton.setClickable(false);
                // millisUntilFinished is the time left, cut to whole seconds for the label. For example,
                // 59,999 ms shows as 59.
                ViewUtils.setText(ModifyPasswordFragment.this.resendButton, String.format(ModifyPasswordFragment.this.getString(R.string.ar), (millisUntilFinished / 1000) + ""));
            }
        }

        @Override
        public void onFinish() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onFinish", "()V", this, new Object[0]) == null) {
                // Unlocks the button and swaps the countdown label for the plain string dv.
                ModifyPasswordFragment.this.resendButton.setFocusable(true);
                ModifyPasswordFragment.this.resendButton.setClickable(true);
                ViewUtils.setText(ModifyPasswordFragment.this.resendButton, ModifyPasswordFragment.this.getString(R.string.dv));
            }
        }
    };
    KidFontTextView infoText;
    LinearLayout countdownLayout;
    /**
     * Holds the new password read at the last submit click.
     */
    String password;
    KidFontTextView submitButton;
    EditText passwordInput;
    KidFontTextView resendButton;

    @Override
    public int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // The hook's Integer value takes precedence; otherwise the cq layout is inflated.
        return R.layout.cq;
    }

    @Override
    public void onViewInflated(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            super.onViewInflated(view);
            showBackButton();
            hideHelpIcon();
            setTitle((CharSequence) getString(R.string.ae));
            this.passwordInput = (EditText) view.findViewById(R.id.o5);
            this.accountInput = (EditText) view.findViewById(R.id.o3);
            this.submitButton = (KidFontTextView) view.findViewById(R.id.ni);
            this.resendButton = (KidFontTextView) view.findViewById(R.id.my);
            this.infoText = (KidFontTextView) view.findViewById(R.id.o9);
            this.countdownLayout = (LinearLayout) view.findViewById(R.id.o8);
            // Submit starts disabled because the password watcher acts only on later edits.
            setButtonEnabled(this.submitButton, false);
            TextFontUtils.applyCustomTypeface(this.accountInput);
            TextFontUtils.applyCustomTypeface(this.passwordInput);
            initListeners();
            // A code is requested as soon as the view exists, with two empty arguments; without a
            // presenter nothing is sent and the countdown area keeps its layout state.
            if (this.presenter != null) {
                this.presenter.sendCode("", "", this.sendCodeCallback);
            }
        }
    }

    @Override
    protected void initPresenter() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            super.initPresenter();
            // The callbacks are built here, before the view is used. The null checks in
            // initCallbacks keep the existing instances if initPresenter runs again.
            initCallbacks();
        }
    }

    private void initListeners() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            this.resendButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // The click is logged before the presenter check, so it is recorded even
                        // when no request follows.
                        AppLog2.logParams("click_resend_code", "section", "update_psw");
                        if (ModifyPasswordFragment.this.presenter != null) {
                            // Being offline only plays a sound, and the request below is still
                            // made.
                            if (!NetworkStateManager.isConnected()) {
                                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                            }
                            ModifyPasswordFragment.this.presenter.sendCode("", "", ModifyPasswordFragment.this.sendCodeCallback);
                        }
                    }
                }
            });
            this.submitButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Both inputs are copied into fields at click time, so the request uses
                        // the text shown when the button was pressed.
                        ModifyPasswordFragment.this.account = ModifyPasswordFragment.this.accountInput.getText().toString();
                        ModifyPasswordFragment.this.password = ModifyPasswordFragment.this.passwordInput.getText().toString();
                        if (ModifyPasswordFragment.this.presenter != null) {
                            if (!NetworkStateManager.isConnected()) {
                                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                            }
                            ModifyPasswordFragment.this.presenter.resetPassword(ModifyPasswordFragment.this.account, ModifyPasswordFragment.this.password, ModifyPasswordFragment.this.submitCallback);
                        }
                    }
                }
            });
            // Only the password length controls the submit button; the account input is never
            // checked here.
            this.passwordInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("afterTextChanged", "(Landroid/text/Editable;)V", this, new Object[]{editable}) == null) {
                        // A non-empty field gets the default typeface, and an empty one gets the
                        // custom typeface it was given in onViewInflated.
                        if (editable.length() > 0) {
                            ModifyPasswordFragment.this.passwordInput.setTypeface(null);
                        } else {
                            TextFontUtils.applyCustomTypeface(ModifyPasswordFragment.this.passwordInput);
                        }
                        // The bounds are inclusive, so 5 characters keep submit disabled, 6 and 20
                        // enable it, and 21 disables it again.
                        if (editable.length() >= 6 && editable.length() <= 20) {
                            ModifyPasswordFragment.this.setButtonEnabled(ModifyPasswordFragment.this.submitButton, true);
                        } else {
                            ModifyPasswordFragment.this.setButtonEnabled(ModifyPasswordFragment.this.submitButton, false);
                        }
                    }
                }
            });
        }
    }

    private void initCallbacks() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("m", "()V", this, new Object[0]) == null) {
            if (this.sendCodeCallback == null) {
                this.sendCodeCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(String result) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                            // Skips all view updates when the fragment has no context, so a reply
                            // that arrives after detaching changes nothing.
                            if (ModifyPasswordFragment.this.getContext() != null) {
                                // The countdown area is shown only after a
                                // code was sent.
                                ViewUtils.setViewVisibility(ModifyPasswordFragment.this.countdownLayout, View.VISIBLE);
                                if (ModifyPasswordFragment.this.resendTimer != null) {
                                    ModifyPasswordFragment.this.resendTimer.start();
                                }
                                // Shows the mobile number held by MemberAccount, not any text
                                // typed on this screen.
                                ModifyPasswordFragment.this.infoText.setText(MemberAccount.getInstance().getMobile());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                            // The countdown area is hidden when sending the
                            // code fails.
                            ViewUtils.setViewVisibility(ModifyPasswordFragment.this.countdownLayout, View.GONE);
                            // Unlike onSuccess, this path has no context check before touching the
                            // views.
                            ModifyPasswordFragment.this.showMessageText(message);
                        }
                    }
                };
            }
            if (this.submitCallback == null) {
                this.submitCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(String result) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                            // The activity is finished before the success string ag is shown.
                            ViewUtils.setText(ModifyPasswordFragment.this.infoText, MemberAccount.getInstance().getMobile());
                            if (ModifyPasswordFragment.this.getActivity() != null) {
                                ModifyPasswordFragment.this.getActivity().finish();
                            }
                            ModifyPasswordFragment.this.showMessage(R.string.ag);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                            // Only the message is shown; the inputs and the submit button keep
                            // their state so the user can retry.
                            ModifyPasswordFragment.this.showMessageText(message);
                        }
                    }
                };
            }
        }
    }

    @Override
    public View[] getTopViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("h", "()[Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View[]) fix.value;
            }
        }
        // Returns the password input, account input and resend button in that order unless the
        // hook supplies an array.
        return new View[]{this.passwordInput, this.accountInput, this.resendButton};
    }

    @Override
    public void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            super.onDestroy();
            // Cancelling after super.onDestroy stops further onTick and onFinish calls from
            // writing to resendButton once the fragment is gone.
            this.resendTimer.cancel();
        }
    }
}
