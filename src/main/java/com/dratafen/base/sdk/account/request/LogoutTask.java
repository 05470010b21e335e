package com.dratafen.base.sdk.account.request;

import android.content.Context;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.base.ResultDispatcher;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;
import com.dratafen.base.sdk.account.session.AccountSession;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A task that closes the session on the server; once the server agrees, the local session ends
 * too.
 */
public class LogoutTask extends AccountHttpTask<TokenLoginParams, AccountResponse<TokenLoginParams>> {
    WeakReference<ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams>> listenerRef;

    public LogoutTask(Context context, CollectionHelper callback, ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams> listener) {
        super(context, callback, AccountUrls.logoutUrl(), new TokenLoginParams(0));
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(TokenLoginParams params) {
        // The session travels as the sessionid cookie.
        return new HashMap<>();
    }

    @Override
    protected void parseData(JSONObject response, JSONObject data, TokenLoginParams params) {
    }

    @Override
    protected void applyErrorExtras(TokenLoginParams params, JSONObject data, JSONObject response) {
    }

    @Override
    public void deliverResult(AccountResponse<TokenLoginParams> result) {
        if (result.success) {
            AccountSession.getInstance().setLogin(false);
        }
        dispatch(new ResultDispatcher<>(listenerRef, result));
    }

    @Override
    public AccountResponse<TokenLoginParams> createResult(boolean success, TokenLoginParams params) {
        return new AccountResponse<>(success, 1016, params);
    }
}
