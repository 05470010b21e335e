/*
 * Carries the mobile, code and captcha for OneTimeCodeLoginTask, tags itself with type 24, and
 * exposes the parsed login outcome through getResult.
 */
package com.dratafen.base.sdk.account.request.params;

import com.dratafen.base.sdk.account.model.LoginResult;

/**
 * Holds parameters for SMS+one time code login.
 */
public class OneTimeCodeParams extends BaseLoginParams implements ResultHolder {
    public String mobile;
    public String captcha;
    public String code;
    /**
     * Set by OneTimeCodeLoginTask.parseData; null until a successful reply with data is parsed.
     */
    public LoginResult result;

    public OneTimeCodeParams(String mobile, String code, String captcha) {
        super(24);
        this.mobile = mobile;
        this.code = code;
        this.captcha = captcha;
    }


    @Override
    public LoginResult getResult() {
        return this.result;
    }
}
