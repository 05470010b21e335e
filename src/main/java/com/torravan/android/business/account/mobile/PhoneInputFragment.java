/*
 * Runs the phone-entry step of the mobile flow: a text watcher keeps the clear button, text colour
 * and next button in step with the typed number, and a number saved in a MobileActivity host is
 * placed in the field when the view inflates. The next button checks the number and calls
 * presenter.sendCode with loginCallback, which forwards the sent number to phoneListener on
 * success or shows the error message. The number actually sent is kept in requestedPhone, so edits
 * made while a request is pending do not change what is forwarded.
 */
package com.torravan.android.business.account.mobile;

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
import com.torravan.android.business.kidbase.base.ui.SafeClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;

/**
 * This is the first step of the mobile flow. It collects a phone number, requests a code for it,
 * and hands the number to phoneListener on success.
 */
public class PhoneInputFragment extends AccountBaseFragment {
    /**
     * Same early-return hook as in the other fragments of this flow: a non-null fix result
     * replaces the method's own work, and each anonymous class shadows it with its own field.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Receives the number whose code request succeeded; nothing is forwarded while it is null.
     */
    public interface PhoneListener {
        void onPhoneSubmitted(String phone);
    }

    PhoneListener phoneListener;
    EditText phoneInput;
    KidFontTextView nextButton;
    ImageView clearButton;
    /**
     * Snapshot of the field taken on a next click; the clear button resets it to an empty string.
     */
    String phone;
    /**
     * Set just before sendCode and only when presenter exists, so it names the number of the
     * latest request sent.
     */
    String requestedPhone;
    AccountLoginHelper.LoginCallback loginCallback;

    @Override
    public int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("a", "()I", this, new Object[0]);
            if (fixerResult != null) {
                return (Integer) fixerResult.value;
            }
        }
        return R.layout.cs;
    }


    @Override
    public void onViewInflated(View v) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
            return;
        }
        super.onViewInflated(v);
        phoneInput = v.findViewById(R.id.mx);
        nextButton = v.findViewById(R.id.nl);
        clearButton = v.findViewById(R.id.nw);
        // instanceof is false for a null activity, so a missing host is covered too; without a
        // MobileActivity the saved number is not read.
        if (getActivity() instanceof MobileActivity) {
            String savedPhone = ((MobileActivity) getActivity()).getPhone();
            // bindListeners runs later, so the text watcher does not react to anything set here,
            // which is why the clear button is shown by hand for a non-empty saved number.
            updateInputState(phoneInput, nextButton, savedPhone);
            if (!TextUtils.isEmpty(savedPhone)) {
                ViewUtils.setViewVisibility(clearButton, View.VISIBLE);
            }


        }
        TextFontUtils.applyCustomTypeface(phoneInput);
        ViewUtils.setViewVisibility(backButton, View.VISIBLE);
        ViewUtils.setViewVisibility(titleText, View.VISIBLE);
        ViewUtils.setText(titleText, getString(R.string.dp));

        bindListeners();
        // Runs on every inflation, but its null check builds loginCallback only once.
        initCallbacks();
        phoneInput.requestFocus();
    }

    private void bindListeners() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            phoneInput.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int count, int after) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}) == null) {
                        int length = s.length();
                        // The clear button follows emptiness alone: any character shows it, and an
                        // empty field, such as after the clear button, hides it.
                        if (length > 0) {
                            ViewUtils.setViewVisibility(clearButton, View.VISIBLE);

                        } else {
                            ViewUtils.setViewVisibility(clearButton, View.GONE);
                        }

                        // Under 11 characters the text uses the normal colour and the button is
                        // disabled. At 11 or more a valid number enables the button, and an
                        // invalid one turns the text the bn colour and disables the button.
                        if (length < 11) {
                            phoneInput.setTextColor(ContextCompat.getColor(getContext(), R.color.bf));
                            setButtonEnabled(nextButton, false);
                        } else if (isValidPhone(s.toString())) {
                            phoneInput.setTextColor(ContextCompat.getColor(getContext(), R.color.bf));
                            setButtonEnabled(nextButton, true);

                        } else {
                            phoneInput.setTextColor(ContextCompat.getColor(getContext(), R.color.bn));
                            setButtonEnabled(nextButton, false);

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            nextButton.setOnClickListener(new SafeClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {

                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                        // The number is stored in phone and, once checked, in requestedPhone,
                        // which loginCallback forwards instead of its data argument.
                        phone = phoneInput.getText().toString();
                        // isDigitsOnly rejects any non-digit, such as a space or '+', before
                        // isValidPhone is asked; a rejected number shows R.string.jj and sends
                        // nothing.
                        if (!TextUtils.isDigitsOnly(phone) || !isValidPhone(phone)) {
                            showMessage(R.string.jj);
                            return;
                        }

                        // With no presenter the click only stores phone, and requestedPhone keeps
                        // its previous value.
                        if (presenter != null) {
                            requestedPhone = phone;
                            presenter.sendCode(phone, "", loginCallback);
                        }

                    }

                }
            });
            clearButton.setOnClickListener(new SafeClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View v) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {

                        // Clearing the text fires the watcher with length 0, which hides this
                        // button and disables the next button; phone is emptied with it.
                        if (phoneInput != null) {
                            phoneInput.getText().clear();
                            phone = "";
                        }


                    }

                }
            });


        }
    }

    //获取验证码后的监听
    private void initCallbacks() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("m", "()V", this, new Object[0]) == null) {

            if (loginCallback == null) {
                loginCallback = new AccountLoginHelper.LoginCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(String data) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{data}) == null) {

                            // With no listener set, a successful request has no effect on this
                            // screen.
                            if (phoneListener != null) {
                                phoneListener.onPhoneSubmitted(requestedPhone);
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
                            // The message is shown as given and phoneListener is not called, so
                            // the flow stays on this step and the user can retry.
                            showMessageText(message);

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
            FixerResult fixerResult = iFixer.fix("h", "()[Landroid/view/View;", this, new Object[0]);
            if (fixerResult != null) {
                return (View[]) fixerResult.value;
            }
        }
        return new View[]{phoneInput, nextButton};
    }


    /**
     * Replaces any earlier listener; null stops successful requests from being forwarded.
     */
    public void setListener(PhoneListener listener) {
        this.phoneListener = listener;
    }
}
