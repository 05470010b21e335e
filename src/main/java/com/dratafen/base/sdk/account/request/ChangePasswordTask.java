package com.dratafen.base.sdk.account.request;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.base.ResultDispatcher;
import com.dratafen.base.sdk.account.request.handler.ResetPasswordHandler;
import com.dratafen.base.sdk.account.request.params.RawLoginParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A task that sets a new password for the logged-in user, proven by the SMS code sent to its
 * mobile.
 */
public class ChangePasswordTask extends AccountHttpTask<RawLoginParams, AccountResponse<RawLoginParams>> {
    WeakReference<ResetPasswordHandler> listenerRef;

    public ChangePasswordTask(Context context, CollectionHelper callback, String code, String password, String captcha, ResetPasswordHandler listener) {
        super(context, callback, AccountUrls.changePasswordUrl(), new RawLoginParams(code, password, captcha));
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(RawLoginParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("code", StringUtils.encryptWithXor(params.username));
        map.put("password", StringUtils.encryptWithXor(params.secret));
        if (!TextUtils.isEmpty(params.extra)) {
            map.put("captcha", params.extra);
        }
        map.put("mix_mode", "1");
        return map;
    }

    @Override
    protected void parseData(JSONObject response, JSONObject data, RawLoginParams params) {
    }

    @Override
    protected void applyErrorExtras(RawLoginParams params, JSONObject data, JSONObject response) {
    }

    @Override
    public void deliverResult(AccountResponse<RawLoginParams> result) {
        dispatch(new ResultDispatcher<>(listenerRef, result));
    }

    @Override
    public AccountResponse<RawLoginParams> createResult(boolean success, RawLoginParams params) {
        return new AccountResponse<>(success, 1015, params);
    }
}
