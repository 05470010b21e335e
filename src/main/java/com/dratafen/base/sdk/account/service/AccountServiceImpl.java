package com.dratafen.base.sdk.account.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.AccountService;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.response.SessionCallback;
import com.dratafen.base.sdk.account.api.response.SessionResult;
import com.dratafen.base.sdk.account.request.CaptchaRequest;
import com.dratafen.base.sdk.account.request.ChangePasswordTask;
import com.dratafen.base.sdk.account.request.LogoutTask;
import com.dratafen.base.sdk.account.request.MobileLoginRequest;
import com.dratafen.base.sdk.account.request.OneTimeCodeLoginTask;
import com.dratafen.base.sdk.account.request.PasswordLoginTask;
import com.dratafen.base.sdk.account.request.SendCodeTask;
import com.dratafen.base.sdk.account.request.SmsCodeLoginTask;
import com.dratafen.base.sdk.account.request.handler.CaptchaHandler;
import com.dratafen.base.sdk.account.request.handler.LoginHandler;
import com.dratafen.base.sdk.account.request.handler.QuickLoginHandler;
import com.dratafen.base.sdk.account.request.handler.RegisterHandler;
import com.dratafen.base.sdk.account.request.handler.ResetPasswordHandler;
import com.dratafen.base.sdk.account.request.handler.SmsCodeHandler;
import com.dratafen.base.sdk.account.request.handler.ThirdPartyLoginHandler;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;
import com.dratafen.base.sdk.account.session.AccountSession;

/**
 * The account service: each call starts the task of its request.
 */
class AccountServiceImpl implements AccountService {
    /** The session result type, as the session request reports it. */
    private static final int SESSION_TYPE = 10001;
    private final Context context;

    AccountServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sendCode(String mobile, String captcha, int type, ThirdPartyLoginHandler handler) {
        new SendCodeTask(context, null, mobile, captcha, type, handler).start();
    }

    @Override
    public void quickLogin(String mobile, String code, String captcha, QuickLoginHandler handler) {
        new OneTimeCodeLoginTask(context, null, mobile, code, captcha, handler).start();
    }

    @Override
    public void loginWithSmsCode(String mobile, String password, String captcha, SmsCodeHandler handler) {
        new PasswordLoginTask(context, null, mobile, password, captcha, handler).start();
    }

    @Override
    public void login(String mobile, String code, String password, String captcha, LoginHandler handler) {
        new MobileLoginRequest(context, null, mobile, code, password, captcha, handler).start();
    }

    @Override
    public void resetPassword(String code, String password, String captcha, ResetPasswordHandler handler) {
        new ChangePasswordTask(context, null, code, password, captcha, handler).start();
    }

    @Override
    public void register(String mobile, String code, String captcha, RegisterHandler handler) {
        new SmsCodeLoginTask(context, null, mobile, code, captcha, handler).start();
    }

    @Override
    public void refreshCaptcha(int type, CaptchaHandler handler) {
        new CaptchaRequest(context, null, type, handler).start();
    }

    @Override
    public void logout(ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams> handler) {
        new LogoutTask(context, null, handler).start();
    }

    /**
     * Reports the current session on the main thread: its key while logged in, else a failure.
     */
    @Override
    public void registerSessionListener(final SessionCallback<SessionResult> listener) {
        AccountSession session = AccountSession.getInstance();
        final SessionResult result = new SessionResult(session.isLogin(), SESSION_TYPE);
        if (result.success) {
            result.setSessionKey(session.getSessionKey());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSessionResult(result);
            }
        });
    }
}
