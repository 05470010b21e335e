/*
 * Runs the code-and-new-password step of the mobile flow: the user enters the code sent to the
 * phone plus a new password, and the login button passes both with the phone to
 * presenter.resetPassword. The phone comes from a MobileActivity host in initPresenter, which also
 * builds the callbacks that the buttons hand to the presenter. A successful reset stores the
 * returned data as the member's mobile and starts AccountHelper.login, whose accountListener
 * refreshes the account and closes the host, or on failure asks the presenter to log out through
 * resetCallback. A 60-second ResendCountdownTimer drives the resend button and is restarted after
 * each successful resend. Two text watchers enable the login button once the code reaches 4
 * characters and the password 6, and disable it when either drops below.
 */
package com.torravan.android.business.account.mobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountBaseFragment;
import com.torravan.android.business.account.AccountManager2;
import com.torravan.android.business.account.LoginResult;
import com.torravan.android.business.account.timer.ResendCountdownTimer;
import com.torravan.android.business.kidbase.base.ui.SafeClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;

import java.util.regex.Pattern;

public class PhoneCodeFragment extends AccountBaseFragment {
    /**
     * When set, most methods first pass their name, signature and arguments to fix, and a non-null
     * result makes the method return at once, with that result's value where it has one, skipping
     * the code below; each anonymous class declares its own field of the same name, which shadows
     * this one inside it.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Notified when switchButton is clicked; it is set through setListener, and clicks do nothing
     * while it is null.
     */
    public interface SwitchListener {
        void onSwitch();
    }
    SwitchListener switchListener;
    /**
     * Filled in initPresenter only when the host is a MobileActivity; otherwise it stays null and
     * is passed as is to sendCode and resetPassword.
     */
    String phone;
    /**
     * Snapshots of the two field texts taken when the login button is clicked, not live values.
     */
    String code, password;
    EditText codeInput, passwordInput;
    KidFontTextView loginButton;
    private KidFontTextView resendButton;
    private KidFontTextView switchButton;
    /**
     * Handlers passed to the presenter; the click listeners read them at click time, so
     * initCallbacks must have run before a button is pressed.
     */
    AccountLoginHelper.LoginCallback sendCodeCallback, loginCallback, resetCallback;
    AccountHelper.LoginCallback accountListener;
    /**
     * Null after onDestroy; sendCodeCallback checks for that before restarting it.
     */
    ResendCountdownTimer countDownTimer;
    @Override
    public int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("a", "()I", this, new Object[0]);
            if (fixerResult != null) {
                return (Integer) fixerResult.value;
            }
        }
        return R.layout.cr;
    }


    @Override
    public void onViewInflated(View v) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
            return;
        }
        super.onViewInflated(v);
        passwordInput = v.findViewById(R.id.o5);
        codeInput = v.findViewById(R.id.o3);
        loginButton = v.findViewById(R.id.nj);
        resendButton = v.findViewById(R.id.my);
        switchButton = v.findViewById(R.id.nk);
        TextFontUtils.applyCustomTypeface(codeInput);
        TextFontUtils.applyCustomTypeface(passwordInput);
        // backButton and titleText are not declared here and are made visible for this screen.
        ViewUtils.setViewVisibility(backButton, View.VISIBLE);
        ViewUtils.setViewVisibility(titleText, View.VISIBLE);
        ViewUtils.setText(titleText, getString(R.string.dp));
        bindListeners();
        // Both fields start empty, so the button starts disabled; from here on the text watchers
        // bound just above decide its state.
        setButtonEnabled(loginButton, false);
        // An earlier timer is cancelled before being replaced, so a view inflated again does not
        // leave two timers updating the same resend button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60 * 1000 ms in total with a 1000 ms step gives 60 one-second ticks; the countdown
        // starts here although this method sends no code, and only the resend button sends one.
        countDownTimer = new ResendCountdownTimer(60 * 1000, 1000, getContext());
        countDownTimer.setSendButton(resendButton);
        countDownTimer.start();
        codeInput.requestFocus();
    }


    @Override
    protected void initPresenter() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        super.initPresenter();
        // Builds the callbacks before the phone is read, so they exist whether or not the host is
        // a MobileActivity.
        initCallbacks();
        if (getActivity() != null && getActivity() instanceof MobileActivity) {
            phone = ((MobileActivity) getActivity()).getPhone();
        }

    }

    @Override
    public void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onDestroy();
        // Cancelling stops the timer ticking against the destroyed view's button, and clearing the
        // field keeps a late sendCodeCallback success from restarting it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Dereferences every view directly, so it must run after onViewInflated has looked them up; it
     * attaches three click listeners and two text watchers.
     */
    private void bindListeners() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            resendButton.setOnClickListener(new SafeClickListener() {
                private static volatile IFixer __fixer_ly06__;


                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        // A resend reuses sendCodeCallback, whose success restarts the countdown;
                        // while presenter is null the click is only logged.
                        AppLog2.logParams("click_resend_code", "section", "input_tel_finpsw");
                        if (presenter != null) {
                            presenter.sendCode(phone, "", sendCodeCallback);
                        }
                    }
                }


            });
            loginButton.setOnClickListener(new SafeClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        AppLog2.logParams("click_login_enter", "section", "input_tel_finpsw");
                        // The texts are read at click time and sent with phone; loginCallback
                        // receives the outcome of the reset.
                        code = codeInput.getText().toString();
                        password = passwordInput.getText().toString();
                        if (presenter != null) {
                            presenter.resetPassword(phone, code, password, loginCallback);
                        }
                    }
                }


            });
            switchButton.setOnClickListener(new SafeClickListener() {
                private static volatile IFixer __fixer_ly06__;


                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        // With no listener set, the click does nothing.
                        if (switchListener != null) {
                            switchListener.onSwitch();
                        }
                    }
                }


            });
            codeInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int count, int after) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}) == null) {
                        // Example: code "123" disables the button; "1234" with password "abc123"
                        // enables it; "1234" with a 5-character password leaves the button as the
                        // password watcher last set it, which is disabled.
                        if (s.length() < 4) {
                            setButtonEnabled(loginButton, false);
                        } else if (passwordInput != null && passwordInput.getText().length() >= 6) {
                            setButtonEnabled(loginButton, true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            passwordInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int count, int after) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}) == null) {
                        if (s.length() > 0) {
                            // 将输入的密码变为上体
                            passwordInput.setTypeface(null);
                        } else {
                            // When the field is empty again, it gets back the custom typeface
                            // applied in onViewInflated.
                            TextFontUtils.applyCustomTypeface(passwordInput);
                        }

                        // Mirror of the code watcher with the thresholds swapped: under 6 password
                        // characters disables, and 6 or more enables only if the code already has
                        // at least 4.
                        if (s.length() < 6) {
                            setButtonEnabled(loginButton, false);
                        } else if (codeInput != null && codeInput.getText().length() >= 4) {
                            setButtonEnabled(loginButton, true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }
    }




    @Override
    public void onSmsCodeReceived(String phone) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
            if (isViewCreated()&& Pattern.matches("\\d{4}",phone)){
                codeInput.setText(phone);
                passwordInput.requestFocus();

                AppLog2.logParams("input_code_auto","section","input_code_finpsw");
            }
        }
    }

    /**
     * The null checks keep sendCodeCallback and loginCallback across calls, while accountListener
     * and resetCallback are rebuilt on every call.
     */
    private void initCallbacks() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("m", "()V", this, new Object[0]) == null) {
            //发送验证码后的监听
            if (sendCodeCallback == null){
                sendCodeCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;
                    @Override
                    public void onSuccess(String phone) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
                            // A null context means the fragment is detached and a null timer means
                            // onDestroy has run; in either case the countdown is not restarted.
                            if (getContext()!=null&&countDownTimer!=null){
                                countDownTimer.start();
                            }

                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                            // The countdown is not restarted on error, so the resend button stays
                            // in whatever state the timer left it.
                            showMessageText(message);
                        }

                    }
                };

            }

            if (loginCallback == null) {
                loginCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;
                    @Override
                    public void onSuccess(String data) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{data}) == null) {
                            // data is stored as the member's mobile, and the section comes
                            // from a MobileActivity host (none from another). With no activity to log in from,
                            // the session opened by the reset is dropped by logging out and
                            // clearing cookies.
                            if(getActivity()!=null){
                                MemberAccount.getInstance().setMobile(data);
                                AccountHelper.login(getActivity(), accountListener, getActivity() instanceof MobileActivity ? ((MobileActivity) getActivity()).getSection() : null);
                            }else{
                                AccountHelper.logout();
                                AccountHelper.clearSessionCookies();
                            }

                        }

                    }

                    //login error
                    @Override
                    public void onError(int code, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                            showMessageText(message);
                            // The message is shown for every error code, but only code 1202 also
                            // logs show_code_error.
                            if (code == 1202) {
                                AppLog2.logJson("show_code_error", JsonUtils.pairToJson("section", "input_code_finpsw"));
                            }
                        }

                    }
                };

            }

            // Receives the result of the AccountHelper.login call started by loginCallback.
            accountListener = new AccountHelper.LoginCallback() {
                private static volatile IFixer __fixer_ly06__;
                @Override
                public void onSuccess() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        //登录成功
                        AppLog2.logParams("login_success", "section", "input_tel_finpsw");
                        // Both outcomes of the account refresh close the host and show
                        // R.string.ak, so a failed refresh still ends the flow as a success.
                        AccountManager2.getInstance().requestAccount(new AccountManager2.AccountCallback() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onSuccess(LoginResult data) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/account/c;)V", this, new Object[]{data}) == null) {
                                    finishHostActivity();
                                    showMessage(R.string.ak);
                                }

                            }



                            @Override
                            public void onFailure(String message) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{message}) == null) {
                                    //账号同步失败
                                    finishHostActivity();
                                    showMessage(R.string.ak);
                                }

                            }
                        });
                    }

                }

                @Override
                public void onFailure() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                        //登录失败
                        AccountManager2.getInstance().requestAccount(null);
                        if (presenter != null) {
                            presenter.logout(resetCallback);
                        }
                    }

                }
            };
            // Handles that logout: both outcomes show R.string.ai and call AccountHelper.logout;
            // success also requests the account with no callback, while an error clears session
            // cookies instead.
            resetCallback = new AccountLoginHelper.LoginCallback() {
                private static volatile IFixer __fixer_ly06__;
                @Override
                public void onSuccess(String error) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{error}) == null) {
                        showMessage(R.string.ai);
                        AccountHelper.logout();
                        AccountManager2.getInstance().requestAccount(null);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), msg}) == null) {
                        showMessage(R.string.ai);
                        AccountHelper.logout();
                        AccountHelper.clearSessionCookies();
                    }

                }
            };

        }
    }

    /**
     * Replaces any earlier listener; passing null makes the switch button do nothing.
     */
    public void setListener(SwitchListener listener) {
        this.switchListener = listener;
    }


}
