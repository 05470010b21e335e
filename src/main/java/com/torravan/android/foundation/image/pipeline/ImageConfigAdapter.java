package com.torravan.android.foundation.image.pipeline;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.torravan.android.foundation.image.monitor.ImageNetMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The pipeline's network fetcher: downloads each image through the connections that ImageConfig
 * opens, on a fetch thread, and hands the body to the pipeline. A response other than 2xx is a
 * failure; a cancelled request stops its download. Every download is reported to ImageNetMonitor.
 */
public class ImageConfigAdapter extends BaseNetworkFetcher<FetchState> {
    private static final int FETCH_THREADS = 3;

    private final ImageConfig mConfig;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(FETCH_THREADS);

    public ImageConfigAdapter(ImageConfig config) {
        this.mConfig = config;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final Callback callback) {
        final Future<?> future = mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                download(fetchState.getUri().toString(), callback);
            }
        });
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                if (future.cancel(false)) {
                    callback.onCancellation();
                }
            }
        });
    }

    private void download(String url, Callback callback) {
        long sendTime = System.currentTimeMillis();
        HttpURLConnection connection = null;
        int code = -1;
        Throwable error = null;
        try {
            connection = mConfig.openConnection(url);
            code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                error = new IOException("image request failed with HTTP " + code + ": " + url);
                callback.onFailure(error);
                return;
            }
            InputStream body = connection.getInputStream();
            try {
                callback.onResponse(body, connection.getContentLength());
            } finally {
                body.close();
            }
        } catch (IOException e) {
            error = e;
            callback.onFailure(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            JSONObject extra = new JSONObject();
            try {
                extra.put("status", code);
            } catch (JSONException ignored) {
                // an int always fits
            }
            ImageNetMonitor.report(sendTime, System.currentTimeMillis(), url, error, extra);
        }
    }
}
