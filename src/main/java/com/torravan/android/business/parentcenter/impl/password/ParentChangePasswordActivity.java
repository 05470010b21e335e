/*
 * Screen for setting or removing the parent password, using an on-screen keypad and two
 * CaptchaView fields whose entries must match. Digit buttons feed inputDigit, which fills
 * oldPasswordView until it is complete and then newPasswordView. When the second field completes,
 * a match saves the text to AppSettings.kidParentPassword and finishes; a mismatch clears the
 * second field and shows a toast; either way a lock_input_done event is logged. A delete button,
 * shown in onResume only when a password is stored, asks for confirmation, then empties the stored
 * value and closes the screen. Most methods first offer the call to __fixer_ly06__ and run their
 * own body only when it is null or its fix returns null.
 */
package com.torravan.android.business.parentcenter.impl.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import android.view.WindowManager;
import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.CaptchaView;
import com.torravan.android.business.kidbase.modules.ModuleConfig;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentChangePasswordActivity extends EyeProtectActivity {
    private static volatile IFixer __fixer_ly06__;
    CaptchaView newPasswordView;
    CaptchaView oldPasswordView;
    /**
     * One listener serves every button and dispatches on view id. R.id.pq enters 0 and R.id.ph
     * through R.id.pp enter 1 to 9. R.id.pr deletes, R.id.f goes back, R.id.pb opens the question
     * screen and R.id.pf starts the removal dialog.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
                return;
            }
            // A null view is ignored.
            if (view != null) {
                int id = view.getId();
                if (id == R.id.pq) {
                    ParentChangePasswordActivity.this.inputDigit(0, false);
                } else if (id == R.id.ph) {
                    ParentChangePasswordActivity.this.inputDigit(1, false);
                } else if (id == R.id.pi) {
                    ParentChangePasswordActivity.this.inputDigit(2, false);
                } else if (id == R.id.pj) {
                    ParentChangePasswordActivity.this.inputDigit(3, false);
                } else if (id == R.id.pk) {
                    ParentChangePasswordActivity.this.inputDigit(4, false);
                } else if (id == R.id.pl) {
                    ParentChangePasswordActivity.this.inputDigit(5, false);
                } else if (id == R.id.pm) {
                    ParentChangePasswordActivity.this.inputDigit(6, false);
                } else if (id == R.id.pn) {
                    ParentChangePasswordActivity.this.inputDigit(7, false);
                } else if (id == R.id.po) {
                    ParentChangePasswordActivity.this.inputDigit(8, false);
                } else if (id == R.id.pp) {
                    ParentChangePasswordActivity.this.inputDigit(9, false);
                } else if (id == R.id.pr) {
                    ParentChangePasswordActivity.this.inputDigit(-1, true);
                } else if (id == R.id.f) {
                    ParentChangePasswordActivity.this.onBackPressed();
                } else if (id == R.id.pb) {
                    AppLog2.log("click_lock_qa_update");
                    ParentChangePasswordActivity.this.startActivity(new Intent(ParentChangePasswordActivity.this, ParentPasswordQuestionActivity.class));
                } else if (id == R.id.pf) {
                    // The dialog does nothing until confirmed; only the confirm listener clears
                    // the password.
                    KidCommonDialog kidCommonDialog = new KidCommonDialog(ParentChangePasswordActivity.this);
                    kidCommonDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onConfirm() {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                                // Removal stores an empty string, which onResume treats as no
                                // password, and both fields are cleared.
                                AppSettings.getInstance().kidParentPassword.setValue("");
                                ParentChangePasswordActivity.this.oldPasswordView.clearInput();
                                ParentChangePasswordActivity.this.newPasswordView.clearInput();
                                AppLog2.log("click_lock_delete_commit");
                                // finish is posted to the main looper rather than called directly,
                                // so it runs after onConfirm returns.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                                            ParentChangePasswordActivity.this.finish();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    kidCommonDialog.show();
                    kidCommonDialog.setTitle(R.string.hd);
                    // The click_lock_delete event is logged as soon as the dialog opens;
                    // click_lock_delete_commit is logged only on confirm.
                    AppLog2.log("click_lock_delete");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        return R.layout.da;
    }

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            // Fourteen ids are registered here and each is matched in clickListener; an id
            // registered on only one side does nothing when clicked.
            setClickListener(R.id.pq, this.clickListener);
            setClickListener(R.id.ph, this.clickListener);
            setClickListener(R.id.pi, this.clickListener);
            setClickListener(R.id.pj, this.clickListener);
            setClickListener(R.id.pk, this.clickListener);
            setClickListener(R.id.pl, this.clickListener);
            setClickListener(R.id.pm, this.clickListener);
            setClickListener(R.id.pn, this.clickListener);
            setClickListener(R.id.po, this.clickListener);
            setClickListener(R.id.pp, this.clickListener);
            setClickListener(R.id.f, this.clickListener);
            setClickListener(R.id.pb, this.clickListener);
            setClickListener(R.id.pf, this.clickListener);
            setClickListener(R.id.pr, this.clickListener);
            this.oldPasswordView = (CaptchaView) findViewTyped(R.id.pd);
            this.newPasswordView = (CaptchaView) findViewTyped(R.id.pe);
            // Input starts in the first field.
            this.oldPasswordView.focusInput();
            this.oldPasswordView.setInputCompleteListener(new CaptchaView.InputCompleteListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onInputDeleted(boolean deleted) {
                }

                @Override
                public void onInputComplete(String text) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{text}) == null) {
                        // Completing the first field moves focus to the second. The keypad still
                        // routes digits by isComplete in inputDigit, not by focus.
                        ParentChangePasswordActivity.this.newPasswordView.focusInput();
                    }
                }
            });
            this.newPasswordView.setInputCompleteListener(new CaptchaView.InputCompleteListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onInputDeleted(boolean deleted) {
                }

                @Override
                public void onInputComplete(String text) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{text}) == null) {
                        // A match stores the text as the password, sets ModuleConfig.debugEnabled
                        // to true and finishes.
                        if (text.equals(ParentChangePasswordActivity.this.oldPasswordView.getCompleteText())) {
                            AppSettings.getInstance().kidParentPassword.setValue(text);
                            ModuleConfig.debugEnabled = true;
                            ParentChangePasswordActivity.this.finish();
                        } else {
                            // On a mismatch, inputDigit(-1, true) finds text in the second field
                            // and clears only that field, so the first entry stays for another
                            // try.
                            ParentChangePasswordActivity.this.inputDigit(-1, true);
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.l8);
                        }
                        // A JSONException only skips the event; the save or toast above has
                        // already happened.
                        try {
                            JSONObject params = new JSONObject();
                            // The comparison is made again here; finish does not clear the fields,
                            // so a match still logs "1", and a mismatch logs "0".
                            params.put("status", text.equals(ParentChangePasswordActivity.this.oldPasswordView.getCompleteText()) ? "1" : "0");
                            AppLog2.logJson("lock_input_done", params);
                        } catch (JSONException e) {
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            AppLog2.log("show_lock_setting");
            View deleteButton = findViewTyped(R.id.pf);
            // Null or empty counts as no password. The visibility passed is 0 (VISIBLE) with a
            // password and 8 (GONE) without, rechecked on every resume.
            boolean hasPassword = !TextUtils.isEmpty((CharSequence) AppSettings.getInstance().kidParentPassword.getValue());
            int i = 0;
            if (!hasPassword) {
                i = 8;
            }
            ViewUtils.setViewVisibility(deleteButton, i);
        }
    }

    /**
     * digit is ignored when delete is true, and the callers then pass -1.
     */
    void inputDigit(int digit, boolean delete) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(IZ)V", this, new Object[]{Integer.valueOf(digit), Boolean.valueOf(delete)}) == null) {
            if (delete) {
                // Delete clears a whole field, not one digit. The second field is cleared and
                // focused if it holds any text; otherwise the first field is focused, given
                // setFlick(3) and cleared.
                if (!TextUtils.isEmpty(this.newPasswordView.getCompleteText())) {
                    this.newPasswordView.focusInput();
                    this.newPasswordView.clearInput();
                    return;
                }
                this.oldPasswordView.focusInput();
                this.oldPasswordView.setFlick(3);
                this.oldPasswordView.clearInput();
            } else if (this.oldPasswordView.isComplete()) {
                this.newPasswordView.appendDigit(digit);
            } else {
                this.oldPasswordView.appendDigit(digit);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            super.onCreate(bundle);
            // FLAG_ALT_FOCUSABLE_IM: keeps the system soft keyboard from showing
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
