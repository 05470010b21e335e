package com.torravan.android.common.businesslib.common.network;

import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.torravan.android.foundation.image.pipeline.ImageConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The image pipeline's connections: the app's timeouts and user agent. */
public final class ImageNetworkConfig implements ImageConfig {
    private static final int TIMEOUT_MS = 15000;
    private static final ImageNetworkConfig INSTANCE = new ImageNetworkConfig();

    private ImageNetworkConfig() {
    }

    public static ImageConfig get() {
        return INSTANCE;
    }

    @Override
    public HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        String userAgent = NetworkParams.getUserAgent();
        if (userAgent != null && userAgent.length() > 0) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        return connection;
    }
}
