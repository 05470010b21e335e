/*
 * Carries the mobile, code and captcha for SmsCodeLoginTask under type 20; result is filled by
 * that task's parseData and stays null if parsing fails or no data arrives.
 */
package com.dratafen.base.sdk.account.request.params;

import com.dratafen.base.sdk.account.model.LoginResult;

/**
 * Holds parameters for SMS+authcode login.
 */
public class SmsLoginParams extends BaseLoginParams implements ResultHolder {
    public String mobile;
    public String code;

    public String captcha;
    public LoginResult result;

    public SmsLoginParams(String mobile, String code, String captcha) {
        super(20);
        this.mobile = mobile;
        this.captcha = captcha;
        this.code = code;
    }


    @Override
    public LoginResult getResult() {
        return result;
    }
}
