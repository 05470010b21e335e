/*
 * Runs a phone-and-password login screen: it finds the input views when the layout is inflated,
 * wires the click and text listeners, and hands a checked number and password to the inherited
 * presenter with passwordLoginCallback. A successful password login then runs AccountHelper.login
 * with loginResultCallback, which refreshes the account through AccountManager2 and finishes the
 * host activity. If that step fails, the presenter logs out through accountCallback. The callbacks
 * are built in initPresenter and read from their fields at call time. Moving to code login or
 * password recovery is handed to the PasswordLoginListener set by the host.
 */
package com.torravan.android.business.account.mobile;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountBaseFragment;
import com.torravan.android.business.account.AccountManager2;
import com.torravan.android.business.account.LoginResult;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;
import com.torravan.android.foundation.network.support.NetworkStateManager;

public class PasswordLoginFragment extends AccountBaseFragment {
    /**
     * Static hook checked at the start of every method below. When it is set and its fix call
     * returns non-null, the method's own body is skipped, and methods that return a value return
     * the hook's value instead. Each anonymous class declares its own field of this kind.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Last number read from phoneInput. The click handlers refresh it before use, the clear button
     * resets it to an empty string, and it is the value the listener receives.
     */
    String phone;
    /**
     * Set only by the login click, just before it is sent to the presenter.
     */
    String password;
    EditText phoneInput;
    EditText codeInput;
    KidFontTextView loginButton;
    ImageView clearButton;
    /**
     * Created once in initCallbacks, which keeps it if it is already set, and passed to
     * presenter.loginWithPassword.
     */
    AccountLoginHelper.LoginCallback passwordLoginCallback;
    AccountLoginHelper.LoginCallback accountCallback;
    /**
     * Replaced on each initCallbacks call; passwordLoginCallback reads it from this field when the
     * login succeeds.
     */
    AccountHelper.LoginCallback loginResultCallback;
    /**
     * May be null, and every use is guarded, so the navigation clicks do nothing until setListener
     * runs.
     */
    PasswordLoginListener passwordLoginListener;
    private KidFontTextView noPasswordLoginText;
    private KidFontTextView forgotPasswordText;
    private KidFontTextView agreementText;

    @Override
    protected void initPresenter() {
        // The callbacks are created here, after the base setup. The login click passes
        // passwordLoginCallback as it stands when the click happens.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
            super.initPresenter();
            initCallbacks();
        }
    }

    @Override
    public void onViewInflated(View rootView) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{rootView}) == null) {
            super.onViewInflated(rootView);
            this.phoneInput = (EditText) rootView.findViewById(R.id.o1);
            this.codeInput = (EditText) rootView.findViewById(R.id.o2);
            this.loginButton = (KidFontTextView) rootView.findViewById(R.id.nk);
            this.noPasswordLoginText = (KidFontTextView) rootView.findViewById(R.id.nx);
            this.forgotPasswordText = (KidFontTextView) rootView.findViewById(R.id.ny);
            this.clearButton = (ImageView) rootView.findViewById(R.id.nw);
            this.agreementText = (KidFontTextView) rootView.findViewById(R.id.mr);
            TextFontUtils.applyCustomTypeface(this.phoneInput);
            ViewUtils.setViewVisibility(this.backButton, View.GONE);
            ViewUtils.setViewVisibility(this.titleText, View.GONE);
            ViewUtils.setViewVisibility(this.agreementText, View.VISIBLE);
            if (getActivity() instanceof MobileActivity) {
                String savedPhone = ((MobileActivity) getActivity()).getPhone();
                // Passes null for the button, unlike the code screen. Any text change
                // updateInputState makes happens before bindListeners attaches the watchers, so
                // the clear button and the login button are set by hand here and below.
                updateInputState(this.phoneInput, null, savedPhone);
                if (!TextUtils.isEmpty(savedPhone)) {
                    ViewUtils.setViewVisibility(this.clearButton, View.VISIBLE);
                }
            }
            bindListeners();
            // Starts disabled. Within this class only the two text watchers enable it, and only
            // when both fields pass their checks.
            setButtonEnabled(this.loginButton, false);
            TextFontUtils.applyCustomTypeface(this.phoneInput);
            TextFontUtils.applyCustomTypeface(this.codeInput);
            this.phoneInput.requestFocus();
            applyStrikethrough();
        }
    }

    @Override // com.torravan.android.business.account.AccountBaseFragment
    public View[] getTopViews() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("h", "()[Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View[]) fix.value;
            }
        }
        // Default views handed to the base class: both inputs, the clear button and the login
        // button.
        return new View[]{this.phoneInput, this.codeInput, this.clearButton, this.loginButton};
    }

    private void bindListeners() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("l", "()V", this, new Object[0]) == null) {
            this.noPasswordLoginText.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View v) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        AppLog2.log("click_login_nopsw");
                        // With no input, the phone value stored earlier is passed on unchanged,
                        // and it may still be null.
                        if (PasswordLoginFragment.this.phoneInput != null) {
                            PasswordLoginFragment.this.phone = PasswordLoginFragment.this.phoneInput.getText().toString();
                        }
                        if (PasswordLoginFragment.this.passwordLoginListener != null) {
                            PasswordLoginFragment.this.passwordLoginListener.onSwitchToCodeLogin(PasswordLoginFragment.this.phone);
                        }
                    }
                }
            });
            this.forgotPasswordText.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View v) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        AppLog2.log("click_login_findpsw");
                        // Unlike the code-login click, the number is read only when a listener is
                        // there to receive it.
                        if (PasswordLoginFragment.this.passwordLoginListener != null) {
                            if (PasswordLoginFragment.this.phoneInput != null) {
                                PasswordLoginFragment.this.phone = PasswordLoginFragment.this.phoneInput.getText().toString();
                            }
                            PasswordLoginFragment.this.passwordLoginListener.onForgotPassword(PasswordLoginFragment.this.phone);
                        }
                    }
                }
            });
            com.torravan.android.common.uilibrary.display.ViewUtils.setClickListenerWrapper(this.loginButton, new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View view) {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                        return;
                    }
                    AppLog2.logParams("click_login_enter", "section", "input_tel_psw");
                    // With no presenter, the click is logged and nothing else happens.
                    if (PasswordLoginFragment.this.presenter != null) {
                        PasswordLoginFragment.this.phone = PasswordLoginFragment.this.phoneInput.getText().toString();
                        PasswordLoginFragment.this.password = PasswordLoginFragment.this.codeInput.getText().toString();
                        // Both checks run on the full text. A number with any non-digit, such as
                        // "123 456" with its space, or one that isValidPhone rejects, shows
                        // message jj and stops before any request. The password length is checked
                        // only by the text watchers, not here.
                        if (!TextUtils.isDigitsOnly(PasswordLoginFragment.this.phone) || !isValidPhone(PasswordLoginFragment.this.phone)) {
                            PasswordLoginFragment.this.showMessage(R.string.jj);
                            return;
                        }
                        // Being offline only plays a sound; the login request is still sent below.
                        if (!NetworkStateManager.isConnected()) {
                            KidSoundPlayer.getInstance().playSound("ggl_nonet");
                        }
                        PasswordLoginFragment.this.presenter.loginWithPassword(PasswordLoginFragment.this.phone, PasswordLoginFragment.this.password, PasswordLoginFragment.this.passwordLoginCallback);
                    }
                }
            });
            this.phoneInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}) == null) {
                        // The clear button shows while the field has any text and hides when it is
                        // empty, for example right after the clear button itself empties the
                        // field.
                        int cnt = s.length();
                        if (cnt > 0) {
                            ViewUtils.setViewVisibility(PasswordLoginFragment.this.clearButton, View.VISIBLE);
                        } else {
                            ViewUtils.setViewVisibility(PasswordLoginFragment.this.clearButton, View.GONE);
                        }
                        // The button is enabled only when the number has at least 11 characters,
                        // passes isValidPhone, and the password has at least 6 characters. Each
                        // watcher checks the other field, so whichever field is edited last
                        // enables the button. An invalid number of 11 or more characters
                        // recolours the text and disables the button.
                        if (cnt < 11) {
                            PasswordLoginFragment.this.phoneInput.setTextColor(ContextCompat.getColor(PasswordLoginFragment.this.getContext(), R.color.bf));
                            PasswordLoginFragment.this.setButtonEnabled(PasswordLoginFragment.this.loginButton, false);
                        } else if (!isValidPhone(s.toString())) {
                            PasswordLoginFragment.this.phoneInput.setTextColor(ContextCompat.getColor(PasswordLoginFragment.this.getContext(), R.color.bn));
                            PasswordLoginFragment.this.setButtonEnabled(PasswordLoginFragment.this.loginButton, false);
                        } else {
                            PasswordLoginFragment.this.phoneInput.setTextColor(ContextCompat.getColor(PasswordLoginFragment.this.getContext(), R.color.bf));
                            // With a valid number but a password under 6 characters, the button is
                            // left as it is. That state is already disabled, because the password
                            // watcher disabled it or it was never enabled.
                            if (PasswordLoginFragment.this.codeInput != null && PasswordLoginFragment.this.codeInput.getText().length() >= 6) {
                                PasswordLoginFragment.this.setButtonEnabled(PasswordLoginFragment.this.loginButton, true);
                            }
                        }
                    }
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable s) {
                }
            });
            this.codeInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                @Override // android.text.TextWatcher
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override // android.text.TextWatcher
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}) == null) {
                        // Typed text uses the default typeface, and only the empty field gets the
                        // custom one. This matches the state onViewInflated sets.
                        if (s.length() > 0) {
                            PasswordLoginFragment.this.codeInput.setTypeface(null);
                        } else {
                            TextFontUtils.applyCustomTypeface(PasswordLoginFragment.this.codeInput);
                        }
                        if (s.length() < 6) {
                            PasswordLoginFragment.this.setButtonEnabled(PasswordLoginFragment.this.loginButton, false);
                        } else if (PasswordLoginFragment.this.phoneInput != null && PasswordLoginFragment.this.phoneInput.getText().length() >= 11 && isValidPhone(PasswordLoginFragment.this.phoneInput.getText().toString())) {
                            PasswordLoginFragment.this.setButtonEnabled(PasswordLoginFragment.this.loginButton, true);
                        }
                    }
                }

                @Override // android.text.TextWatcher
                public void afterTextChanged(Editable s) {
                }
            });
            this.clearButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View v) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        if (PasswordLoginFragment.this.phoneInput != null) {
                            // Clearing the text fires the phone watcher with length 0, which hides
                            // this button and disables the login button. phone is reset so later
                            // clicks don't reuse the old number.
                            PasswordLoginFragment.this.phoneInput.getText().clear();
                            PasswordLoginFragment.this.phone = "";
                        }
                    }
                }
            });
        }
    }

    private void initCallbacks() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("m", "()V", this, new Object[0]) == null) {
            // Only the password callback is kept once made. The two callbacks below are replaced
            // on every call, and the first reads them from their fields when it runs.
            if (this.passwordLoginCallback == null) {
                this.passwordLoginCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.torravan.android.common.commonAccount.callback.AccountLoginHelper.LoginCallback
                    public void onSuccess(String redirectUrl) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{redirectUrl}) == null) {
                            // When the fragment is attached, the returned string is stored with
                            // setMobile and the app-level login runs with loginResultCallback.
                            // When it is detached, the session is dropped instead by logging out
                            // and clearing session cookies.
                            if (PasswordLoginFragment.this.getActivity() != null) {
                                MemberAccount.getInstance().setMobile(redirectUrl);
                                // The section comes from a MobileActivity host; another host gives none.
                                AccountHelper.login(PasswordLoginFragment.this.getActivity(), PasswordLoginFragment.this.loginResultCallback, PasswordLoginFragment.this.getActivity() instanceof MobileActivity ? ((MobileActivity) PasswordLoginFragment.this.getActivity()).getSection() : null);
                                return;
                            }
                            AccountHelper.logout();
                            AccountHelper.clearSessionCookies();
                        }
                    }

                    @Override // com.torravan.android.common.commonAccount.callback.AccountLoginHelper.LoginCallback
                    public void onError(int statusCode, String statusMessage) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(statusCode), statusMessage}) == null) {
                            // 1033: confirming the dialog leads on to password recovery
                            if (statusCode == 1033) {
                                // With no activity, this error is ignored.
                                if (PasswordLoginFragment.this.getActivity() != null) {
                                    KidCommonDialog dialog = new KidCommonDialog(PasswordLoginFragment.this.getActivity());
                                    dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                                        private static volatile IFixer __fixer_ly06__;

                                        @Override // com.torravan.android.business.kidbase.base.ui.KidCommonDialog.ConfirmListener
                                        public void onConfirm() {
                                            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                                // The number is read again when the user confirms,
                                                // so recovery gets what the field holds at that
                                                // moment.
                                                if (PasswordLoginFragment.this.passwordLoginListener != null) {
                                                    if (PasswordLoginFragment.this.phoneInput != null) {
                                                        PasswordLoginFragment.this.phone = PasswordLoginFragment.this.phoneInput.getText().toString();
                                                    }
                                                    PasswordLoginFragment.this.passwordLoginListener.onForgotPassword(PasswordLoginFragment.this.phone);
                                                }
                                            }
                                        }
                                    });
                                    dialog.show();
                                    // The server message becomes the dialog title, set after show.
                                    dialog.setTitle((CharSequence) statusMessage);
                                    return;
                                }
                                return;
                            } else if (PasswordLoginFragment.this.getActivity() != null) {
                                KidCommonDialog errorDialog = new KidCommonDialog(PasswordLoginFragment.this.getActivity());
                                errorDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override // com.torravan.android.business.kidbase.base.ui.KidCommonDialog.ConfirmListener
                                    public void onConfirm() {
                                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                                            if (errorDialog != null) {
                                                errorDialog.dismiss();
                                            }
                                        }
                                    }
                                });
                                errorDialog.show();
                                errorDialog.setTitle((CharSequence) statusMessage);
                                errorDialog.cancelAnimations();
                            }
                        }
                    }
                };
            }
            this.loginResultCallback = new AccountHelper.LoginCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.modules.account2.AccountHelper.LoginCallback
                public void onSuccess() {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                        AppLog2.logParams("login_success", "section", "input_tel_psw");
                        // Both outcomes of the account refresh finish the host and show message
                        // ak, so the login counts as done even if the refresh fails.
                        AccountManager2.getInstance().requestAccount(new AccountManager2.AccountCallback() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override // com.torravan.android.business.account.AccountManager2.AccountCallback
                            public void onSuccess(LoginResult authResult) {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/account/c;)V", this, new Object[]{authResult}) == null) {
                                    PasswordLoginFragment.this.finishHostActivity();
                                    PasswordLoginFragment.this.showMessage(R.string.ak);
                                }
                            }

                            @Override // com.torravan.android.business.account.AccountManager2.AccountCallback
                            public void onFailure(String errorMessage) {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{errorMessage}) == null) {
                                    PasswordLoginFragment.this.finishHostActivity();
                                    PasswordLoginFragment.this.showMessage(R.string.ak);
                                }
                            }
                        });
                    }
                }

                @Override // com.torravan.android.business.kidbase.modules.account2.AccountHelper.LoginCallback
                public void onFailure() {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
                        // When the app-level login fails, the account is refreshed with no
                        // callback and the presenter logs out, reporting through accountCallback.
                        AccountManager2.getInstance().requestAccount(null);
                        if (PasswordLoginFragment.this.presenter != null) {
                            PasswordLoginFragment.this.presenter.logout(PasswordLoginFragment.this.accountCallback);
                        }
                    }
                }
            };
            this.accountCallback = new AccountLoginHelper.LoginCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.common.commonAccount.callback.AccountLoginHelper.LoginCallback
                public void onSuccess(String result) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                        // Both results of that logout show message ai and log out locally. Success
                        // also refreshes the account, while an error clears session cookies
                        // instead.
                        PasswordLoginFragment.this.showMessage(R.string.ai);
                        AccountHelper.logout();
                        AccountManager2.getInstance().requestAccount(null);
                    }
                }

                @Override // com.torravan.android.common.commonAccount.callback.AccountLoginHelper.LoginCallback
                public void onError(int statusCode, String statusMessage) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(statusCode), statusMessage}) == null) {
                        PasswordLoginFragment.this.showMessage(R.string.ai);
                        AccountHelper.logout();
                        AccountHelper.clearSessionCookies();
                    }
                }
            };
        }
    }

    public void setListener(PasswordLoginListener listener) {
        this.passwordLoginListener = listener;
    }

    /**
     * Implemented by the host. Each method receives the number read from phoneInput or the last
     * stored value. onForgotPassword is reached from the forgot-password text and also from
     * confirming the 1033 error dialog.
     */
    public interface PasswordLoginListener {
        void onSwitchToCodeLogin(String phone);

        void onForgotPassword(String phone);
    }

    private void applyStrikethrough() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("r", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.agreementText != null) {
            SpannableString ss = new SpannableString(getString(R.string.aj));
            // Strikes through from index 10 up to, but not including, the last character; 17 is
            // Spanned.SPAN_INCLUSIVE_EXCLUSIVE. For a 20-character string, characters 10 to 18 are
            // struck and the first ten and the last one are not. The string needs at least 11
            // characters, or the end falls before the start and setSpan throws.
            ss.setSpan(new StrikethroughSpan(), 10, ss.length() - 1, 17);
            this.agreementText.setText(ss);
        }
    }

    @Override // com.torravan.android.business.account.AccountBaseFragment
    public int getLayoutId() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Layout used unless the hook supplies another id.
        return R.layout.cx;
    }
}
