/*
 * Supplies the transport step for the account tasks. executeRequest copies the request parameters
 * into a new map, keeping only entries whose key and value are both non-empty. It then sends that
 * map to the URL through NetworkUtils.doRequest and returns the response string to AccountTask for
 * JSON parsing.
 */
package com.dratafen.base.sdk.account.request;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.api.response.AccountResult;
import com.dratafen.base.sdk.account.request.params.BaseLoginParams;
import com.dratafen.base.sdk.account.utils.NetworkUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;
import java.util.Map;

/**
 * A task that drops empty parameters before sending the request.
 */
public abstract class AccountHttpTask<T extends BaseLoginParams, R extends AccountResult> extends AccountTask<T, R> {
    private static volatile IFixer __fixer_ly06__;

    public AccountHttpTask(Context context, CollectionHelper callback, String url, T params) {
        super(context, callback, url, params);
    }

    /**
     * Final, so every subclass sends through this filter. When the static IFixer is set and
     * returns a non-null result, its value is returned as the response instead.
     */
    @Override
    protected final String executeRequest(String url, Map<String, String> requestParams) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/lang/String;Ljava/util/Map;)Ljava/lang/String;", this, new Object[]{url, requestParams});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so {mobile=x, captcha=""} sends only mobile.
        // A null map sends an empty one, and the caller's map is only read.
        Map filtered = new HashMap();
        if (requestParams != null) {
            for (Map.Entry entry : requestParams.entrySet()) {
                if (!(TextUtils.isEmpty((CharSequence) entry.getKey()) || TextUtils.isEmpty((CharSequence) entry.getValue()))) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return NetworkUtils.doRequest(204800, url, filtered);
    }
}
