package com.torravan.android.business.kidbase.resource.upload;

import com.gl.uploader.UploadTask;
import com.torravan.android.common.businesslib.common.request.HttpSender;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.commonbase.api.BaseApiConstants;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads one recorded video file with an upload token (from the token request) and reports to
 * its listener: onSuccess with the uploaded task, whose key is the video id the share request
 * needs, or onFailure. Built by UploadBuilder; start() blocks, so it runs off the main thread.
 */
public class VideoUploadManager {
    static final String UPLOAD_PATH = "/video/kids/ugc_video/upload";

    /**
     * Told how the upload goes. onProgress gives percent done.
     */
    public interface UploadListener {
        void onProgress(int progress);

        void onFailure();

        void onSuccess(UploadTask uploadTask);
    }

    private final String path;
    private final UploadListener listener;
    private final String authorization;

    VideoUploadManager(String path, UploadListener listener, String authorization) {
        this.path = path;
        this.listener = listener;
        this.authorization = authorization;
    }

    public void start() {
        File file = new File(path);
        byte[] data;
        try {
            data = readFile(file);
        } catch (IOException e) {
            listener.onFailure();
            return;
        }
        if (data.length == 0) {
            listener.onFailure();
            return;
        }
        String url = new UrlBuilder(BaseApiConstants.buildUrl(UPLOAD_PATH))
                .addParam("token", authorization).build();
        byte[] response = HttpSender.postBytes(url, data, "application/octet-stream", false);
        String videoId = null;
        try {
            JSONObject json = new JSONObject(new String(response, "UTF-8"));
            if ("success".equals(json.optString("message"))) {
                JSONObject result = json.optJSONObject("data");
                videoId = result == null ? null : result.optString("vid", null);
            }
        } catch (Exception e) {
            videoId = null;
        }
        if (videoId == null || videoId.isEmpty()) {
            listener.onFailure();
            return;
        }
        listener.onProgress(100);
        listener.onSuccess(new UploadTask(videoId, file.getName(), path, data.length, videoId));
    }

    private static byte[] readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
