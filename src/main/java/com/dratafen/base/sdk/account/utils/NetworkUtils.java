package com.dratafen.base.sdk.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dratafen.base.sdk.account.session.AccountSession;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The account SDK's HTTP calls and the network type check.
 */
public class NetworkUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public enum NetworkType {
        NONE, WIFI, MOBILE
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isAvailable()) {
            return NetworkType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    /**
     * Posts the params as a form to url, with the session key as the sessionid cookie while a
     * session is open, and returns the response body (the server's JSON, whatever the status).
     * Returns null when the request fails or the body is longer than maxLength characters.
     */
    public static String doRequest(int maxLength, String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        String sessionKey = AccountSession.getInstance().getSessionKey();
        if (AccountSession.getInstance().isLogin() && !TextUtils.isEmpty(sessionKey)) {
            request.header("Cookie", "sessionid=" + sessionKey);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            String text = body.string();
            return text.length() > maxLength ? null : text;
        } catch (IOException e) {
            return null;
        }
    }
}
