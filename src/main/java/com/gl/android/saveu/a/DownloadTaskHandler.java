package com.gl.android.saveu.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.dratafen.base.common.utility.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a patch file on a background thread: skipped off Wi-Fi when the request says so,
 * tried up to 1 + retries times, cut off above maxBytes, kept only when its md5 matches; the
 * good file is handed to PatchManager.applyPatch.
 */
public class DownloadTaskHandler {
    private static final String TAG = "DownloadTaskHandler";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;

    private DownloadTaskHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadTaskHandler create(Context context) {
        return new DownloadTaskHandler(context);
    }

    public void start(final DownloadRequest request) {
        if (request == null || TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.fileDir)
                || TextUtils.isEmpty(request.fileName)) {
            return;
        }
        new Thread("patch-download") {
            @Override
            public void run() {
                if (request.wifiOnly && !isOnWifi()) {
                    return;
                }
                File target = new File(request.fileDir, request.fileName);
                for (int attempt = 0; attempt <= Math.max(0, request.retries); attempt++) {
                    try {
                        if (download(request, target)) {
                            PatchManager.getInstance(context).applyPatch(target.getPath());
                            return;
                        }
                    } catch (IOException e) {
                        Log.w(TAG, "download of " + request.fileName + " failed: " + e);
                    }
                }
            }
        }.start();
    }

    private boolean download(DownloadRequest request, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File temp = new File(target.getPath() + ".tmp");
        boolean ok = false;
        try (Response response = CLIENT.newCall(new Request.Builder().url(request.url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    total += n;
                    if (request.maxBytes > 0 && total > request.maxBytes) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                }
            }
            ok = md5Matches(request, temp) && temp.renameTo(target);
        } finally {
            if (!ok) {
                temp.delete();
            }
        }
        return ok;
    }

    private static boolean md5Matches(DownloadRequest request, File file) {
        return TextUtils.isEmpty(request.md5) || request.md5.equalsIgnoreCase(Md5Utils.md5Hex(file));
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
