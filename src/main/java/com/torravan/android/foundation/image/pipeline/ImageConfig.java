package com.torravan.android.foundation.image.pipeline;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * How the image pipeline reaches the network: the app supplies connections that carry its own
 * settings (timeouts, headers, proxy). The caller reads and disconnects the connection.
 */
public interface ImageConfig {
    HttpURLConnection openConnection(String url) throws IOException;
}
