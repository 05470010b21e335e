package com.dratafen.base.sdk.account.request;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.base.ResultDispatcher;
import com.dratafen.base.sdk.account.request.handler.ThirdPartyLoginHandler;
import com.dratafen.base.sdk.account.request.params.RiskVerifyParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A task that asks the server to send an SMS code to a mobile number, for the scene given as the
 * type.
 */
public class SendCodeTask extends AccountHttpTask<RiskVerifyParams, AccountResponse<RiskVerifyParams>> {
    WeakReference<ThirdPartyLoginHandler> listenerRef;

    public SendCodeTask(Context context, CollectionHelper callback, String mobile, String captcha, int type, ThirdPartyLoginHandler listener) {
        super(context, callback, AccountUrls.sendCodeUrl(), new RiskVerifyParams(mobile, captcha, type, 0, -1));
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(RiskVerifyParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", StringUtils.encryptWithXor(params.mobile));
        if (!TextUtils.isEmpty(params.ticket)) {
            map.put("captcha", params.ticket);
        }
        map.put("type", String.valueOf(params.scene));
        map.put("mix_mode", "1");
        return map;
    }

    @Override
    protected void parseData(JSONObject response, JSONObject data, RiskVerifyParams params) {
        // Seconds before another code may be asked for.
        params.timeout = data.optInt("retry_time", params.timeout);
    }

    @Override
    protected void applyErrorExtras(RiskVerifyParams params, JSONObject data, JSONObject response) {
    }

    @Override
    public void deliverResult(AccountResponse<RiskVerifyParams> result) {
        dispatch(new ResultDispatcher<>(listenerRef, result));
    }

    @Override
    public AccountResponse<RiskVerifyParams> createResult(boolean success, RiskVerifyParams params) {
        return new AccountResponse<>(success, 1002, params);
    }
}
