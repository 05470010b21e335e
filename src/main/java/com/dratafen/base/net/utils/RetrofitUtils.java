package com.dratafen.base.net.utils;

import com.dratafen.base.frameworks.baselib.network.connectionclass.CdnBandwidthManager;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.dratafen.base.net.NetworkManager;
import com.dratafen.base.retrofit2.Retrofit;
import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.intercept.Interceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import okhttp3.Connection;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds Retrofit instances and services on the shared client, and downloads files.
 */
public class RetrofitUtils {
    /** A Retrofit for baseUrl; null interceptors means none, a null client the shared one. */
    public static Retrofit createRetrofit(String baseUrl, List<Interceptor> interceptors, OkHttpClient client) {
        if (baseUrl == null || baseUrl.length() == 0) {
            return null;
        }
        return new Retrofit(baseUrl, client != null ? client : NetworkManager.getClient().getOkHttpClient(), interceptors);
    }

    /** The service, or null without a Retrofit. */
    public static <S> S createService(Retrofit retrofit, Class<S> serviceClass) {
        return retrofit == null ? null : retrofit.create(serviceClass);
    }

    /**
     * Downloads url into dir/fileName through a temporary file in tempDir (dir when null). Returns
     * false when taskInfo was canceled. outResult[0] receives the server's IP and outStatus[0] the
     * number of bytes written. More than maxLength bytes (when above 0) throw
     * DownloadFileTooLargeException, a status outside 2xx HttpResponseException; IOExceptions are
     * passed on undeclared, like HttpCall.execute.
     */
    public static boolean downloadFile(int maxLength, String url, String dir, String tempDir, String fileName,
                                       DownloadCallback<String> callback, String taskKey, DownloadTaskInfo taskInfo,
                                       List<Header> headers, String[] outResult, int[] outStatus) {
        try {
            return download(maxLength, url, dir, tempDir, fileName, callback, taskKey, taskInfo, headers, outResult, outStatus);
        } catch (IOException e) {
            throw RetrofitUtils.<RuntimeException>rethrow(e);
        }
    }

    private static boolean download(int maxLength, String url, String dir, String tempDir, String fileName,
                                    DownloadCallback<String> callback, String taskKey, DownloadTaskInfo taskInfo,
                                    List<Header> headers, final String[] outResult, int[] outStatus) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Header header : headers) {
                if (header.getName() != null && header.getValue() != null) {
                    builder.addHeader(header.getName(), header.getValue());
                }
            }
        }
        OkHttpClient client = NetworkManager.getClient().getOkHttpClient().newBuilder()
                .addNetworkInterceptor(new okhttp3.Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Connection connection = chain.connection();
                        InetSocketAddress address = connection != null ? connection.route().socketAddress() : null;
                        if (outResult != null && outResult.length > 0 && address != null && address.getAddress() != null) {
                            outResult[0] = address.getAddress().getHostAddress();
                        }
                        return chain.proceed(chain.request());
                    }
                }).build();
        long startTime = System.currentTimeMillis();
        Response response = client.newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new HttpResponseException(response.code(), response.message());
            }
            ResponseBody body = response.body();
            long total = body != null ? body.contentLength() : -1;
            if (maxLength > 0 && total > maxLength) {
                throw new DownloadFileTooLargeException(maxLength, total);
            }
            File target = new File(dir, fileName);
            File temp = new File(tempDir != null ? tempDir : dir, fileName + ".tmp");
            if (temp.getParentFile() != null) {
                temp.getParentFile().mkdirs();
            }
            long written = 0;
            InputStream in = body != null ? body.byteStream() : null;
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while (in != null && (read = in.read(buffer)) != -1) {
                    if (taskInfo != null && taskInfo.isCanceled()) {
                        out.close();
                        temp.delete();
                        return false;
                    }
                    written += read;
                    if (maxLength > 0 && written > maxLength) {
                        throw new DownloadFileTooLargeException(maxLength, written);
                    }
                    out.write(buffer, 0, read);
                    if (callback != null) {
                        callback.onProgress(taskKey, total, written);
                    }
                }
            } finally {
                out.close();
            }
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            if (outStatus != null && outStatus.length > 0) {
                outStatus[0] = (int) Math.min(written, Integer.MAX_VALUE);
            }
            CdnBandwidthManager.getInstance().addSample(written, System.currentTimeMillis() - startTime);
            return true;
        } finally {
            response.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
