/*
 * Holds the state of one SMS-verified login: the account name, the current and previous auth
 * codes, the SMS receiver and the login bundle. requestSmsCode generates a code, registers the
 * receiver and sends the request. onSmsReceived or onSmsSendTimeout then unregisters the receiver.
 * buildRequest combines the old and new codes, and buildLoginBundle assembles the account fields
 * into the bundle that getLoginBundle returns.
 */
package com.huawei.hwid.openapi.quicklogin.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hwid.openapi.quicklogin.request.model.AccountInfo;
import com.huawei.hwid.openapi.quicklogin.request.model.LoginInfo;
import com.huawei.hwid.openapi.quicklogin.util.AccountUtil;
import com.huawei.hwid.openapi.quicklogin.util.DeviceUtil;
import com.huawei.hwid.openapi.quicklogin.util.SimStateChecker;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;
import com.huawei.hwid.openapi.quicklogin.util.log.LogUtil;
import com.huawei.hwid.openapi.quicklogin.request.SmsRequest;

public class QuickLoginSmsHelper {
    private String accountName;
    private String authCode;
    private Context context;
    private Bundle loginBundle;
    private String oldAuthCode;
    private BroadcastReceiver smsReceiver;

    public QuickLoginSmsHelper(Context context) {
        this.context = context;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setOldAuthCode(String authCode) {
        this.oldAuthCode = authCode;
    }

    /**
     * Uses the name when it is non-empty and the phone otherwise. For example, name "" and phone
     * "123" stores "123".
     */
    public void updateAccountName(LoginInfo loginInfo) {
        String accountName = loginInfo.getName();
        String phone = loginInfo.getPhone();
        if (!TextUtils.isEmpty(accountName)) {
            phone = accountName;
        }
        this.accountName = phone;
    }

    /**
     * The old code is read from storage before the new one is generated, and the receiver is
     * registered before the request is sent. If the SIM is not ready, message 24 is posted, but
     * the request is still sent, with message 21 passed along. The value returned by buildSmsParam
     * is passed on as the country code argument.
     */
    public void requestSmsCode(Handler handler, String phone, int timeout, SmsCallback callback) {
        String countryCode;
        this.oldAuthCode = SimStateChecker.getOldAuthCode(this.context);
        this.authCode = SimStateChecker.generateAuthCode();
        LogUtil.debug("smsAuthCode", LogSanitizer.sanitize(this.authCode));
        countryCode = SimStateChecker.buildSmsParam(this.context, this.authCode, phone, timeout);
        this.smsReceiver = SimStateChecker.createSmsReceiver(handler, 20);
        SimStateChecker.registerSmsReceiver(this.context, this.smsReceiver);
        Message msg = handler.obtainMessage(21);
        if (!SimStateChecker.isSimReady(this.context, timeout)) {
            handler.obtainMessage(24).sendToTarget();
        }
        SimStateChecker.sendSmsRequest(this.context, this.accountName, countryCode, msg, timeout, callback);
    }

    /**
     * Posts message 22 after 2000 ms. onSmsReceived removes it if the SMS arrives first.
     */
    public void startSmsTimeout(Handler handler) {
        handler.sendEmptyMessageDelayed(22, 2000);
    }

    /**
     * Stores the merged code list, stops listening for SMS and cancels the pending message 22.
     */
    public void onSmsReceived(Handler handler) {
        String sb = mergeAuthCode(this.context, this.authCode);
        SimStateChecker.saveAuthCode(this.context, sb);
        unregisterSmsReceiver();
        handler.removeMessages(22);
    }

    /**
     * Appends the new code to the stored list with a space unless the list already contains it as
     * a substring. For example, old "A B" plus new "C" gives "A B C", old "A B" plus new "B" stays
     * "A B", and an empty old value gives just "C".
     */
    private String mergeAuthCode(Context context, String authCode) {
        String auth = SimStateChecker.getOldAuthCode(context);
        LogUtil.debug("QuickLoginHelper", "oldAuthCode:" + LogSanitizer.sanitize(auth) + ",authCode:" + LogSanitizer.sanitize(authCode));
        if (!TextUtils.isEmpty(auth)) {
            LogUtil.debug("QuickLoginHelper", "oldAuthCode.contains(authCode):" + auth.contains(authCode));
            if (auth.contains(authCode)) {
                authCode = auth;
            } else {
                StringBuffer stringBuffer = new StringBuffer(auth);
                stringBuffer.append(" ");
                stringBuffer.append(authCode);
                authCode = stringBuffer.toString();
            }
        }
        return authCode;
    }

    public void onSmsSendTimeout() {
        LogUtil.info("QuickLoginHelper", "sms send timeout, cancel sms reveiver");
        unregisterSmsReceiver();
    }

    /**
     * Clearing the field after unregistering means repeat calls do nothing. The
     * IllegalArgumentException that unregisterReceiver throws for an unknown receiver is logged
     * rather than thrown.
     */
    private void unregisterSmsReceiver() {
        try {
            if (this.smsReceiver != null) {
                LogUtil.info("QuickLoginHelper", LogSanitizer.sanitize("sms send success, cancel sms reveiver"));
                this.context.unregisterReceiver(this.smsReceiver);
                this.smsReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            LogUtil.error("QuickLoginHelper", LogSanitizer.sanitize("unregisterReceiver error" + e.getMessage()), e);
        }
    }

    /**
     * Uses the oldAuthCode field as set by requestSmsCode or setOldAuthCode. For example, old "X"
     * and current "Y" send "X Y", and an empty old value sends "Y" alone.
     */
    public SmsRequest buildRequest(String url, String appId, int signType) {
        String finalAuthCode = this.authCode;
        if (!TextUtils.isEmpty(this.oldAuthCode)) {
            finalAuthCode = this.oldAuthCode + " " + this.authCode;
        }
        return new SmsRequest(this.context, url, appId, finalAuthCode, null, signType);
    }

    /**
     * The service token falls back to getFallbackToken when it is empty. The bundle's deviceId
     * always comes from DeviceUtil, whatever value was passed in. Quick auth adds the isUseSDK and
     * completed flags and uses the formatted phone; otherwise the unformatted login account is
     * stored. The result is also kept as loginBundle.
     */
    public Bundle buildLoginBundle(AccountInfo accountInfo, String deviceId, boolean isQuickAuth) {
        String phone = AccountUtil.getLoginAccount(this.context, accountInfo.getPhone());
        String bundlePhone = formatPhoneNumber(phone);
        String token = accountInfo.getServiceToken();
        String oldSt = accountInfo.getIfs();
        if (TextUtils.isEmpty(token)) {
            token = accountInfo.getFallbackToken();
        }
        String userId = accountInfo.getUserId();
        int siteId = Integer.valueOf(accountInfo.getSiteId()).intValue();
        String cookie = accountInfo.getCookie();
        deviceId = DeviceUtil.getDeviceId(this.context);
        String deviceType = DeviceUtil.getDeviceType(this.context, DeviceUtil.getDeviceId(this.context));
        Bundle bundle = new Bundle();
        if (isQuickAuth) {
            bundle.putBoolean("isUseSDK", true);
            bundle.putBoolean("completed", true);
        }
        if (!isQuickAuth) {
            bundlePhone = phone;
        }
        bundle.putString("accountName", bundlePhone);
        bundle.putString("serviceToken", token);
        bundle.putString("userId", userId);
        bundle.putString("Cookie", cookie);
        bundle.putInt("siteId", siteId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceType", deviceType);
        bundle.putString("ifs", oldSt);
        this.loginBundle = bundle;
        return bundle;
    }

    public Bundle getLoginBundle() {
        return this.loginBundle;
    }

    public void setLoginBundle(Bundle loginBundle) {
        this.loginBundle = loginBundle;
    }

    /**
     * Null or empty input gives "". Every "+" becomes "00", and a 15-character number starting
     * with "0086" loses that prefix. For example, "+8613800000000" becomes "008613800000000" and
     * then "13800000000".
     */
    private String formatPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        } else if (phone.startsWith("+")) {
            phone = phone.replace("+", "00");
        }
        if (phone.startsWith("0086") && phone.length() == 15) {
            return phone.substring(4);
        }
        return phone;
    }
}
