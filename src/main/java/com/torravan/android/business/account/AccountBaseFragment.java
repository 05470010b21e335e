/*
 * Abstract base for account fragments: it wires the shared title bar (close, back, title, help
 * icon), owns one AccountLoginHelper whose callback handler is a CaptchaPresenter, and offers
 * helpers for toasts, button enabling and phone-number checks. onCreateView creates the presenter
 * before the base class builds the view. onViewInflated then finds the title-bar views, picks an
 * analytics page tag from the concrete subclass and attaches the click handlers. The show/hide
 * helpers read view fields assigned there, so they depend on inflation having happened first.
 * Every method first defers to the static IFixer hook and skips its body when that returns a
 * result.
 */
package com.torravan.android.business.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.account.captcha.CaptchaPresenter;
import com.torravan.android.business.account.mobile.CaptchaFragment;
import com.torravan.android.business.account.mobile.PasswordLoginFragment;
import com.torravan.android.business.account.mobile.PhoneCodeFragment;
import com.torravan.android.business.account.mobile.PhoneInputFragment;
import com.torravan.android.business.account.mobile.VerifyCodeLoginFragment;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;

public abstract class AccountBaseFragment extends BaseFragment {
    /**
     * Touch-area expansion for the close and back buttons: 10dp converted to pixels in the static
     * initializer.
     */
    protected static final int titleMargin;
    private static volatile IFixer __fixer_ly06__;
    protected ImageView backButton;
    protected ImageView closeButton;
    protected ImageView helpIcon;
    protected AccountLoginHelper presenter;
    /**
     * Section name sent with the close-click event; it stays null when the fragment is none of the
     * five subclasses checked in onViewInflated.
     */
    String pageTag;
    /**
     * CaptchaPresenter registered as the presenter's callback handler; its view is used as the
     * toast anchor once it is set.
     */
    private CaptchaPresenter listener;
    protected KidFontTextView titleText;

    @Override
    public int getLayoutId() {
        FixerResult fix;
        // Returns 0 when the hook gives no result.
        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()I", this, new Object[0])) == null)) ? ((Integer) fix.value).intValue() : 0;
    }

    protected void initPresenter() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
            // The null check means repeated onCreateView calls, such as when the view is destroyed
            // and recreated, keep the same presenter and listener.
            if (this.presenter == null) {
                this.presenter = new AccountLoginHelper(BaseApplication.getInstance());
                this.listener = new CaptchaPresenter(getActivity());
                this.presenter.setCallbackHandler(this.listener);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FixerResult fix;
        if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", this, new Object[]{layoutInflater, viewGroup, bundle})) == null)) {
            return (View) fix.value;
        }
        // Runs before super.onCreateView, so the presenter and listener exist before the view is
        // built.
        initPresenter();
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewInflated(View view) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            this.closeButton = (ImageView) view.findViewById(R.id.mp);
            this.backButton = (ImageView) view.findViewById(R.id.f);
            this.titleText = (KidFontTextView) view.findViewById(R.id.ae);
            this.helpIcon = (ImageView) view.findViewById(R.id.mq);
            // The subclasses are checked in order and the first match sets the tag; for example a
            // PasswordLoginFragment logs section input_tel_psw.
            if (this instanceof PasswordLoginFragment) {
                this.pageTag = "input_tel_psw";
            } else if (this instanceof VerifyCodeLoginFragment) {
                this.pageTag = "input_tel_nopsw";
            } else if (this instanceof CaptchaFragment) {
                this.pageTag = "input_code_nopsw";
            } else if (this instanceof PhoneInputFragment) {
                this.pageTag = "input_tel_finpsw";
            } else if (this instanceof PhoneCodeFragment) {
                this.pageTag = "input_code_finpsw";
            }
            UIUtils.expandTouchArea(this.closeButton, titleMargin);
            UIUtils.expandTouchArea(this.backButton, titleMargin);
            this.closeButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Logs the close click with the current pageTag, then finishes the host
                        // activity only if the fragment is still attached.
                        AppLog2.logParams("click_login_close", "section", AccountBaseFragment.this.pageTag);
                        if (AccountBaseFragment.this.getActivity() != null) {
                            AccountBaseFragment.this.getActivity().finish();
                        }
                    }
                }
            });
            this.backButton.setOnClickListener(new BaseClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Back is routed through the host activity's onBackPressed, guarded
                        // against a detached fragment.
                        if (AccountBaseFragment.this.getActivity() != null) {
                            AccountBaseFragment.this.getActivity().onBackPressed();
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty hook: the base ignores SMS codes, so any handling has to come from an override.
     */
    public void onSmsCodeReceived(String smsCode) {
    }

    public void setTitle(CharSequence charSequence) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/CharSequence;)V", this, new Object[]{charSequence}) == null) {
            // Makes the title visible every time it is set.
            ViewUtils.setViewVisibility(this.titleText, View.VISIBLE);
            ViewUtils.setText(this.titleText, charSequence);
        }
    }

    protected void showBackButton() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d_", "()V", this, new Object[0]) == null) {
            ViewUtils.setViewVisibility(this.backButton, View.VISIBLE);
        }
    }

    protected void hideBackButton() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            // The button is hidden but keeps its space in the layout.
            ViewUtils.setViewVisibility(this.backButton, View.INVISIBLE);
        }
    }

    protected void showCloseButton() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            ViewUtils.setViewVisibility(this.closeButton, View.VISIBLE);
        }
    }

    protected void hideHelpIcon() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "()V", this, new Object[0]) == null) {
            ViewUtils.setViewVisibility(this.helpIcon, View.INVISIBLE);
        }
    }

    protected void showMessage(int messageRes) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(I)V", this, new Object[]{Integer.valueOf(messageRes)}) == null) {
            // The toast is anchored to the CaptchaPresenter's view; before initPresenter has run
            // the anchor passed is null.
            ToastUtils.showResourceWithView(getContext(), messageRes, this.listener != null ? this.listener.getView() : null);
        }
    }

    protected void showMessageText(String message) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Ljava/lang/String;)V", this, new Object[]{message}) == null) {
            ToastUtils.showTextWithView(getContext(), message, ToastUtils.defaultDuration, this.listener != null ? this.listener.getView() : null);
        }
    }

    protected void setButtonEnabled(TextView textView, boolean enabled) {
        Context context;
        int colorRes = R.color.cy;
        // A null textView makes the call a no-op; colorRes starts as the disabled colour cy and is
        // switched to e7 only when enabled.
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/widget/TextView;Z)V", this, new Object[]{textView, Boolean.valueOf(enabled)}) == null) && textView != null) {
            // Disabled means half alpha and not clickable, so taps are ignored as well as shown
            // faded.
            textView.setAlpha(enabled ? 1.0f : 0.5f);
            textView.setClickable(enabled);
            if (enabled) {
                context = getContext();
                colorRes = R.color.e7;
            } else {
                context = getContext();
            }
            textView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /**
     * Colour rule: the text is bf when the number is valid or its length is not 11, and bn only
     * for an 11-character number that fails isValidPhone; the button is enabled only when the
     * number is valid.
     */
    protected void updateInputState(EditText editText, TextView textView, String phone) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/widget/EditText;Landroid/widget/TextView;Ljava/lang/String;)V", this, new Object[]{editText, textView, phone}) == null) {
            // phone is written into editText first, so the field shows it whatever the check
            // decides.
            ViewUtils.setText(editText, phone);
            if (isValidPhone(phone)) {
                setButtonEnabled(textView, true);
                editText.setTextColor(ContextCompat.getColor(getContext(), R.color.bf));
                return;
            }
            // Examples: "12345678901" is valid (bf, enabled); "11111111111" and "23456789012" are
            // 11 long but invalid (bn, disabled); "1234" is short (bf, disabled).
            if (phone == null || phone.length() != 11) {
                editText.setTextColor(ContextCompat.getColor(getContext(), R.color.bf));
            } else {
                editText.setTextColor(ContextCompat.getColor(getContext(), R.color.bn));
            }
            setButtonEnabled(textView, false);
        }
    }

    // Valid: 11 characters, starting with '1', and not all the same character
    protected static boolean isValidPhone(String phone) {
        FixerResult fix;
        // The method is static, so the hook receives null as the instance.
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{phone})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // The loop compares every character with the first, and the first mismatch returns true:
        // for "12345678901" index 1 differs, while "11111111111" finishes the loop and falls
        // through to false. Digits are not checked, so "1abcdefghij" also passes.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            if (phone.charAt(0) != '1') {
                return false;
            }
            int length = phone.length();
            for (int i = 0; i < length; i++) {
                if (phone.charAt(i) != phone.charAt(0)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void finishHostActivity() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("g", "()V", this, new Object[0]) == null) {
            // The null check stops a detached fragment from throwing NullPointerException here.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    static {
        // Computed once when the class loads and shared by every instance.
        titleMargin = UIUtils.dpToPx(10.0F);
    }
}
