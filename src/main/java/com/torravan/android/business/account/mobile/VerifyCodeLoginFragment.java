/*
 * Runs the phone-number step of verification-code login. It wires the inflated views and enables
 * the send button only for a number of at least 11 characters that passes isValidPhone. It then
 * asks the inherited presenter to send a code with loginCallback. A successful send goes to the
 * host's CodeLoginListener through onCodeSent, while an error shows the server message as text.
 * The host also receives the number when the user switches to password login. The callback is
 * built in initPresenter, after the base setup.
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
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;
import com.torravan.android.foundation.network.support.NetworkStateManager;

public class VerifyCodeLoginFragment extends AccountBaseFragment {
    /**
     * Static hook checked first in each method. A non-null fix result replaces the method body or
     * supplies its return value.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Shared by the click handlers: refreshed from phoneInput before use and reset to an empty
     * string by the clear button.
     */
    String phone;
    KidFontTextView sendCodeButton;
    EditText phoneInput;
    ImageView clearButton;
    /**
     * Created once in initLoginCallback and reused for every send request.
     */
    AccountLoginHelper.LoginCallback loginCallback;
    CodeLoginListener codeLoginListener;
    private KidFontTextView switchToPasswordButton;
    private KidFontTextView agreementText;

    @Override
    public void onViewInflated(View view) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }
        super.onViewInflated(view);
        this.sendCodeButton = (KidFontTextView) view.findViewById(R.id.my);
        this.phoneInput = (EditText) view.findViewById(R.id.mx);
        this.switchToPasswordButton = (KidFontTextView) view.findViewById(R.id.nk);
        this.clearButton = (ImageView) view.findViewById(R.id.nw);
        this.agreementText = (KidFontTextView) view.findViewById(R.id.mr);
        com.torravan.android.common.uilibrary.display.ViewUtils.expandTouchArea(this.switchToPasswordButton, this.titleMargin);
        ViewUtils.setViewVisibility(this.agreementText, View.VISIBLE);
        // Listeners are bound before the saved number is applied, so any text updateInputState
        // puts into phoneInput runs the watcher, which sets the state of the clear and send
        // buttons.
        bindListeners();
        if (getActivity() instanceof MobileActivity) {
            String phone = ((MobileActivity) getActivity()).getPhone();
            updateInputState(this.phoneInput, this.sendCodeButton, phone);
            if (!TextUtils.isEmpty(phone)) {
                ViewUtils.setViewVisibility(this.clearButton, View.VISIBLE);
            }
        }
        this.phoneInput.requestFocus();
        TextFontUtils.applyCustomTypeface(this.phoneInput);
        applyStrikethrough();
    }

    @Override
    protected void initPresenter() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        super.initPresenter();
        initLoginCallback();
    }

    @Override // com.torravan.android.business.account.AccountBaseFragment
    public View[] getTopViews() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("h", "()[Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View[]) fix.value;
            }
        }
        return new View[]{this.phoneInput, this.clearButton, this.sendCodeButton};
    }

    private void bindListeners() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("l", "()V", this, new Object[0]) == null) {
            this.sendCodeButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // A failure reading the input is swallowed, and the phone value stored
                        // earlier is used instead.
                        try {
                            VerifyCodeLoginFragment.this.phone = VerifyCodeLoginFragment.this.phoneInput.getText().toString();
                        } catch (Exception ignored) {
                        }
                        if (VerifyCodeLoginFragment.this.presenter != null) {
                            // The number must be all digits and pass isValidPhone. Otherwise
                            // message jj is shown and no code is requested.
                            if (!TextUtils.isDigitsOnly(VerifyCodeLoginFragment.this.phone) || !isValidPhone(VerifyCodeLoginFragment.this.phone)) {
                                VerifyCodeLoginFragment.this.showMessage(R.string.jj);
                                return;
                            }
                            // Being offline only plays a sound. The send request still goes out,
                            // and the click is logged after it.
                            if (!NetworkStateManager.isConnected()) {
                                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                            }
                            // The outcome of the request arrives on loginCallback.
                            VerifyCodeLoginFragment.this.presenter.sendCode(VerifyCodeLoginFragment.this.phone, "", VerifyCodeLoginFragment.this.loginCallback);
                            AppLog2.log("click_send_code");
                        }
                    }
                }
            });
            this.phoneInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}) == null) {
                        // cnt is the full text length after the edit. For example, typing the
                        // eleventh digit moves cnt from 10 to 11, and the number gets its first
                        // isValidPhone check.
                        int cnt = s.length();
                        if (cnt > 0) {
                            ViewUtils.setViewVisibility(VerifyCodeLoginFragment.this.clearButton, View.VISIBLE);
                        } else {
                            ViewUtils.setViewVisibility(VerifyCodeLoginFragment.this.clearButton, View.GONE);
                        }
                        // Under 11 characters the send button is always disabled. At 11 or more,
                        // an invalid number changes the text colour and disables the button, and a
                        // valid one restores the colour and enables the button.
                        if (cnt < 11) {
                            VerifyCodeLoginFragment.this.phoneInput.setTextColor(ContextCompat.getColor(VerifyCodeLoginFragment.this.getContext(), R.color.bf));
                            VerifyCodeLoginFragment.this.setButtonEnabled(VerifyCodeLoginFragment.this.sendCodeButton, false);
                        } else if (!isValidPhone(s.toString())) {
                            VerifyCodeLoginFragment.this.phoneInput.setTextColor(ContextCompat.getColor(VerifyCodeLoginFragment.this.getContext(), R.color.bn));
                            VerifyCodeLoginFragment.this.setButtonEnabled(VerifyCodeLoginFragment.this.sendCodeButton, false);
                        } else {
                            VerifyCodeLoginFragment.this.phoneInput.setTextColor(ContextCompat.getColor(VerifyCodeLoginFragment.this.getContext(), R.color.bf));
                            VerifyCodeLoginFragment.this.setButtonEnabled(VerifyCodeLoginFragment.this.sendCodeButton, true);
                        }
                    }
                }

                public void afterTextChanged(Editable s) {
                }
            });
            this.switchToPasswordButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View view) {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                        return;
                    }
                    // Without a listener, the click does nothing, not even the log event.
                    if (VerifyCodeLoginFragment.this.codeLoginListener != null) {
                        AppLog2.log("click_login_psw");
                        if (VerifyCodeLoginFragment.this.phoneInput != null) {
                            VerifyCodeLoginFragment.this.phone = VerifyCodeLoginFragment.this.phoneInput.getText().toString();
                        }
                        VerifyCodeLoginFragment.this.codeLoginListener.onSwitchToPasswordLogin(VerifyCodeLoginFragment.this.phone);
                    }
                }
            });
            this.clearButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        if (VerifyCodeLoginFragment.this.phoneInput != null) {
                            // Emptying the field runs the watcher with length 0, which hides this
                            // button and disables the send button.
                            VerifyCodeLoginFragment.this.phoneInput.getText().clear();
                            VerifyCodeLoginFragment.this.phone = "";
                        }
                    }
                }
            });
        }
    }

    private void initLoginCallback() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("m", "()V", this, new Object[0]) == null) {
            // Kept if already set, so repeated initPresenter calls reuse the same callback.
            if (this.loginCallback == null) {
                this.loginCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.torravan.android.common.commonAccount.callback.AccountLoginHelper.LoginCallback
                    public void onSuccess(String redirctUrl) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{redirctUrl}) == null) {
                            // The success string is passed on unchanged to the host through
                            // onCodeSent. Nothing happens when no listener is set.
                            if (VerifyCodeLoginFragment.this.codeLoginListener != null) {
                                VerifyCodeLoginFragment.this.codeLoginListener.onCodeSent(redirctUrl);
                            }
                        }
                    }

                    @Override // com.torravan.android.common.commonAccount.callback.AccountLoginHelper.LoginCallback
                    public void onError(int statusCode, String statusMessage) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(statusCode), statusMessage}) == null) {
                            // Shows the server's message text exactly as given, instead of a
                            // dialog like the password screen uses.
                            VerifyCodeLoginFragment.this.showMessageText(statusMessage);
                        }
                    }
                };
            }
        }
    }

    private void applyStrikethrough() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("r", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.agreementText != null) {
            SpannableString ss = new SpannableString(getString(R.string.aj));
            // Same span rule as the password screen: from index 10 up to, but excluding, the last
            // character, with flag 17 being Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The string needs at
            // least 11 characters.
            ss.setSpan(new StrikethroughSpan(), 10, ss.length() - 1, 17);
            this.agreementText.setText(ss);
        }
    }

    public void setListener(CodeLoginListener listener) {
        this.codeLoginListener = listener;
    }

    /**
     * Implemented by the host. onSwitchToPasswordLogin gets the current or last stored number, and
     * onCodeSent gets the string from a successful send.
     */
    public interface CodeLoginListener {
        void onSwitchToPasswordLogin(String phone);

        void onCodeSent(String result);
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
        return R.layout.cu;
    }
}
