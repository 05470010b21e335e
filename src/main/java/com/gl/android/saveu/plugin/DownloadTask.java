package com.gl.android.saveu.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Md5Utils;
import com.dratafen.base.frameworks.baselib.network.http.util.NetworkUtils;
import com.gl.android.saveu.PluginConfigManager;
import com.gl.android.saveu.StateCodes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

public class DownloadTask extends AsyncTask<PluginDownloadRequest, Void, Integer> {
    private static final String TAG = "c";
    private static Queue<PluginDownloadRequest> activeDownloads;
    private static Queue<PluginDownloadRequest> pendingDownloads;
    protected Context context;
    private static Object queueLock = new Object();
    private RetryStrategy retryStrategy;

    public DownloadTask(Context context) {
        this.context = context;
        this.retryStrategy = new DefaultRetryStrategy();
    }

    @Override
    protected Integer doInBackground(PluginDownloadRequest... params) {
        PluginDownloadRequest request = null;
        if (params == null || params.length == 0 || params[0] == null) {
            return -1;
        }

        request = params[0];
        if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getDirectory())) {
            return -1;
        }

        synchronized (queueLock) {
            if (activeDownloads == null) {
                activeDownloads = new LinkedList<>();
            }
            if (activeDownloads.contains(request)) {
                return 1;
            }
        }

        List<SkipCondition> conditions = request.getConditions();
        if (conditions != null && conditions.size() > 0) {
            for (SkipCondition condition : conditions) {
                if (condition.isSatisfied()) {
                    return 1;
                }
            }
        }

        synchronized (queueLock) {
            if (pendingDownloads == null) {
                pendingDownloads = new LinkedList<>();
            }
            if (!pendingDownloads.contains(request)) {
                pendingDownloads.add(request);
            }
        }

        boolean isWifi = false;
        NetworkInfo info = null;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            info = connectivity.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        }

        boolean wifiOnly = request.isWifiOnly();
        if (!isWifi && wifiOnly) {
            return 1;
        }

        synchronized (queueLock) {
            if (activeDownloads.contains(request)) {
                return 1;
            }
            activeDownloads.add(request);
        }
        DownloadListener2 listener = request.getListener();
        if (listener != null) {
            listener.onStart();
        }
        boolean result = false;

        try {
            // partial downloads are kept in a temp file named after the url hash
            String fileName = (Md5Utils.md5Hex(request.getUrl().getBytes()) + ".tmp");
            File file = new File(request.getDirectory(), fileName);
            if (file != null && !file.exists()) {
                reportState(request.getFileName(), "download_start");
            }
            result = this.writeResponse(request, this.openConnection(request), isWifi);
        } catch (Exception e) {
        }

        synchronized (queueLock) {
            activeDownloads.remove(request);
        }

        if (result) {
            reportState(request.getFileName(), "download_success");
            synchronized (queueLock) {
                if (pendingDownloads != null && pendingDownloads.contains(request)) {
                    pendingDownloads.remove(request);
                }
            }
            if (listener != null) {
                listener.onSuccess(new File(request.getDirectory(), request.getFileName()));
            }
        } else {
            if (listener != null) {
                listener.onError(-1, "network / io exception");
            }
        }

        return 0;
    }

    private File prepareTempFile(PluginDownloadRequest request) {
        if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getDirectory())) {
            return null;
        }
        try {
            String fileName = (Md5Utils.md5Hex(request.getUrl().getBytes()) + ".tmp");
            File file = new File(request.getDirectory(), fileName);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    private Response openConnection(PluginDownloadRequest request) throws IOException {
        while (true) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
            builder.readTimeout(15000, TimeUnit.MILLISECONDS);
            builder.followRedirects(true);
            final OkHttpClient client = builder.build();

            long length = 0;
            File file = prepareTempFile(request);
            if (file != null) {
                length = file.length();
            }
            // resume from the size already written to the temp file
            final StringBuilder range = new StringBuilder();
            range.append("bytes=");
            range.append(length);
            range.append("-");

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.header("Range", range.toString());
            requestBuilder.url(request.getUrl());
            String userAgent = NetworkUtils.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                requestBuilder.addHeader("User-Agent", userAgent + " okhttp/3.4.1.4");
            }
            Call responseCall = client.newCall(requestBuilder.build());

            Response response = null;
            try {
                response = responseCall.execute();
                return response;
            } catch (Exception e) {
                response = null;
                if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
                    try {
                        retryStrategy.retry();
                    } catch (DownloadRetryException ex) {
                        break;
                    }
                } else {
                    throw e;
                }
            }
        }
        return null;
    }

    private boolean writeResponse(PluginDownloadRequest request, Response response, boolean isWifi) {
        if (response == null || !(response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_PARTIAL)) {
            if (response != null) {
                response.close();
            }
            return false;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        RandomAccessFile os = null;
        InputStream is = null;

        try {
            long contentLength = -1;
            is = body.byteStream();
            String range = response.header("Content-Range");
            if (!TextUtils.isEmpty(range)) {
                int pos = range.indexOf("/");
                if (pos != -1) {
                    contentLength = Long.parseLong(range.substring(pos + 1));
                }
            }
            if (contentLength == -1) {
                contentLength = body.contentLength();
            }
            if (contentLength > Integer.MAX_VALUE) {
                contentLength = Integer.MAX_VALUE;
            }
            File tmpFile = this.prepareTempFile(request);
            if (tmpFile == null) {
                return false;
            }

            int transferred = 0;
            os = new RandomAccessFile(tmpFile, "rw");
            if (response.code() == HttpURLConnection.HTTP_OK) {
                os.setLength(0);
            }
            os.seek(tmpFile.length());
            byte[] buffer = new byte[4096];
            int read = 0;
            while (true) {
                read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                transferred += read;
                os.write(buffer, 0, read);

                reportProgress(request.getFileName(), transferred, contentLength);
                if (transferred >= contentLength) {
                    break;
                }
            }

            if (tmpFile.length() != contentLength) {
                return false;
            } else {
                return tmpFile.renameTo(new File(request.getDirectory(), request.getFileName()));
            }
        } catch (Exception ex) {
            String tag = TAG;
            String message = request.getUrl() + "download fail";
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void reportState(String fileName, String state) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(state)) {
            return;
        }
        fileName = stripJarSuffix(fileName);
        fileName = fileName.replaceAll("\\.", "_");
        if (PluginConfigManager.getInstance(context).getListener() != null) {
            PluginConfigManager.getInstance(context).getListener().onContextEvent(context, fileName, state, 0, 0, null);
        }

    }

    private void reportProgress(String fileName, long current, long total) {
        int progress = (int) (StateCodes.MAX_PRIORITY * current / total);
        if (progress < StateCodes.STATE_DONE) {
            progress = StateCodes.STATE_DONE;
        } else if (progress >= StateCodes.MAX_PRIORITY) {
            progress = StateCodes.PRIORITY_LOW;
        }

    }

    /*
     * 取出插件名称
     */
    private String stripJarSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (fileName.endsWith(".jar")) {
            fileName = fileName.substring(0, fileName.indexOf(".jar"));
        }
        return fileName;
    }

}
