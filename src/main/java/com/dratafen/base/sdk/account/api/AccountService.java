package com.dratafen.base.sdk.account.api;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.response.SessionCallback;
import com.dratafen.base.sdk.account.api.response.SessionResult;
import com.dratafen.base.sdk.account.request.handler.CaptchaHandler;
import com.dratafen.base.sdk.account.request.handler.LoginHandler;
import com.dratafen.base.sdk.account.request.handler.QuickLoginHandler;
import com.dratafen.base.sdk.account.request.handler.RegisterHandler;
import com.dratafen.base.sdk.account.request.handler.ResetPasswordHandler;
import com.dratafen.base.sdk.account.request.handler.SmsCodeHandler;
import com.dratafen.base.sdk.account.request.handler.ThirdPartyLoginHandler;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;

/**
 * The account server's calls. Each returns at once; its result reaches the handler on the main
 * thread.
 */
public interface AccountService {
    /** Sends an SMS code to mobile for the scene given as type. */
    void sendCode(String mobile, String captcha, int type, ThirdPartyLoginHandler handler);

    /** Logs in with an SMS code. */
    void quickLogin(String mobile, String code, String captcha, QuickLoginHandler handler);

    /** Logs in with the password. */
    void loginWithSmsCode(String mobile, String password, String captcha, SmsCodeHandler handler);

    /** Sets a new password with an SMS code and logs in. */
    void login(String mobile, String code, String password, String captcha, LoginHandler handler);

    /** Sets a new password for the logged-in user, with the SMS code sent to its mobile. */
    void resetPassword(String code, String password, String captcha, ResetPasswordHandler handler);

    /** Binds mobile to the logged-in user with the SMS code sent to it. */
    void register(String mobile, String code, String captcha, RegisterHandler handler);

    /** Asks for a new captcha image. */
    void refreshCaptcha(int type, CaptchaHandler handler);

    /** Closes the session. */
    void logout(ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams> handler);

    /** Requests a session key and reports it to the listener. */
    void registerSessionListener(SessionCallback<SessionResult> listener);
}
