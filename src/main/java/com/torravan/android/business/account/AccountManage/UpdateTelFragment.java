/*
 * Confirms a new mobile number with a verification code and submits the change. The number comes
 * from the host when it is an AccountManageActivity. onViewInflated keeps confirm disabled until
 * four or more characters are typed and starts a 60-second resend countdown. Resend calls
 * presenter.sendCode and confirm calls presenter.updateMobile, with both callbacks built in
 * initPresenter. A successful update stores the new mobile in MemberAccount and closes the host
 * activity.
 */
package com.torravan.android.business.account.AccountManage;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountBaseFragment;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;

public class UpdateTelFragment extends AccountBaseFragment {

    KidFontTextView resendButton;
    EditText codeInput;
    KidFontTextView confirmButton;
    KidFontTextView phoneText;
    LinearLayout codeLayout;
    KidFontTextView phoneHintText;

    /**
     * Stays null unless the host is an AccountManageActivity; it is sent to the presenter in both
     * the resend and the update calls.
     */
    String phone;
    /**
     * Re-read from the input on every confirm tap.
     */
    String code;

    AccountLoginHelper.LoginCallback sendCodeCallback;
    AccountLoginHelper.LoginCallback submitCallback;

    @Override
    public int getLayoutId() {
        return R.layout.cp;
    }

    @Override
    public void onViewInflated(View mainView) {
        super.onViewInflated(mainView);
        showBackButton();
        hideHelpIcon();
        setTitle(getString(R.string.ac));
        resendButton = (KidFontTextView) mainView.findViewById(R.id.my);
        codeInput = (EditText) mainView.findViewById(R.id.mx);
        confirmButton = (KidFontTextView) mainView.findViewById(R.id.nh);
        phoneText = (KidFontTextView) mainView.findViewById(R.id.o9);
        codeLayout = (LinearLayout) mainView.findViewById(R.id.o8);
        phoneHintText = (KidFontTextView) mainView.findViewById(R.id.o9);
        if (getActivity() instanceof AccountManageActivity) {
            phone = ((AccountManageActivity) getActivity()).getNewMobile();
            ViewUtils.setText(phoneHintText, phone);
        }
        TextFontUtils.applyCustomTypeface(this.codeInput);
        this.codeInput.requestFocus();
        // Confirm starts disabled; the TextWatcher added in bindClickListeners enables it once the
        // input holds at least four characters.
        setButtonEnabled(confirmButton, false);


        bindClickListeners();
        // Resend is locked for 60 seconds from the moment the screen opens.
        this.resendTimer.start();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        createCallbacks();
    }


    private void bindClickListeners() {
        this.resendButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                AppLog2.logParams("click_resend_code", "section", "update_tel");
                ViewUtils.setText(phoneText, phone);
                if (presenter != null) {
                    // On success, sendCodeCallback shows the code layout again and restarts the
                    // countdown.
                    presenter.sendCode(phone, "", sendCodeCallback);
                }
            }
        });
        this.confirmButton.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                AppLog2.log("click_confirm_update");
                code = codeInput.getText().toString();
                // An empty code is never submitted, even if the button was somehow clickable.
                if (presenter != null && !code.isEmpty()) {
                    presenter.updateMobile(phone, code, submitCallback);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing 123 keeps confirm disabled, 1234 enables it, and deleting back to 123
                // disables it again.
                if (editable.length() >= 4) {
                    setButtonEnabled(confirmButton, true);
                } else {
                    setButtonEnabled(confirmButton, false);
                }
            }
        });
    }


    /**
     * Ticks once a second for 60 seconds and shows the whole seconds left; integer division
     * truncates, so 45500 ms shows 45. onFinish makes resend clickable again, and onDestroy
     * cancels the timer so no tick runs after teardown.
     */
    CountDownTimer resendTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            resendButton.setFocusable(false);
            resendButton.setClickable(false);
            ViewUtils.setText(resendButton, String.format(getString(R.string.ar), "" + millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            resendButton.setFocusable(true);
            resendButton.setClickable(true);
            ViewUtils.setText(resendButton, getString(R.string.dv));
        }
    };

    /**
     * The null checks mean a repeated initPresenter keeps the existing callbacks instead of
     * replacing them.
     */
    private void createCallbacks() {

        if (this.sendCodeCallback == null ) {
            this.sendCodeCallback = new AccountLoginHelper.LoginCallback() {
                @Override
                public void onSuccess(String newMobile) {
                    ViewUtils.setViewVisibility(codeLayout, View.VISIBLE);
                    ViewUtils.setText(phoneHintText, phone);
                    resendTimer.start();
                }

                @Override
                public void onError(int error, String msg) {
                    showMessageText(msg);
                }
            };
        }

        if (this.submitCallback == null) {
            this.submitCallback = new AccountLoginHelper.LoginCallback() {
                @Override
                public void onSuccess(String newMobile) {
                    // Stores the mobile value returned to the callback rather than the local phone
                    // field. The message is still shown after finish() is requested, because
                    // finish does not end this method.
                    com.torravan.android.business.kidbase.modules.account.MemberAccount.getInstance().setMobile(newMobile);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    showMessage(R.string.ad);
                }

                @Override
                public void onError(int error, String msg) {
                    showMessageText(msg);
                }
            };
        }
    }

    @Override
    public View[] getTopViews() {
        return new View[]{this.codeInput, confirmButton, resendButton};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.resendTimer != null)
            this.resendTimer.cancel();
    }
}
