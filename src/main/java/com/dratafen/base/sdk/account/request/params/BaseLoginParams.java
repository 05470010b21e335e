package com.dratafen.base.sdk.account.request.params;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

/**
 * The base parameters for {@link com.dratafen.base.sdk.account.request.AccountTask}.
 */
public abstract class BaseLoginParams {
    private static volatile IFixer __fixer_ly06__;
    public int type;
    public int errorCode;
    public String description;
    public String captchaUrl;
    public String alertText;

    public BaseLoginParams(int type) {
        this.type = type;
    }

    /**
     * Tells whether the error asks for a captcha.
     *
     * @return true if the error code is 1101, 1102 or 1103 and a captcha was returned.
     */
    public boolean needsCaptcha() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("b", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return (this.errorCode == 1101 || this.errorCode == 1102 || this.errorCode == 1103) && !TextUtils.isEmpty(this.captchaUrl);
    }
}
