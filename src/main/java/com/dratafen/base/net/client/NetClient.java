package com.dratafen.base.net.client;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client the network layer sends with: an okhttp client that adds the app's user agent
 * to requests that carry none.
 */
public class NetClient {
    private final OkHttpClient okHttpClient;

    public NetClient() {
        this(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build());
    }

    public NetClient(OkHttpClient client) {
        this.okHttpClient = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String userAgent = NetworkParams.getUserAgent();
                if (request.header("User-Agent") == null && userAgent != null && userAgent.length() > 0) {
                    request = request.newBuilder().header("User-Agent", userAgent).build();
                }
                return chain.proceed(request);
            }
        }).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
