/*
 * Converts the service token in a login result into an authorization string tied to the calling
 * app's package name. If quick login is enabled, the string replaces the token in the result
 * bundle and is handed to handleServiceToken; otherwise it goes to exchangeTempSt.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer.token;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.QuickLoginSettings;
import com.huawei.hwid.openapi.quicklogin.adplayer.BaseAdapter2;
import com.huawei.hwid.openapi.util.DigestUtil;

public class ServiceTokenLogin extends BaseAdapter2 {
    public ServiceTokenLogin(String str, ResReqHandler resReqHandler) {
        super(str, resReqHandler);
    }

    @Override
    public void onReturnResult(Activity activity, Bundle result) {
        String authorization = buildToken(result.getString("serviceToken"), activity.getApplicationContext().getPackageName());
        if (QuickLoginSettings.getInstance().isQuickLoginEnabled()) {
            result.putString("serviceToken", authorization);
            handleServiceToken(activity, authorization, result);
            return;
        }
        exchangeTempSt(activity, authorization);
    }

    /**
     * With package name "cloud" the token is returned unchanged. Any other package needs a token
     * of at least 20 characters, and the result is the first 20 characters followed by the digest
     * of "token:package". A null, empty or shorter token, or an empty package name, gives an empty
     * string.
     */
    private String buildToken(String serviceToken, String packageName) {
        StringBuffer token = new StringBuffer();
        if (!(TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(packageName))) {
            if ("cloud".equals(packageName)) {
                token.append(serviceToken);
            } else if (serviceToken.length() >= 20) {
                token.append(serviceToken.substring(0, 20));
                token.append(DigestUtil.digest(serviceToken + ":" + packageName));
            }
        }
        return token.toString();
    }
}
