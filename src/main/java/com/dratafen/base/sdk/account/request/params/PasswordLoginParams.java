/*
 * Carries the mobile, password and captcha for PasswordLoginTask under type 7; getResult returns
 * the LoginResult that task's parseData stores, or null before then.
 */
package com.dratafen.base.sdk.account.request.params;

import com.dratafen.base.sdk.account.model.LoginResult;

public class PasswordLoginParams extends BaseLoginParams implements ResultHolder {
    public String mobile;
    public String password;

    public String captcha;
    public LoginResult result;

    public PasswordLoginParams(String mobile, String password, String captcha) {
        super(7);
        this.mobile = mobile;
        this.password = password;
        this.captcha = captcha;
    }


    @Override
    public LoginResult getResult() {
        return result;
    }
}
