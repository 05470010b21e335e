/*
 * Performs an asynchronous HTTP GET and hands the response body, parsed as a JSON object, to a
 * FetchCallback. All instances share one OkHttpClient with 10-second connect, write and read
 * timeouts, built on first use. Network errors and unparsable bodies report code -9994. A parsable
 * body with a non-success status reports the HTTP status code together with the parsed JSON.
 */
package com.torravan.avplayerengine.dns;

import com.torravan.avplayerengine.error.PlayerError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpResolver extends HttpFetcher {
    /**
     * Created lazily under the class lock in fetch.
     */
    private static OkHttpClient client;
    /**
     * Only the most recent call is kept, so cancel affects only that one.
     */
    private Call call;

    @Override
    public void fetch(String url, Map<String, String> params, FetchCallback callback) {
        synchronized (HttpResolver.class) {
            if (client == null) {
                client = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
            }
        }

        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            for (String key : params.keySet()) {
                // Params are sent as request headers, not as query parameters.
                builder = builder.addHeader(key, params.get(key));
            }
        }
        Request request = builder.build();
        call = client.newCall(request);
        // enqueue returns at once and OkHttp runs these callbacks on its own threads, so the
        // callback is not invoked on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(null, new PlayerError("", -9994, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = null;
                Exception error = null;
                int code = -1;
                JSONObject json = null;
                try {
                    body = response.body();
                    try {
                        // Parsing comes before the status check, so a non-JSON error page yields
                        // -9994 rather than its status code; a null body also ends up in this
                        // catch.
                        json = new JSONObject(body.string());
                    } catch (Exception e) {
                        code = -9994;
                        error = e;
                    }
                    if (error == null) {
                        if (!response.isSuccessful()) {
                            error = new Exception("http fail");
                            code = response.code();
                        }
                    }
                } finally {
                    // Closing in finally releases the response whatever the parse outcome.
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Exception e) {
                        }
                    }
                }
                if (error == null) {
                    callback.onResult(json, null);
                } else {
                    // json may be non-null here; for example, a 500 response with a JSON body
                    // reports code 500 along with that body.
                    callback.onResult(json, new PlayerError("", code, error.toString()));
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) {
            // Skips a call that has already been cancelled.
            if (!call.isCanceled())
                call.cancel();
        }
    }
}
