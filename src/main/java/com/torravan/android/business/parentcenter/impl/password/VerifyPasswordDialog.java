/*
 * A dialog that asks for the answer to the stored security question and, on a match, dismisses
 * itself and opens ParentChangePasswordActivity. The constructor builds the click listener, the
 * question titles and the text watcher. setFullscreen binds the views, and onCreate shows the
 * stored question and attaches the watcher, which dismiss removes again. Failed attempts are
 * counted down in parentAvailableRetryTimes and time-stamped in parentQuestionErrorTimestamp, so
 * the limit persists across dialog instances. Each checked attempt, and each attempt blocked for
 * the day, is logged through reportResult.
 */
package com.torravan.android.business.parentcenter.impl.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.parentcenter.impl.control.RestrictTimeManager;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyPasswordDialog extends AbsAnimationDialog {
    private static volatile IFixer __fixer_ly06__;
    private String[] questionTitles;
    EditText passwordInput;
    TextView errorHint;
    View confirmButton;
    /**
     * The text of the most recent rejected attempt. The watcher leaves the error color in place
     * while the field holds exactly this text.
     */
    String lastWrongInput;
    private TextWatcher passwordWatcher;
    private BaseClickListener clickListener;
    /**
     * The activity given to the constructor, used as the Intent's context when opening the
     * change-password screen.
     */
    Activity hostActivity;

    @Override
    protected View getContentView() {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[0];
            FixerResult result = fixer.fix("b", "()Landroid/view/View;", this, args);
            if (result != null) {
                return (View) result.value;
            }
        }

        return this.findView(R.id.sm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            int questionIndex = (Integer) AppSettings.getInstance().kidParentQuestionIndex.getValue();
            // -1 means no question is stored, and the view then keeps whatever text the layout
            // gives it.
            if (questionIndex > -1) {
                ViewUtils.setText((TextView) this.findView(R.id.gj), this.questionTitles[questionIndex]);
            }

            // passwordInput must already be bound by setFullscreen when super.onCreate returns, or
            // this call has nothing to attach to.
            this.passwordInput.addTextChangedListener(this.passwordWatcher);
            this.setupTouchHelper();
        }
    }

    @Override
    public View[] getTouchExemptViews() {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[0];
            FixerResult result = fixer.fix("j", "()[Landroid/view/View;", this, args);
            if (result != null) {
                return (View[]) result.value;
            }
        }

        return new View[]{this.passwordInput};
    }

    @Override
    protected void setFullscreen() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            super.setFullscreen();
            this.passwordInput = (EditText) this.findView(R.id.gl);
            this.errorHint = (TextView) this.findView(R.id.tw);
            this.bindClick(R.id.sy, this.clickListener);
            this.confirmButton = this.findView(R.id.tx);
            this.bindClick(this.confirmButton, this.clickListener);
        }
    }

    @Override
    public void dismiss() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("dismiss", "()V", this, new Object[0]) == null) {
            // Removed before super.dismiss, matching the listener added in onCreate.
            this.passwordInput.removeTextChangedListener(this.passwordWatcher);
            super.dismiss();
        }
    }

    @Override
    protected int hasDecorView() {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[0];
            FixerResult result = fixer.fix("a", "()I", this, args);
            if (result != null) {
                return (Integer) result.value;
            }
        }

        return R.layout.em;
    }

    public VerifyPasswordDialog(Activity activity) {
        // Defaults to the SCALE animation.
        this(activity, AnimType.SCALE);
    }

    public VerifyPasswordDialog(Activity activity, AnimType type) {
        super(activity, type);
        this.clickListener = new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    if (view == null) {
                        return;
                    }

                    int id = view.getId();
                    if (id == R.id.sy) {
                        VerifyPasswordDialog.this.dismiss();
                    } else if (id == R.id.tx) {
                        int retryTimes = (Integer) AppSettings.getInstance().parentAvailableRetryTimes.getValue();
                        // Out of retries: blocked for the rest of the day, otherwise the retry budget is restored
                        if (retryTimes <= 0) {
                            // For example, with 0 retries left and the last failure earlier today,
                            // the dialog shows a toast, reports a failure and stops. If the last
                            // failure was on an earlier day, the budget resets to 4 and this
                            // attempt is checked.
                            long errorTimestamp = (Long) AppSettings.getInstance().parentQuestionErrorTimestamp.getValue();
                            if (RestrictTimeManager.getInstance().isSameDay(errorTimestamp, System.currentTimeMillis())) {
                                ToastUtils.showTextWithView(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(R.string.ht), ToastUtils.defaultDuration, VerifyPasswordDialog.this.passwordInput);
                                VerifyPasswordDialog.this.reportResult(false);
                                return;
                            }

                            AppSettings.getInstance().parentAvailableRetryTimes.setValue(4);
                            // The local count is reset along with the setting so that a wrong
                            // answer below is counted from 4.
                            retryTimes = 4;
                        }

                        String input = VerifyPasswordDialog.this.passwordInput.getText().toString();
                        if (TextUtils.isEmpty(input)) {
                            // Empty input returns without reporting or using a retry, though a
                            // reset above may already have been saved.
                            return;
                        }

                        // An exact, case-sensitive comparison with the answer saved by the
                        // question screen.
                        boolean matches = input.equals(AppSettings.getInstance().kidParentAnswer.getValue());
                        VerifyPasswordDialog.this.reportResult(matches);
                        if (matches) {
                            VerifyPasswordDialog.this.dismiss();
                            BaseApplication.getInstance().startActivity(new Intent(VerifyPasswordDialog.this.hostActivity, ParentChangePasswordActivity.class));
                        } else {
                            // For example, 4 becomes 3, and the hint shows 3 through the format
                            // string. Once the count reaches 0, taps are blocked until a later
                            // day.
                            retryTimes -= 1;
                            // The time of the latest failure decides whether a zero-retry block
                            // still applies on the next tap.
                            AppSettings.getInstance().parentQuestionErrorTimestamp.setValue(System.currentTimeMillis());
                            VerifyPasswordDialog.this.passwordInput.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.bn));
                            ViewUtils.setText(VerifyPasswordDialog.this.errorHint, String.format(BaseApplication.getInstance().getResources().getString(R.string.hk), retryTimes));
                            ViewUtils.setViewVisibility(VerifyPasswordDialog.this.errorHint, View.VISIBLE);
                            AppSettings.getInstance().parentAvailableRetryTimes.setValue(retryTimes);
                            // Stored so the watcher keeps the error color until the text changes.
                            VerifyPasswordDialog.this.lastWrongInput = input;
                        }
                    }
                }

            }
        };
        this.questionTitles = BaseApplication.getInstance().getResources().getStringArray(R.array.a);
        this.passwordWatcher = new TextWatcher() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void afterTextChanged(Editable editable) {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("afterTextChanged", "(Landroid/text/Editable;)V", this, new Object[]{editable}) == null) {
                    // Any edit that makes the text differ from the rejected attempt restores the
                    // normal color; retyping the same wrong text keeps the error color.
                    if (!TextUtils.equals(editable.toString(), VerifyPasswordDialog.this.lastWrongInput)) {
                        VerifyPasswordDialog.this.passwordInput.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.bf));
                    }

                    if (VerifyPasswordDialog.this.confirmButton != null) {
                        // Full opacity with text and half when empty; the click handler separately
                        // ignores empty input.
                        VerifyPasswordDialog.this.confirmButton.setAlpha(editable.length() > 0 ? 1.0F : 0.5F);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        this.hostActivity = activity;
    }

    void reportResult(boolean success) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{success}) == null) {
            try {
                JSONObject params = new JSONObject();
                // The logged status is "1" for a correct answer and "0" for a wrong one or a
                // blocked attempt.
                params.put("status", success ? "1" : "0");
                AppLog2.logJson("click_find_lock_qa_commit", params);
            } catch (JSONException e) {
            }

        }
    }
}
