/*
 * Drives the captcha dialog for an account flow. As an AccountCallback it receives a captcha
 * image, a message and a type, and it either opens a CaptchaDialog or updates the one already
 * open. Codes submitted in the dialog go to the ResultCallback given when the dialog was created.
 * Refresh requests go to the account service, whose handler pushes the new image or failure text
 * back through updateCaptcha. The dialog and the pending handler are shared state cleared by
 * onCancel, and the dialog is also cleared on dismissal so that the next onResult builds a new
 * one.
 */
package com.torravan.android.business.account.captcha;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.handler.CaptchaHandler;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;
import com.dratafen.base.sdk.account.utils.ToastUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonAccount.callback.AccountCallback;
import com.torravan.android.common.commonAccount.callback.ResultCallback;

public class CaptchaPresenter implements AccountCallback {
    private static volatile IFixer __fixer_ly06__;

    Activity activity;
    CaptchaDialog dialog;
    /**
     * Handler of the latest refresh request, kept so onCancel can cancel it; each requestCaptcha
     * replaces it.
     */
    private CaptchaHandler requestCallback;
    private com.dratafen.base.sdk.account.api.AccountService requestManager;

    public CaptchaPresenter(Activity activity) {
        this.activity = activity;
        requestManager = com.dratafen.base.sdk.account.service.AccountServiceFactory.create(activity);
    }

    @Override
    public void onResult(String captcha, String text, final int type, final ResultCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;ILcom/torravan/android/common/commonAccount/a/c;)V", this, new Object[]{captcha, text, Integer.valueOf(type), callback}) != null) {
            return;
        }
        // Only the first call creates the dialog; while it is open, later calls just update the
        // image and message, and their type and callback are not used.
        if (dialog == null) {
            // With no activity nothing is shown and the call is dropped.
            if (activity != null) {
                dialog = new CaptchaDialog(activity);
                dialog.setListener(new CaptchaDialog.Listener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSubmit(String captcha, int submittedType) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{captcha, Integer.valueOf(submittedType)}) != null) {
                            return;
                        }
                        if (callback != null) {
                            // The typed code is handed to the caller through onError, the only
                            // ResultCallback method used here; the submitted type is not passed
                            // on.
                            callback.onError(captcha);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        // Refresh uses the type from the call that created the dialog.
                        requestCaptcha(type);
                    }
                });
                dialog.show();
                // showCaptcha runs after show(); displayCaptcha draws nothing while the image view
                // is still unbound, though it still stores the image and type.
                dialog.showCaptcha(captcha, type);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) != null) {
                            return;
                        }
                        // Clearing the field on any dismissal, including the close button, lets
                        // the next onResult create a fresh dialog.
                        dialog = null;
                    }
                });
            }
        } else {
            updateCaptcha(captcha, text);
        }
    }

    @Override
    public void onCancel() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // The dialog is dropped before the pending request is cancelled; if a response still
        // arrives, updateCaptcha finds no dialog and does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (requestCallback != null) {
            requestCallback.cancel();
            requestCallback = null;
        }
    }

    public void updateCaptcha(String captchaImage, String text) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{captchaImage, text}) != null) {
            return;
        }
        // Does nothing when no dialog is open, e.g. a refresh answer after dismissal.
        if (dialog != null) {
            dialog.showCaptchaWithMessage(captchaImage, text);
        }
    }

    void requestCaptcha(int type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(type)}) != null) {
            return;
        }
        requestCallback = new CaptchaHandler() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(AccountResponse<TokenLoginParams> response) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) != null) {
                    return;
                }
                // The new image arrives in response.data.token and is shown with an empty message,
                // so there is no toast and the input is kept.
                updateCaptcha(response.data.token, "");
            }

            @Override
            public void onFailureCode(AccountResponse<TokenLoginParams> response, int code) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, Integer.valueOf(code)}) != null) {
                    return;
                }
                // When a captcha is still needed, the new image and the description are shown,
                // which also clears the input; the description is then toasted here as well while
                // the activity is alive.
                if (response.data.needsCaptcha()) {
                    updateCaptcha(response.data.token, response.data.description);
                }
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.show(activity, response.data.description);
                }
            }

            @Override
            public void onFailureMessage(AccountResponse<TokenLoginParams> response, String errMsg) {
            }
        };
        requestManager.refreshCaptcha(type, requestCallback);
    }

    public View getView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "()Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View) fix.value;
            }
        }
        // Null when no dialog is open or its views are not yet bound.
        if (dialog != null) {
            return dialog.getContentView();
        } else {
            return null;
        }
    }
}
