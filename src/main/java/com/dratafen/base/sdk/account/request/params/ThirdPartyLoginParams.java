/*
 * Carries a mobile, token, captcha and verifyCode under type 6 and exposes a LoginResult through
 * getResult. The constructor takes captcha before verifyCode, so callers must keep that argument
 * order.
 */
package com.dratafen.base.sdk.account.request.params;

import com.dratafen.base.sdk.account.model.LoginResult;

public class ThirdPartyLoginParams extends BaseLoginParams implements ResultHolder {
    public String mobile;
    public String token;
    public String verifyCode;

    public String captcha;
    public LoginResult result;

    public ThirdPartyLoginParams(String mobile, String token, String captcha, String verifyCode) {
        super(6);
        this.mobile = mobile;
        this.token = token;
        this.captcha = captcha;
        this.verifyCode = verifyCode;
    }


    @Override
    public LoginResult getResult() {
        return result;
    }
}
