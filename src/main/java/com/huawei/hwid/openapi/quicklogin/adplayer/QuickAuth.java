/*
 * Chooses and starts one of three login routes. getLoginType looks at which activities can handle
 * the quick-login action, the SIM state and operator, whether the account app is installed and
 * whether an account of its type exists. exceQuickLogin then either launches an SMS login screen
 * inside this app, launches the account app's screen, or falls back to OpenHwID.authorize. For the
 * first two routes it registers a TokenReceiver wrapping a new adapter before the activity starts,
 * and it reports an event for the chosen route. When the settings mark the SDK as used by its own
 * vendor, checkHwAccountLoginType decides the route instead and only ever returns 0 or 1.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.QuickLoginSettings;
import com.huawei.hwid.openapi.quicklogin.adplayer.receiver.TokenReceiver;
import com.huawei.hwid.openapi.quicklogin.adplayer.token.ServiceTokenLogin;
import com.huawei.hwid.openapi.quicklogin.adplayer.token.SmsLoginAdapter;
import com.huawei.hwid.openapi.quicklogin.datatype.ReportData;
import com.huawei.hwid.openapi.quicklogin.util.DeviceUtil;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.SimStateChecker;
import com.huawei.hwid.openapi.quicklogin.util.common.LogUtil;
import com.huawei.hwid.openapi.quicklogin.util.report.QuickLoginChecker;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;
import com.huawei.hwid.openapi.util.ApkChecker;

import java.util.List;

public class QuickAuth {
    private static final String TAG = "QuickAuth";

    /**
     * getLoginType still runs in the vendor mode, but its result is replaced, so the
     * regular-authorization branch is reachable only outside that mode.
     */
    public static void exceQuickLogin(Activity act, String clientId, ResReqHandler callback, Bundle resbody) {
        Context context = act.getApplicationContext();
        int textType = getLoginType(context);
        if (QuickLoginSettings.getInstance().isUsedByHuaweiOwn()) {
            textType = checkHwAccountLoginType(context, callback);
        }
        LogUtil.info(TAG, "getLoginType:" + textType);
        Intent intent;
        ReportData reportData;
        if (textType == 0) {
            // Type 0 keeps the intent inside this app's own package and reports event "9" as an
            // SMS event.
            SmsLoginAdapter smsLoginAdapter = new SmsLoginAdapter(clientId, callback);
            TokenReceiver.register(context, new TokenReceiver(act, smsLoginAdapter));
            intent = new Intent();
            intent.setAction("com.huawei.hwid.opensdk.ACTION_QUICKLOGIN_SMS");
            intent.setPackage(context.getPackageName());
            intent.putExtra("clentId", clientId);
            intent.putExtra("packname", context.getPackageName());
            intent.putExtra("gameLoginBtn", QuickLoginSettings.getInstance().getGameLoginBtn());
            intent.putExtra("isUsedByHuaweiOwn", QuickLoginSettings.getInstance().isUsedByHuaweiOwn());
            act.startActivity(intent);
            reportData = new ReportData(context.getApplicationContext(), "9");
            ReportManager.getInstance().reportSmsEvent(context.getApplicationContext(), reportData);
        } else if (textType == 1) {
            // Type 1 sends the same action and extras, but to the account app's package, and
            // reports event "102".
            ServiceTokenLogin serviceTokenLogin = new ServiceTokenLogin(clientId, callback);
            TokenReceiver.register(context, new TokenReceiver(act, serviceTokenLogin));
            intent = new Intent();
            intent.setAction("com.huawei.hwid.opensdk.ACTION_QUICKLOGIN_SMS");
            intent.setPackage("com.huawei.hwid");
            intent.putExtra("clentId", clientId);
            intent.putExtra("packname", context.getPackageName());
            intent.putExtra("gameLoginBtn", QuickLoginSettings.getInstance().getGameLoginBtn());
            intent.putExtra("isUsedByHuaweiOwn", QuickLoginSettings.getInstance().isUsedByHuaweiOwn());
            act.startActivity(intent);
            reportData = new ReportData(context, "102");
            ReportManager.getInstance().report(context.getApplicationContext(), reportData);
        } else {
            // Only this route passes the caller's resbody on.
            OpenHwID.authorize(act, "https://www.huawei.com/auth/account", callback, clientId, resbody);
        }
    }

    /**
     * Returns 1 when a qualifying SIM is present and the account app is installed, and 0 in every
     * other case. Without such a SIM it also shows a toast and finishes the callback with an empty
     * service token and "other" set to "1".
     */
    private static int checkHwAccountLoginType(Context context, ResReqHandler callback) {
        try {
            // A usable SIM from a mainland China operator (MCC 460) is required
            if (SimStateChecker.isSimReady(context, -999) && DeviceUtil.getSimOperator(context, -999).startsWith("460")) {
                if (ApkChecker.isHwidInstalled(context)) {
                    LogUtil.debug(TAG, "check install HW account:installed");
                    return 1;
                }
                LogUtil.debug(TAG, "check install HW account:uninstalled");
                return 0;
            }
            LogUtil.debug(TAG, "SIM not OK");
            Toast.makeText(context, context.getResources().getString(ResourceUtil.getStringId(context, "ql_check_no_sim")), 0).show();
            Bundle result = new Bundle();
            result.putString("serviceToken", "");
            result.putString("other", "1");
            callback.finish(result);
            return 0;
        } catch (Exception e) {
            LogUtil.debug(TAG, "check install HW account:exception");
            return 0;
        }
    }

    // 0: SMS login inside this app, 1: SMS login through the HwID app, 2: regular authorization
    private static int getLoginType(Context context) {
        // Worked case: the action is resolvable and supported, the SIM is ready with a matching
        // operator, the account app is installed, no account of its type exists, and the account
        // app itself handles the action, which gives 1. If an account already exists, the result
        // is 2. Without a qualifying SIM the result is 2 when the app is installed and 0 when it
        // is not.
        if (hasActivityForAction(context, "com.huawei.hwid.opensdk.ACTION_QUICKLOGIN_SMS") && QuickLoginChecker.isSupported(context)) {
            if (!SimStateChecker.isSimReady(context, -999) || !DeviceUtil.getSimOperator(context, -999).startsWith("460")) {
                return ApkChecker.isHwidInstalled(context) ? 2 : 0;
            } else if (ApkChecker.isHwidInstalled(context)) {
                return !hasHwidAccount(context) ? hasHuaweiActivity(context, "com.huawei.hwid.opensdk.ACTION_QUICKLOGIN_SMS") ? 1 : 0 : 2;
            } else {
                return 0;
            }
        }
        return 2;
    }

    /**
     * True only when AccountManager returns at least one account of the account app's type.
     */
    private static boolean hasHwidAccount(Context context) {
        Account[] accountsByType = AccountManager.get(context).getAccountsByType("com.huawei.hwid");
        if (accountsByType == null || accountsByType.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * True only when at least one activity that handles the action belongs to the account app's
     * package; the package name is compared without regard to case.
     */
    private static boolean hasHuaweiActivity(Context context, String action) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(new Intent(action), 65536);
        if (list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                if (!(resolveInfo.activityInfo == null || !resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.huawei.hwid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasHuaweiActivity, this also accepts an activity from the calling app's own package,
     * so an in-app SMS screen alone is enough.
     */
    private static boolean hasActivityForAction(Context context, String action) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(new Intent(action), 65536);
        if (list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo.activityInfo != null) {
                    boolean exist = false;
                    if (resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.huawei.hwid")) {
                        exist = true;
                    } else if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                        exist = true;
                    }
                    if (exist) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
