package com.dratafen.base.framwork.core.monitor;

import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads of the monitor's batches.
 */
public final class MonitorNetUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    private MonitorNetUtil() {
    }

    /**
     * POSTs data, compressed as asked and marked with Content-Encoding. A status outside 2xx
     * throws HttpResponseException with that status. With readBody the response text is returned,
     * or null when it is longer than maxLength characters; without it, null.
     */
    public static String send(long maxLength, String url, byte[] data, CompressType compressType, String contentType,
                              boolean readBody) throws IOException {
        byte[] body = data;
        String encoding = null;
        if (compressType == CompressType.GZIP) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
            body = out.toByteArray();
            encoding = "gzip";
        } else if (compressType == CompressType.DEFLATER) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(out);
            deflater.write(data);
            deflater.close();
            body = out.toByteArray();
            encoding = "deflate";
        }
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(contentType), body));
        if (encoding != null) {
            request.header("Content-Encoding", encoding);
        }
        Response response = CLIENT.newCall(request.build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new HttpResponseException(response.code(), response.message());
            }
            ResponseBody responseBody = response.body();
            if (!readBody || responseBody == null) {
                return null;
            }
            String text = responseBody.string();
            return text.length() > maxLength ? null : text;
        } finally {
            response.close();
        }
    }
}
