package com.torravan.avplayerengine.fetcher;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torravan.avplayerengine.dns.FetchCallback;
import com.torravan.avplayerengine.dns.HttpFetcher;
import com.torravan.avplayerengine.dns.HttpResolver;
import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.model.VideoModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches and parses the play info of one video. A failed request is tried again up to
 * MAX_RETRY times (each retry is reported through onRetry); a response with a non-zero code is an
 * invalid request (-9990); a video on demand whose status is not 0 is reported through
 * onStatusException.
 * Results arrive on the main thread.
 */
public class VideoInfoFetcher {
    private static final int MAX_RETRY = 2;

    public interface VideoInfoFetcherListener {
        void onCompletion(VideoModel model, PlayerError error);

        void onStatusException(int status);

        void onRetry(PlayerError error);

        void onLog(String log);
    }

    private final HttpFetcher mFetcher;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VideoInfoFetcherListener mListener;
    private int mPlayType;
    private String mUrl;
    private String mAuthorization;
    private int mRetryCount;
    private boolean mCancelled;

    public VideoInfoFetcher(HttpFetcher fetcher) {
        this.mFetcher = fetcher != null ? fetcher : new HttpResolver();
    }

    public void setListener(VideoInfoFetcherListener listener) {
        this.mListener = listener;
    }

    /**
     * 0 is a video on demand, 1 a live stream.
     */
    public void setPlayType(int playType) {
        this.mPlayType = playType;
    }

    public void fetch(String url, String authorization) {
        this.mUrl = url;
        this.mAuthorization = authorization;
        this.mRetryCount = 0;
        this.mCancelled = false;
        request();
    }

    public void cancel() {
        if (mCancelled) {
            return;
        }
        mCancelled = true;
        mFetcher.cancel();
        final VideoInfoFetcherListener listener = mListener;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLog("fetch cancelled: " + mUrl);
                }
            });
        }
    }

    private void request() {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(mAuthorization)) {
            headers.put("Authorization", mAuthorization);
        }
        mFetcher.fetch(mUrl, headers, new FetchCallback() {
            @Override
            public void onResult(final JSONObject json, final PlayerError error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(json, error);
                    }
                });
            }
        });
    }

    private void onResponse(JSONObject json, PlayerError error) {
        if (mCancelled || mListener == null) {
            return;
        }
        if (error != null || json == null) {
            PlayerError fetchError = new PlayerError("ErrorFetchingInfo", error != null ? error.code : -9994,
                    error != null ? error.description : "empty response");
            if (mRetryCount < MAX_RETRY) {
                mRetryCount++;
                mListener.onRetry(fetchError);
                request();
            } else {
                mListener.onCompletion(null, fetchError);
            }
            return;
        }
        int code = json.optInt("code", -1);
        if (code != 0) {
            mListener.onCompletion(null, new PlayerError("ErrorFetchingInfo", -9990, "code " + code + " " + json.optString("message")));
            return;
        }
        VideoModel model = new VideoModel();
        try {
            model.parse(json);
        } catch (Exception e) {
            mListener.onCompletion(null, new PlayerError("ErrorFetchingInfo", -9994, e.toString()));
            return;
        }
        // A live stream has no on-demand status to check.
        if (mPlayType == 0 && model.data.status != 0) {
            mListener.onStatusException(model.data.status);
            return;
        }
        mListener.onCompletion(model, null);
    }
}
