/*
 * Collects a phone number, has the presenter check it, and on success hands the number to whatever
 * PhoneSubmitCallback was given through setCallback. onViewInflated finds the views, sets the
 * title and hint, focuses the input and wires the listeners, while initPresenter builds
 * sendCodeCallback. A text watcher shows the clear button for any text and enables the next button
 * only at 11 or more characters that isValidPhone accepts. The click checks the text again before
 * calling checkPhone, and the number it stores in the phone field is the one passed on when the
 * check succeeds.
 */
package com.torravan.android.business.account.AccountManage;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;

public class PhoneNumberFragment extends AccountBaseFragment {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Null until setCallback is called, and while it is null a successful check does nothing.
     */
    PhoneSubmitCallback submitCallback;
    ImageView clearButton;
    EditText phoneInput;
    /**
     * Set on each next click and read by sendCodeCallback, so the number passed on is the one from
     * the latest click, not the current text.
     */
    String phone;
    KidFontTextView nextButton;
    AccountLoginHelper.LoginCallback sendCodeCallback;

    /**
     * Receives the number that passed both the local checks and the presenter's checkPhone.
     */
    public interface PhoneSubmitCallback {
        void onPhoneChecked(String phone);
    }

    @Override
    public int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // The hook's Integer value takes precedence; otherwise the cw layout is inflated.
        return R.layout.cw;
    }

    @Override
    public void onViewInflated(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            super.onViewInflated(view);
            this.phoneInput = (EditText) view.findViewById(R.id.mx);
            this.nextButton = (KidFontTextView) view.findViewById(R.id.nl);
            this.clearButton = (ImageView) view.findViewById(R.id.nw);
            showBackButton();
            showCloseButton();
            hideHelpIcon();
            setTitle((CharSequence) getString(R.string.ac));
            this.phoneInput.setHint(getString(R.string.ao));
            // Focus goes to the input so typing can start at once.
            this.phoneInput.requestFocus();
            TextFontUtils.applyCustomTypeface(this.phoneInput);
            initListeners();
            // Disabling here after initListeners sets the starting state, because the watcher only
            // runs when the text changes.
            setButtonEnabled(this.nextButton, false);
        }
    }

    @Override
    protected void initPresenter() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            super.initPresenter();
            initCallbacks();
        }
    }

    private void initListeners() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            if (this.nextButton != null) {
                this.nextButton.setOnClickListener(new BaseClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onViewClick(View view) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                            PhoneNumberFragment.this.phone = PhoneNumberFragment.this.phoneInput.getText().toString();
                            // Both checks must pass: any non-digit character, or a number that
                            // isValidPhone rejects, shows the jj message and sends no request.
                            if (!TextUtils.isDigitsOnly(PhoneNumberFragment.this.phone) || !PhoneNumberFragment.isValidPhone(PhoneNumberFragment.this.phone)) {
                                PhoneNumberFragment.this.showMessage(R.string.jj);
                            } else if (PhoneNumberFragment.this.presenter != null) {
                                // The second argument is always empty here; the result comes back
                                // through sendCodeCallback.
                                PhoneNumberFragment.this.presenter.checkPhone(PhoneNumberFragment.this.phone, "", PhoneNumberFragment.this.sendCodeCallback);
                            }
                        }
                    }
                });
            }
            if (this.phoneInput != null) {
                this.phoneInput.addTextChangedListener(new TextWatcher() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 != null) {
                            if (iFixer2.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}) != null) {
                                return;
                            }
                        }
                        // For example, empty text hides the clear button, and 10 characters keep
                        // the bf colour with the button disabled.
                        int length = charSequence.length();
                        if (length > 0) {
                            ViewUtils.setViewVisibility(PhoneNumberFragment.this.clearButton, View.VISIBLE);
                        } else {
                            ViewUtils.setViewVisibility(PhoneNumberFragment.this.clearButton, View.GONE);
                        }
                        // Below 11 characters isValidPhone is not called, and the early return
                        // skips the colour choice below.
                        if (length < 11) {
                            PhoneNumberFragment.this.phoneInput.setTextColor(ContextCompat.getColor(PhoneNumberFragment.this.getContext(), R.color.bf));
                            PhoneNumberFragment.this.setButtonEnabled(PhoneNumberFragment.this.nextButton, false);
                            return;
                        }
                        // At 11 or more characters the button is enabled if isValidPhone accepts
                        // the text. Otherwise the text gets colour bn and the button is disabled.
                        if (PhoneNumberFragment.isValidPhone(charSequence.toString())) {
                            PhoneNumberFragment.this.phoneInput.setTextColor(ContextCompat.getColor(PhoneNumberFragment.this.getContext(), R.color.bf));
                            PhoneNumberFragment.this.setButtonEnabled(PhoneNumberFragment.this.nextButton, true);
                        } else {
                            PhoneNumberFragment.this.phoneInput.setTextColor(ContextCompat.getColor(PhoneNumberFragment.this.getContext(), R.color.bn));
                            PhoneNumberFragment.this.setButtonEnabled(PhoneNumberFragment.this.nextButton, false);
                        }
                    }
                });
            }
            // Clearing the text triggers onTextChanged with length 0, which hides this button and
            // disables next.
            this.clearButton.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        if (PhoneNumberFragment.this.phoneInput != null) {
                            PhoneNumberFragment.this.phoneInput.getText().clear();
                        }
                    }
                }
            });
        }
    }

    private void initCallbacks() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("m", "()V", this, new Object[0]) == null) {
            // Built once. A repeated initPresenter keeps the existing callback.
            if (this.sendCodeCallback == null) {
                this.sendCodeCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(String result) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                            if (PhoneNumberFragment.this.submitCallback != null) {
                                // Forwards the stored click-time number rather than the result
                                // string from the presenter.
                                PhoneNumberFragment.this.submitCallback.onPhoneChecked(PhoneNumberFragment.this.phone);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                            // Shows the presenter's message and keeps the typed number so the user
                            // can edit it.
                            PhoneNumberFragment.this.showMessageText(message);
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
        // Returns the phone input and next button unless the hook supplies an array.
        return new View[]{this.phoneInput, this.nextButton};
    }

    /**
     * Replaces any earlier callback, and a success uses whichever callback is set when the reply
     * arrives.
     */
    public void setCallback(PhoneSubmitCallback phoneSubmitCallback) {
        this.submitCallback = phoneSubmitCallback;
    }
}
