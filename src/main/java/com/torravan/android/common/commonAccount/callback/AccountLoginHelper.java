/*
 * Wraps an account service from AccountServiceFactory so callers can send codes, log in, reset a
 * password, register a mobile number, log out and listen for session results, all reported through
 * the one LoginCallback interface. Each request method builds an SDK handler, stores it in a field
 * and passes it to one accountService call. In the request methods other than logout, success
 * calls callbackHandler.onCancel() before LoginCallback.onSuccess, an error code goes to
 * LoginCallback.onError with its text run through resolveMessage, and a message failure goes to
 * callbackHandler.onResult with a type number and a ResultCallback whose onError(token) re-sends
 * the request. The re-send reads the handler field again at that moment, so setCallbackHandler
 * must have been called for such failures to reach anyone. Every method except the constructor,
 * setCallbackHandler and logout first offers the call to a static fixer, and runs its own body
 * only when the fixer is absent or returns null.
 */
package com.torravan.android.common.commonAccount.callback;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.AccountService;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.response.SessionCallback;
import com.dratafen.base.sdk.account.api.response.SessionResult;
import com.dratafen.base.sdk.account.service.AccountServiceFactory;
import com.dratafen.base.sdk.account.request.params.OneTimeCodeParams;
import com.dratafen.base.sdk.account.request.params.PasswordLoginParams;
import com.dratafen.base.sdk.account.request.params.RawLoginParams;
import com.dratafen.base.sdk.account.request.params.RiskVerifyParams;
import com.dratafen.base.sdk.account.request.params.SmsLoginParams;
import com.dratafen.base.sdk.account.request.params.ThirdPartyLoginParams;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;
import com.dratafen.base.sdk.account.request.handler.LoginHandler;
import com.dratafen.base.sdk.account.request.handler.QuickLoginHandler;
import com.dratafen.base.sdk.account.request.handler.RegisterHandler;
import com.dratafen.base.sdk.account.request.handler.ResetPasswordHandler;
import com.dratafen.base.sdk.account.request.handler.SmsCodeHandler;
import com.dratafen.base.sdk.account.request.handler.ThirdPartyLoginHandler;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonAccount.AccountManager;

/**
 * Keeps one handler field per kind of SDK request, plus loginCallback, which four methods share.
 * Each request method overwrites its field before sending. Every retry path reads the field
 * instead of a captured handler, so a second call of the same kind before a retry redirects that
 * retry to the newer handler.
 */
public class AccountLoginHelper {
    // Hot-fix hook: a non-null result from fix() replaces the method body.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created once in the constructor and never reassigned here. Every request method, including
     * logout and listenSession, returns without doing anything when it is null, so no
     * LoginCallback method runs in that case.
     */
    AccountService accountService;
    /**
     * Optional handler on the calling side. Success paths call its onCancel() before notifying the
     * LoginCallback, and message failures hand it the retry. When it is null, a message failure
     * produces no callback at all.
     */
    AccountCallback callbackHandler;
    /**
     * Shared by sendCode, checkPhone, loginWithToken and loginWithCaptcha, so it holds
     * only the handler of the latest of these calls. A retry reads this field when it runs, so the
     * retry goes to whichever handler is stored at that moment.
     */
    ThirdPartyLoginHandler loginCallback;
    /**
     * Read only by resolveMessage, to load the fallback text from resources.
     */
    private Context context;
    /**
     * Handler of the latest loginWithSmsCode call. Both its first request and its retry pass this
     * field to accountService.quickLogin.
     */
    QuickLoginHandler mobileCallback;
    /**
     * Handler of the latest loginWithPassword call. It is passed to
     * accountService.loginWithSmsCode on the first try and on the retry.
     */
    SmsCodeHandler emailCallback;
    /**
     * Handler of the latest three-argument resetPassword call, read again by its retry.
     */
    ResetPasswordHandler accountCallback;
    /**
     * Handler of the latest updateMobile call. It is passed to accountService.register on both the
     * first try and the retry.
     */
    RegisterHandler thirdPartyCallback;
    /**
     * Handler of the latest four-argument resetPassword call, passed to accountService.login.
     */
    LoginHandler smsCallback;
    /**
     * Replaced by each logout call and read by no other method.
     */
    ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams> logoutCallback;
    /**
     * Replaced by each listenSession call just before it is registered with the service.
     */
    private SessionCallback<SessionResult> sessionCallback;

    /**
     * Stores the context for resolveMessage. The callback handler is set separately, so a helper
     * used without setCallbackHandler still reports successes and error codes but drops message
     * failures.
     */
    public AccountLoginHelper(Context context) {
        this.context = context;
        accountService = AccountServiceFactory.create(context);
    }

    /**
     * May be called at any time, including with null. Handlers read this field when they fire, not
     * when the request was made, so a replacement also receives the callbacks of requests already
     * sent.
     */
    public void setCallbackHandler(AccountCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Requests a code for mobile with type 24, using the shared loginCallback field. The code
     * argument fills the second position of the first request. On a retry the onResult token takes
     * that position, while mobile and type 24 stay fixed.
     */
    public void sendCode(final String mobile, final String code, final LoginCallback callback) {
        // Reads the volatile fixer once into a local, so the null check and the fix() call use the
        // same instance even if the static field changes in between.
        IFixer iFixer = __fixer_ly06__;
        // Only a null FixerResult lets the body run; its value is not used because the method is
        // void. The name and descriptor pairs used across this class are all distinct, so each
        // pair selects a single method, together with this and the arguments.
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            // With no service the method returns silently and callback is never invoked.
            if (accountService != null) {
                // Assigned before the request goes out, so the retry below, which reads
                // loginCallback rather than a captured reference, finds a handler. A checkPhone,
                // loginWithToken or loginWithCaptcha call made in the meantime replaces it.
                loginCallback = new ThirdPartyLoginHandler() {
                    // Each anonymous handler except the one in logout has its own static fixer
                    // field, separate from the outer class's. Patching this method therefore does
                    // not change how handlers it has already created respond.
                    private static volatile IFixer __fixer_ly06__;

                    // Calls onCancel() on the handler side before reporting. LoginCallback then
                    // gets the mobile from response.data, not the mobile argument, so
                    // response.data must be non-null here.
                    @Override
                    public void onSuccess(AccountResponse<RiskVerifyParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    // Reports response.errorCode and ignores the errorCode argument. A null or empty
                    // errorMessage becomes the default text from resolveMessage.
                    @Override
                    public void onFailureCode(AccountResponse<RiskVerifyParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    // Asks the user for a captcha and retries with it.
                    @Override
                    public void onFailureMessage(AccountResponse<RiskVerifyParams> response, String message) {
                        // Runs nothing when callbackHandler is null: callback is not told about
                        // this failure.
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Passes the SDK message argument first and response.errorMessage
                                // second, with type 24 matching the request. The ResultCallback is
                                // the only route by which this failure leads to another request.
                                callbackHandler.onResult(message, response.errorMessage, 24, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    // This onError is the retry trigger, not an error report. The
                                    // token it receives replaces code in a fresh sendCode with the
                                    // same mobile and type.
                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            // If the retry also fails with a message,
                                            // onFailureMessage runs again, so the prompt and the
                                            // retry repeat for as long as the service keeps
                                            // answering this way.
                                            accountService.sendCode(mobile, token, 24, loginCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // First attempt, with the caller's code. Only a message failure leads to a second
                // call.
                accountService.sendCode(mobile, code, 24, loginCallback);
            }
        }
    }

    /**
     * Same flow as sendCode, but with type 20. The type must stay identical in the request,
     * the onResult call and the retry.
     */
    public void checkPhone(final String mobile, final String code, final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            if (accountService != null) {
                // Overwrites the same loginCallback field as sendCode. Example: sendCode(m1, …)
                // fails with a message, then checkPhone(m2, …) runs. When the sendCode prompt
                // later supplies a token, the type-24 request for m1 reports its result to
                // checkPhone's callback.
                loginCallback = new ThirdPartyLoginHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<RiskVerifyParams> response) {
                        // The fixer key "b" with this descriptor is distinct from the "a" keys of
                        // the failure methods, so each of the three overrides can be patched on
                        // its own.
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                // As in sendCode, the reported number comes from
                                // response.data.mobile.
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<RiskVerifyParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<RiskVerifyParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onResult(message, response.errorMessage, 20, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            accountService.sendCode(mobile, token, 20, loginCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // First attempt with type 20. The retry at the onResult callback sends the
                // onResult token in place of code.
                accountService.sendCode(mobile, code, 20, loginCallback);
            }
        }
    }

    /**
     * Same flow as sendCode, but with type 13 in the request, the onResult call and the
     * retry.
     */
    public void loginWithToken(final String mobile, final String code, final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            if (accountService != null) {
                // A fresh handler per call. Its callbacks close over this call's mobile and
                // callback, while the retry finds the handler only through the field.
                loginCallback = new ThirdPartyLoginHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<RiskVerifyParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                // Reports through the LoginCallback of this loginWithToken call,
                                // even when the request that succeeded was a retry started from an
                                // earlier call's prompt.
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<RiskVerifyParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<RiskVerifyParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Type 13 also identifies the three-argument resetPassword flow
                                // when it reaches onResult. The two can only be told apart by the
                                // ResultCallback instance, not by the type.
                                callbackHandler.onResult(message, response.errorMessage, 13, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            accountService.sendCode(mobile, token, 13, loginCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // Sends type 13; the same field carries the handler for types 24, 20 and 4 when
                // the other three methods are used.
                accountService.sendCode(mobile, code, 13, loginCallback);
            }
        }
    }

    /**
     * Same flow as sendCode, but with type 4 in the request, the onResult call and the retry.
     */
    public void loginWithCaptcha(final String mobile, final String code, final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            if (accountService != null) {
                // Shares loginCallback with the three methods above. The newest assignment among
                // the four decides which handler every pending retry uses.
                loginCallback = new ThirdPartyLoginHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<RiskVerifyParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<RiskVerifyParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<RiskVerifyParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Type 4 is also what the four-argument resetPassword passes to
                                // onResult.
                                callbackHandler.onResult(message, response.errorMessage, 4, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            accountService.sendCode(mobile, token, 4, loginCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // First attempt with type 4 and the caller's code.
                accountService.sendCode(mobile, code, 4, loginCallback);
            }
        }
    }

    /**
     * Starts the SDK's quickLogin with mobile, code and confidence, and passes type 24 to onResult. The
     * retry passes the token from onError in the position where confidence went.
     */
    public void loginWithSmsCode(final String mobile, final String code, final String confidence, final LoginCallback callback) {
        // Uses its own mobileCallback field, so it does not disturb retries that read
        // loginCallback.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, confidence, callback}) == null) {
            if (accountService != null) {
                // Assigned before quickLogin is called, because the retry reads mobileCallback
                // rather than this instance.
                mobileCallback = new QuickLoginHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<OneTimeCodeParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            // Posts the login state before onCancel and onSuccess, so
                            // AccountManager is updated before the caller is told. getResult() and
                            // getUserInfo() are called on response.data, which must be present.
                            AccountManager.getInstance().postLoginState(response.data.getResult().getUserInfo());
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<OneTimeCodeParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<OneTimeCodeParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Type 24 is the same number sendCode uses, so onResult alone
                                // cannot tell these two flows apart.
                                callbackHandler.onResult(message, response.errorMessage, 24, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            // Keeps mobile and code from the original call and
                                            // replaces only confidence with the token.
                                            accountService.quickLogin(mobile, code, token, mobileCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // The initial confidence value comes from the caller unchanged.
                accountService.quickLogin(mobile, code, confidence, mobileCallback);
            }
        }
    }

    /**
     * Logs in by calling accountService.loginWithSmsCode with mobile, code and an empty third
     * argument. A message failure goes to onResult with type 7, which no other method here uses,
     * and the retry sends the token in the third position. Success posts the login state to
     * AccountManager before notifying anyone.
     */
    public void loginWithPassword(final String mobile, final String code, final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            if (accountService != null) {
                // Stored in emailCallback before the request, because the retry reads the field.
                emailCallback = new SmsCodeHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<PasswordLoginParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            // As in loginWithSmsCode, the login state is posted to AccountManager before
                            // either callback.
                            AccountManager.getInstance().postLoginState(response.data.getResult().getUserInfo());
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<PasswordLoginParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            // The errorCode parameter is not used; response.errorCode is what the
                            // caller sees.
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<PasswordLoginParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Type 7 is unique to this method among the flows in this class.
                                callbackHandler.onResult(message, response.errorMessage, 7, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            // Only the third argument changes on retry: the empty
                                            // string becomes the token.
                                            accountService.loginWithSmsCode(mobile, code, token, emailCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // The empty third argument marks the first attempt; only a retry fills that
                // position.
                accountService.loginWithSmsCode(mobile, code, "", emailCallback);
            }
        }
    }

    /**
     * Calls login with mobile, code, confidence and an empty fourth argument, and passes type 4 to
     * onResult. The retry sends the token from onError as the fourth argument.
     */
    public void resetPassword(final String mobile, final String code, final String confidence, final LoginCallback callback) {
        // Like the other methods, when accountService is null this returns silently, and callback
        // is never called.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, confidence, callback}) == null) {
            if (accountService != null) {
                // Stored in smsCallback, which the retry passes back to accountService.login.
                smsCallback = new LoginHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<ThirdPartyLoginParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            // The login state is posted before either callback, as in loginWithSmsCode.
                            AccountManager.getInstance().postLoginState(response.data.getResult().getUserInfo());
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                // Reports response.data.mobile, the number from the response, not
                                // the mobile argument.
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<ThirdPartyLoginParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<ThirdPartyLoginParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Type 4 here matches loginWithCaptcha's, although the two flows
                                // send different SDK requests.
                                callbackHandler.onResult(message, response.errorMessage, 4, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            // Keeps confidence from the original call and puts the
                                            // token in the fourth position, where the first
                                            // request sent an empty string.
                                            accountService.login(mobile, code, confidence, token, smsCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // Four arguments: the caller's confidence and an empty fourth argument that only a
                // retry fills.
                accountService.login(mobile, code, confidence, "", smsCallback);
            }
        }
    }

    /**
     * On success, LoginCallback gets an empty string rather than response data. Type 13 goes to
     * onResult, and the retry sends the token from onError in place of the empty third argument.
     */
    public void resetPassword(final String mobile, final String code, final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        // The fixer key "f" separates this overload from the four-argument one, whose key is "b"
        // with a longer descriptor.
        if (iFixer == null || iFixer.fix("f", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            if (accountService != null) {
                // Stored in accountCallback before the request, because the retry reads the field.
                accountCallback = new ResetPasswordHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<RawLoginParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                // The response is not read on success, so response.data may be
                                // null here without harm.
                                callback.onSuccess("");
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<RawLoginParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<RawLoginParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onResult(message, response.errorMessage, 13, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            // The retry sends the same mobile and code with the
                                            // token in the third position.
                                            accountService.resetPassword(mobile, code, token, accountCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // The empty third argument marks the first attempt.
                accountService.resetPassword(mobile, code, "", accountCallback);
            }
        }
    }

    /**
     * The first request sends an empty third argument, and the retry sends the token from onError.
     * Type 20 goes to onResult. Unlike loginWithSmsCode, loginWithPassword and the four-argument resetPassword,
     * success here posts nothing to AccountManager.
     */
    public void updateMobile(final String mobile, final String code, final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("g", "(Ljava/lang/String;Ljava/lang/String;Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{mobile, code, callback}) == null) {
            if (accountService != null) {
                // Stored in thirdPartyCallback, the field the retry reads.
                thirdPartyCallback = new RegisterHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSuccess(AccountResponse<SmsLoginParams> response) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("b", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{response}) == null) {
                            if (callbackHandler != null) {
                                callbackHandler.onCancel();
                            }
                            if (callback != null) {
                                // Reports response.data.mobile, so response.data must be present
                                // even though the login state is not posted.
                                callback.onSuccess(response.data.mobile);
                            }
                        }
                    }

                    @Override
                    public void onFailureCode(AccountResponse<SmsLoginParams> response, int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;I)V", this, new Object[]{response, errorCode}) == null) {
                            if (callback != null) {
                                callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                            }
                        }
                    }

                    @Override
                    public void onFailureMessage(AccountResponse<SmsLoginParams> response, String message) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;Ljava/lang/String;)V", this, new Object[]{response, message}) == null) {
                            if (callbackHandler != null) {
                                // Type 20 matches checkPhone's, so onResult alone cannot tell the
                                // two flows apart.
                                callbackHandler.onResult(message, response.errorMessage, 20, new ResultCallback() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onError(String token) {
                                        IFixer iFixer = __fixer_ly06__;
                                        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{token}) == null) {
                                            // The retry calls accountService.register again, with
                                            // the token replacing the empty third argument.
                                            accountService.register(mobile, code, token, thirdPartyCallback);
                                        }
                                    }
                                });
                            }
                        }
                    }
                };
                // First attempt, with an empty third argument.
                accountService.register(mobile, code, "", thirdPartyCallback);
            }
        }
    }

    /**
     * Closes the account session on the server. Success reports an empty string; a captcha is
     * never asked for here, so a failure always goes to onError.
     */
    public void logout(final LoginCallback callback) {
        // Runs with no fixer check, so this body cannot be replaced through the fixer.
        if (accountService != null) {
            // Held here because the SDK holds its handler only weakly.
            logoutCallback = new ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams>() {
                @Override
                public void onSuccess(AccountResponse<TokenLoginParams> response) {
                    // Neither AccountManager nor callbackHandler is touched on success; only
                    // callback hears of it.
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailureCode(AccountResponse<TokenLoginParams> response, int errorCode) {
                    if (callback != null) {
                        // Uses response.errorCode and ignores the errorCode parameter, like the
                        // other handlers.
                        callback.onError(response.errorCode, resolveMessage(response.errorMessage));
                    }
                }

                @Override
                public void onFailureMessage(AccountResponse<TokenLoginParams> response, String message) {
                    // Drops the message argument and reuses onFailureCode. A message failure
                    // therefore reports response.errorCode and
                    // resolveMessage(response.errorMessage), exactly like a code failure.
                    onFailureCode(response, response.errorCode);
                }
            };
            // Unlike the other requests, this call takes only the handler.
            accountService.logout(logoutCallback);
        }
    }

    /**
     * Registers a listener that turns each session result into a LoginCallback call. Success sends
     * an empty string, and failure sends the result's error code and resolved message.
     */
    public void listenSession(final LoginCallback callback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/commonAccount/a/b$a;)V", this, new Object[]{callback}) == null) {
            if (accountService != null) {
                // Stored in sessionCallback before registration, replacing any listener object
                // that an earlier call stored.
                sessionCallback = new SessionCallback<SessionResult>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onSessionResult(SessionResult sessionResult) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/c;)V", this, new Object[]{sessionResult}) == null) {
                            // callback is used without a null check, so a non-null callback is
                            // required here, unlike in the request methods.
                            if (sessionResult.success) {
                                callback.onSuccess("");
                            } else {
                                // Error text goes through resolveMessage, so an empty errorMessage
                                // becomes the fallback resource string.
                                callback.onError(sessionResult.errorCode, resolveMessage(sessionResult.errorMessage));
                            }
                        }
                    }
                };
                // The listener is registered once per call; this class holds only the latest one
                // in sessionCallback.
                accountService.registerSessionListener(sessionCallback);
            }
        }
    }

    /**
     * Returns message unchanged unless it is null or empty, in which case it returns the string
     * resource k6. Example: "Code expired" comes back as "Code expired", while null or "" comes
     * back as context.getString(R.string.k6).
     */
    String resolveMessage(String message) {
        IFixer iFixer = __fixer_ly06__;
        // Unlike the void methods, a non-null FixerResult here supplies the return value, cast to
        // String.
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{message});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // TextUtils.isEmpty treats null and a zero-length string alike, so both take the resource
        // branch. A string of spaces is not empty and is returned as is.
        return TextUtils.isEmpty(message) ? this.context.getString(R.string.k6) : message;
    }

    /**
     * Result interface for every public method. onSuccess gets the request's mobile number, or an
     * empty string from the three-argument resetPassword, logout and listenSession. onError gets
     * the SDK error code and the
     * message after it passes through resolveMessage.
     */
    public interface LoginCallback {
        void onError(int code, String message);

        /**
         * result is either a mobile number from response.data or an empty string. Callers that
         * need the number should use the methods that report response.data.mobile.
         */
        void onSuccess(String result);
    }
}
