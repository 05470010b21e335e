/*
 * Runs the last steps of a quick login and hands the result Bundle to the caller's ResReqHandler.
 * A temporary token goes to exchangeTempSt, whose success path calls exchangeAccessToken; that
 * shows a loading dialog, swaps the service token for an access token through OpenHwID, reports
 * the outcome, finishes the handler and then posts message 2 to uiHandler. When a step cannot go
 * on, the code either finishes the handler with an empty service token through handleServiceToken
 * or falls back to OpenHwID.authorize, depending on QuickLoginSettings. The loading dialog is
 * shared state, set by showLoadingDialog and cleared only through dismissLoadingDialog.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.auth.AuthManager;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.param.AuthParam;
import com.huawei.hwid.openapi.quicklogin.QuickLoginSettings;
import com.huawei.hwid.openapi.quicklogin.datatype.ReportData;
import com.huawei.hwid.openapi.quicklogin.request.TempStTokenRequest;
import com.huawei.hwid.openapi.quicklogin.request.task.TokenExchanger;
import com.huawei.hwid.openapi.quicklogin.ui.dialog.LoadingDialog;
import com.huawei.hwid.openapi.quicklogin.util.common.ErrorMessages;
import com.huawei.hwid.openapi.quicklogin.util.common.LogUtil;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;

public abstract class BaseAdapter2 {
    protected String clientId;
    /**
     * Holds the most recent dialog from showLoadingDialog; it stays null until the first
     * exchangeAccessToken call.
     */
    private LoadingDialog loadingDialog;
    protected String pendingOperation;
    protected ResReqHandler resultHandler;
    /**
     * Stays null when the adapter is built on a thread without a Looper, and every use checks it
     * first.
     */
    Handler uiHandler;

    /**
     * Does nothing by default, so subclasses override it only when they need the returned Bundle.
     */
    public void onReturnResult(Activity act, Bundle result) {
    }

    public BaseAdapter2(String clientId, ResReqHandler resultHandler) {
        this.clientId = clientId;
        this.resultHandler = resultHandler;
        // Checking for a Looper on the current thread first means a handler is created only where
        // one can receive messages.
        if (Looper.myLooper() != null) {
            this.uiHandler = new UiHandler(this);
        } else {
            this.uiHandler = null;
        }
    }

    /**
     * When the settings mark the SDK as used by its own vendor, the empty token sends
     * handleServiceToken down its fail path, so the caller gets a failure Bundle with "other" set
     * to "1". Otherwise the caller is sent to the regular authorization flow.
     */
    public void dealWithSwitchLogin(Activity act) {
        LogUtil.debug("BaseAdapter", "---------dealWithSwitchLogin");
        Bundle resbody = new Bundle();
        if (QuickLoginSettings.getInstance().isUsedByHuaweiOwn()) {
            resbody.putString("serviceToken", "");
            resbody.putString("other", "1");
            handleServiceToken(act, "", resbody);
            return;
        }
        OpenHwID.authorize(act, "https://www.huawei.com/auth/account", this.resultHandler, this.clientId, null);
    }

    public void startAuthorization(Activity act, String accountName) {
        AuthManager.authorize(new AuthParam(act, this.resultHandler, this.clientId, null, null, "https://www.huawei.com/auth/account", null, null, null, null, null, 0, accountName, null));
    }

    /**
     * Sends two events, types "4" and "102", and both carry the same outcome taken from the same
     * Bundle.
     */
    private void reportResults(Activity activity, Bundle data) {
        reportEvent(activity, data, new ReportData(activity.getApplicationContext(), "4"));
        reportEvent(activity, data, new ReportData(activity.getApplicationContext(), "102"));
    }

    /**
     * Result mapping: a null Bundle gives "error" with a fixed code, a success gives an empty
     * code, and any other Bundle gives its return code as a string. The user field is always
     * "no_user".
     */
    private void reportEvent(Activity activity, Bundle data, ReportData reportDdata) {
        reportDdata.setTimestamp(System.currentTimeMillis());
        if (data != null) {
            if (OutReturn.isRequestSuccess(data)) {
                reportDdata.setErrorCode("");
                reportDdata.setResult("success");
            } else {
                reportDdata.setErrorCode(OutReturn.getRetCode(data) + "");
                reportDdata.setResult("error");
            }
        } else {
            reportDdata.setResult("error");
            reportDdata.setErrorCode("0123456789");
        }
        reportDdata.setUser("no_user");
        ReportManager.getInstance().reportResult(activity.getApplicationContext(), reportDdata);
    }

    /**
     * A successful exchange reports event "9" and moves on to exchangeAccessToken with the service
     * token it received. A failure ends the same way as dealWithSwitchLogin, either with an
     * empty-token failure or with regular authorization.
     */
    protected void exchangeTempSt(final Activity act, String tempST) {
        LogUtil.debug("BaseAdapter", "come into exchangeATByTempST");
        TokenExchanger.exchange(act, new TempStTokenRequest(act, tempST), new ITokenExchangeCallback() {

            public void onGetToken(TokenResult result) {
                LogUtil.debug("BaseAdapter", "come into onGetToken");
                if (result.isTokenSuccess()) {
                    ReportManager.getInstance().reportSmsEvent(act.getApplicationContext(), new ReportData(act.getApplicationContext(), "9"));
                    LogUtil.debug("BaseAdapter", "about to exchange at");
                    BaseAdapter2.this.exchangeAccessToken(act, result.getServiceToken());
                } else if (QuickLoginSettings.getInstance().isUsedByHuaweiOwn()) {
                    Bundle resbody = new Bundle();
                    resbody.putString("serviceToken", "");
                    resbody.putString("other", "1");
                    BaseAdapter2.this.handleServiceToken(act, "", resbody);
                } else {
                    OpenHwID.authorize(act, "https://www.huawei.com/auth/account", BaseAdapter2.this.resultHandler, BaseAdapter2.this.clientId, null);
                }
            }
        });
    }

    /**
     * The dialog is shown and event "4" is reported before the exchange starts. The callback then
     * reports again through reportResults and passes only the access token, or the failure code,
     * to the caller.
     */
    protected void exchangeAccessToken(final Activity act, String serviceToken) {
        LogUtil.debug("BaseAdapter", "come into exchangeAT");
        showLoadingDialog(act);
        ReportManager.getInstance().report(act.getApplicationContext(), new ReportData(act.getApplicationContext(), "4"));
        OpenHwID.changSTToAT(act, "https://www.huawei.com/auth/account", "oob", new ResReqHandler() {

            @Override
            public void onComplete(Bundle token) {
                LogUtil.debug("BaseAdapter", "exchangeAT onComplete");
                BaseAdapter2.this.reportResults(act, token);
                Bundle resbody = new Bundle();
                if (OutReturn.isRequestSuccess(token)) {
                    resbody.putString("access_token", OutReturn.getAccessToken(token));
                    OutReturn.addSuccessCode(resbody);
                } else {
                    OutReturn.addFailCode(resbody, OutReturn.getRetCode(token));
                }
                // The caller is finished first, and only then is message 2 posted, when a handler
                // exists.
                BaseAdapter2.this.resultHandler.finish(resbody);
                if (BaseAdapter2.this.uiHandler != null) {
                    BaseAdapter2.this.uiHandler.sendEmptyMessage(2);
                }
            }
        }, this.clientId, serviceToken, null);
    }

    /**
     * An empty or null "serviceToken" counts as failure, and the fail code reuses whatever return
     * code the same Bundle already carries. The operation argument is not read here.
     */
    protected void handleServiceToken(Activity paramActivety, String operation, Bundle resbody) {
        String stToken = resbody.getString("serviceToken");
        if (stToken == null || "".equals(stToken)) {
            OutReturn.addFailCode(resbody, OutReturn.getRetCode(resbody));
        } else {
            OutReturn.addSuccessCode(resbody);
        }
        this.resultHandler.finish(resbody);
    }

    /**
     * Each call builds a new dialog and replaces the field. The dialog ignores outside touches, so
     * only a cancel action or dismissLoadingDialog closes it.
     */
    private void showLoadingDialog(Activity act) {
        this.loadingDialog = new LoadingDialog(act, null);
        this.loadingDialog.requestWindowFeature(1);
        this.loadingDialog.setLoadingText(ErrorMessages.getMessage(10100));
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setOnCancelListener(new DialogCancelListener());
        this.loadingDialog.show();
    }

    /**
     * Safe to call before any dialog exists or after it has closed, because both cases are
     * skipped.
     */
    final void dismissLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }
}
