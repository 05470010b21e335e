/*
 * Runs one account request and turns its JSON reply into a result for a listener. run calls
 * performRequest, which calls sendRequest; that checks the context and network, sends the
 * buildParams output through executeRequest, then hands the data to parseData or the error fields
 * to handleErrorResponse. The params object is shared state: each step writes errorCode, error
 * texts or parsed output into it, and createResult wraps it with the success flag before
 * deliverResult passes it on. Each method first consults the static IFixer when one is set, and a
 * non-null FixerResult takes the place of that method's own work.
 */
package com.dratafen.base.sdk.account.request;

import android.content.Context;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.api.response.AccountResult;
import com.dratafen.base.sdk.account.base.BaseTask;
import com.dratafen.base.sdk.account.request.params.BaseLoginParams;
import com.dratafen.base.sdk.account.request.params.RiskVerifyParams;
import com.dratafen.base.sdk.account.utils.NetUtils;
import com.dratafen.base.sdk.account.utils.NetworkUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A base class for account tasks.
 * <p>
 * Factors the common steps of the account requests into this class: checking
 * the network type, sending the request and parsing the JSON response.
 */
public abstract class AccountTask<T extends BaseLoginParams, R extends AccountResult> extends BaseTask {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Weak, so a pending task does not keep the Context alive; sendRequest fails with -18 once it
     * has been cleared.
     */
    protected WeakReference<Context> contextRef;

    private String url;
    private T params;
    private CollectionHelper callback;
    private boolean success;

    public AccountTask(Context context, final CollectionHelper callback, String url, T params) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.params = params;
        this.url = url;
    }

    @Override
    public final void run() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("run", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        R result = performRequest();
        if (result != null) {
            deliverResult(result);
        }
    }

    /**
     * Nothing thrown by sendRequest escapes. Any Throwable, including a JSONException when the
     * reply is not JSON or lacks "message", becomes params.errorCode via NetUtils.getErrorCode and
     * a false success. createResult runs in every case.
     */
    public R performRequest() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()Lcom/dratafen/base/sdk/account/a/a/b;", this, new Object[0]);
            if (fix != null) {
                return (R) fix.value;
            }
        }
        this.success = false;
        try {
            this.success = sendRequest();
        } catch (Throwable throwable) {
            this.params.errorCode = NetUtils.getErrorCode(this.contextRef.get(), throwable);
            this.success = false;
        }
        return createResult(this.success, this.params);
    }

    protected void handleErrorResponse(String message, JSONObject resultResource, JSONObject dataSource) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;Lorg/json/JSONObject;)V", this, new Object[]{message, resultResource, dataSource});
            if (fix != null) {
                return;
            }
        }
        // Only a message of exactly "error" that comes with a data object fills params; any other
        // non-success message leaves them unchanged. applyErrorExtras runs first, so description,
        // captchaUrl and alertText set below replace anything it wrote there.
        if ("error".equals(message) && dataSource != null) {
            "session_expired".equals(dataSource.optString("name"));
            applyErrorExtras(this.params, dataSource, resultResource);
            // "error_code" wins over "code". optInt keeps the current errorCode when the chosen
            // key holds no number, so {"code":"x"} leaves it as it was.
            if (dataSource.has("error_code")) {
                this.params.errorCode = dataSource.optInt("error_code", this.params.errorCode);
            } else if (dataSource.has("code")) {
                this.params.errorCode = dataSource.optInt("code", this.params.errorCode);
            }
            // optString yields "" for a missing key, so these fields are cleared rather than kept
            // from earlier; captchaUrl feeds BaseLoginParams.needsCaptcha.
            this.params.description = dataSource.optString("description");
            this.params.captchaUrl = dataSource.optString("captcha");
            this.params.alertText = dataSource.optString("alert_text");
            if (this.params.errorCode == 1001 && (this.params instanceof RiskVerifyParams)) {
                ((RiskVerifyParams) this.params).dialogTips = dataSource.optString("dialog_tips");
            }
        }
    }

    private boolean sendRequest() throws JSONException {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("n", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // The checks run in this order: a cleared context gives -18, no network gives -12, and
        // only then is the request sent.
        if (this.contextRef.get() == null) {
            this.params.errorCode = -18;
            return false;
        } else if (NetworkUtils.getNetworkType(this.contextRef.get()) == NetworkUtils.NetworkType.NONE) {
            this.params.errorCode = -12;
            return false;
        } else {
            String response = executeRequest(this.url, buildParams(this.params));
            // An empty reply also ends with -18. getString throws when "message" is missing, and
            // performRequest turns that into an error code.
            if (StringUtils.isEmpty(response)) {
                this.params.errorCode = -18;
                return false;
            }
            JSONObject json = new JSONObject(response);
            JSONObject data = json.optJSONObject("data");
            String message = json.getString("message");
            if (!"success".equals(message)) {
                handleErrorResponse(message, json, data);
                return false;
            } else if (data != null) {
                parseData(json, data, this.params);
                return true;
            } else {
                return true;
            }
        }
    }

    public abstract R createResult(boolean success, T params);

    protected abstract String executeRequest(String requestUrl, Map<String, String> requestParams);

    protected abstract Map<String, String> buildParams(T t);

    public abstract void deliverResult(R r);

    /**
     * Receives the data object first and the whole reply second, before the base error fields are
     * read.
     */
    protected abstract void applyErrorExtras(T params, JSONObject dataSourece, JSONObject resultSoucrce);

    /**
     * Reached only for a "success" reply with a data object; a JSONException thrown here makes the
     * request count as failed.
     */
    protected abstract void parseData(JSONObject resultSource, JSONObject dataSource, T params) throws JSONException;
}
