/*
 * Fetches a session key through the account API base class. parseResponse copies session_key from
 * the response JSON into the request's SessionData, buildResult turns that data into a
 * SessionApiResponse, and deliver hands the result to the callback. The callback is held only
 * through a WeakReference, so this request does not keep it reachable. Each method first offers
 * its call to __fixer_ly06__, and when that returns a non-null result, it uses that result in
 * place of its own body.
 */
package com.dratafen.base.sdk.account;

import android.content.Context;
import android.os.Handler;

import com.dratafen.base.sdk.account.base.call.ApiCallback;
import com.dratafen.base.sdk.account.base.call.BaseApiResponse;
import com.dratafen.base.sdk.account.base.call.SessionApiResponse;
import com.dratafen.base.sdk.account.base.config.ApiTags;
import com.dratafen.base.sdk.account.network.BaseAccountApi;
import com.dratafen.base.sdk.account.network.SessionData;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class SessionRequest extends BaseAccountApi {

    private static volatile IFixer __fixer_ly06__ = null;
    Handler handler;
    WeakReference<ApiCallback<SessionApiResponse>> callbackRef;

    @Override
    public void deliver(BaseApiResponse result) {
        // The cast assumes the result came from createResult; any other BaseApiResponse subtype
        // throws ClassCastException.
        notifyCallback((SessionApiResponse) result);
    }

    @Override
    public BaseApiResponse createResult(boolean isSuccess, SessionData response) {
        return buildResult(isSuccess, response);
    }

    public SessionRequest(Handler handler, Context ctx, ApiCallback<SessionApiResponse> callback) {
        super(ctx, new SessionData());
        this.handler = handler;
        callbackRef = new WeakReference<>(callback);
    }

    public void notifyCallback(SessionApiResponse result) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/c;)V", this, new Object[]{result}) != null) {
            return;
        }
        dispatchToCallback(callbackRef, result);
    }

    public SessionApiResponse buildResult(boolean isSuccess, SessionData response) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = null;
        if (fixer != null && (fixerResult = fixer.fix("a", "(ZLcom/dratafen/base/sdk/account/d/c;)Lcom/dratafen/base/sdk/account/a/a/c;", this, new Object[]{isSuccess, response})) != null) {
            return (SessionApiResponse) fixerResult.value;
        }
        // Both outcomes pass 10001 as the second constructor argument. Success copies only the
        // session key, and failure copies only error and errorMsg.
        SessionApiResponse result = new SessionApiResponse(isSuccess, 10001);

        if (isSuccess) {
            result.setSessionKey(response.sessionKey);
        } else {
            result.error = response.error;
            result.errorMsg = response.errorMsg;
        }
        return result;
    }

    @Override
    public String getTag() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = null;
        if (fixer != null && (fixerResult = fixer.fix("a", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fixerResult.value;
        }
        return ApiTags.sessionTag();
    }

    @Override
    protected void parseResponse(JSONObject response, JSONObject data, SessionData reqParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;Lorg/json/JSONObject;Lcom/dratafen/base/sdk/account/d/c;)V", this, new Object[]{response, data, reqParams}) != null) {
            return;
        }
        // optString yields an empty string rather than null when session_key is absent, so a reply
        // without the key still stores a non-null value.
        reqParams.sessionKey = response.optString("session_key");
    }

    @Override
    protected void onParsed(SessionData reqParams, JSONObject response) {
    }

    @Override
    protected Map<String, String> buildParams(SessionData reqParams) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = null;
        if (fixer != null && (fixerResult = fixer.fix("a", "(Lcom/dratafen/base/sdk/account/d/c;)Ljava/util/Map;", this, new Object[]{reqParams})) != null) {
            return (Map) fixerResult.value;
        }
        // No request parameters are built here; without a fixer result the method returns null.
        return null;
    }
}
