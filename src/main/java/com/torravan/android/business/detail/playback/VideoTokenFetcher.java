/*
 * Fetches what is needed to cast one episode: an optional token step, then a video-info request.
 * fetchToken hands the ids to TokenFetcher, whose onTokenFetched stores the episode's video info
 * and posts message 0 through messageHandler; handleMsg then saves the business token and reports
 * to the TokenCallback. fetchVideoInfo builds the play URL, which includes that saved business
 * token, and starts VideoInfoFetcher with this object as its listener, whose completion, retry,
 * status and log events are forwarded to the InfoCallback. The token step must finish before
 * fetchVideoInfo for the business token to appear in the URL, and fetchVideoInfo must run before
 * any fetcher event so that infoCallback is set.
 */
package com.torravan.android.business.detail.playback;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.text.TextUtils;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.EpisodeVideoInfo;
import com.torravan.android.business.kidbase.modules.player.TokenFetcher;
import com.torravan.android.business.kidbase.modules.player.TokenUrlBuilder;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.player.AVPlayerConfiger;
import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.avplayerengine.MediaPlayerWrapper;
import com.torravan.avplayerengine.dns.HttpFetcher;
import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.fetcher.VideoInfoFetcher;
import com.torravan.avplayerengine.model.VideoModel;

import java.util.HashMap;
import java.util.Map;

public class VideoTokenFetcher implements CollectionHelper.CollectionCallback, PlaybackCallbacks, TokenFetcher.Callback , VideoInfoFetcher.VideoInfoFetcherListener {
    /**
     * Static hook checked at the start of each method; a non-null fix result makes the method
     * return early, or return the fixer's value where a result is expected.
     */
    private static volatile IFixer __fixer_ly06__;

    private TokenFetcher tokenLoader;

    private VideoInfoFetcher playerEngine;

    /**
     * Set from the fetched episode video info in handleMsg and read by buildRequestUrl; stays null
     * when no token step ran.
     */
    private String businessToken;

    /**
     * Created with this object as its callback, so messages sent through it arrive at handleMsg.
     */
    private CollectionHelper messageHandler;

    private EpisodeVideoInfo videoInfo;

    private String videoId;

    private Long episodeGid;

    private Long albumGid;

    private int longVideoFlag;

    /**
     * Set by fetchToken and used by handleMsg.
     */
    private PlaybackCallbacks.TokenCallback tokenCallback;

    /**
     * Set by fetchVideoInfo; every VideoInfoFetcher event is forwarded to it.
     */
    private PlaybackCallbacks.InfoCallback infoCallback;

    public VideoTokenFetcher(String videoId, Long episodeGid, Long albumId, int longVideoFlag, HttpFetcher apiExecutor) {
        this.videoId = videoId;
        this.episodeGid = episodeGid;
        this.albumGid = albumId;
        this.longVideoFlag = longVideoFlag;
        tokenLoader = new TokenFetcher(this);
        playerEngine = new VideoInfoFetcher(apiExecutor);
        messageHandler = new CollectionHelper(this);
    }

    public void fetchToken(PlaybackCallbacks.TokenCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/c/b$b;)V", this, new Object[]{callback}) != null) {
            return;
        }

        tokenCallback = callback;
        tokenLoader.setAirplay(true);
        tokenLoader.fetchTokenAsync(albumGid, videoId, episodeGid);
    }

    public String buildRequestUrl() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr=new Object[0];
            FixerResult fixerResult=fixer.fix("a", "()Ljava/lang/String;", this, objArr);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }

        // Extra query parameters: codec_type 1 only when H.265 is enabled in settings,
        // wifi_identify as the MD5 of the SSID only when one is available, and always format_type
        // mp4 and player_version.
        Map<String, String> extraQueries = new HashMap<>();
        if (AppSettings.getInstance().isVideoH265Enable()) {
            extraQueries.put("codec_type", "1");

        }

        String wifiSsid = getWifiSsid(BaseApplication.getInstance());
        if (!TextUtils.isEmpty(wifiSsid)) {
            extraQueries.put("wifi_identify", AVPlayerEngine.computeMD5(wifiSsid));

        }

        extraQueries.put("format_type", "mp4");
        MediaPlayerWrapper.tryLoadPlayerPlugin();
        extraQueries.put("player_version", AVPlayerConfiger.getValue(14, ""));

        // Any non-zero longVideoFlag is passed as 1, e.g. 2 becomes 1; businessToken is null
        // unless handleMsg has stored one.
        return TokenUrlBuilder.buildPlayUrl(longVideoFlag != 0 ? 1 : 0, videoId, episodeGid,
            null, 1, 0L, businessToken, extraQueries);
    }

    public void fetchVideoInfo(String authToken, PlaybackCallbacks.InfoCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/detail/c/b$a;)V", this, new Object[]{authToken, callback}) != null) {
            return;
        }

        infoCallback = callback;
        // The listener is set before fetch so that completion, retry, status and log events reach
        // this object and then infoCallback.
        playerEngine.setListener(this);
        playerEngine.fetch(buildRequestUrl(), authToken);
    }

    @Override
    public void onTokenFetched(String authToken, EpisodeModel episode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{authToken, episode}) != null) {
            return;
        }

        // A null episode leaves videoInfo null, which handleMsg reports as a token failure.
        videoInfo = episode != null ? episode.getEpisodeVideoInfo() : null;
        // The result is handed on as message 0 instead of calling back here, so the TokenCallback
        // runs from handleMsg when messageHandler delivers it.
        Message msg = messageHandler.obtainMessage();
        msg.what = 0;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onRetry(PlayerError error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onRetry", "(Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{error}) != null) {
            return;
        }

        infoCallback.onRetry(error);
    }

    @Override
    public void onCompletion(VideoModel video, PlayerError error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onCompletion", "(Lcom/torravan/avplayerengine/b/e;Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{video, error}) != null) {
            return;
        }

        // Video and error are forwarded unchanged; handling of a null video is left to the
        // InfoCallback.
        infoCallback.onVideoInfoFetched(video, error);
    }

    @Override
    public void onStatusException(int status) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onStatusException", "(I)V", this, new Object[]{status}) != null) {
            return;
        }

        infoCallback.onStatusException(status);
    }

    @Override
    public void onLog(String message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onLog", "(Ljava/lang/String;)V", this, new Object[]{message}) != null) {
            return;
        }

        infoCallback.onLog(message);
    }

    /**
     * Returns the SSID only when Wi-Fi is enabled and the supplicant state maps to CONNECTED or
     * OBTAINING_IPADDR; a null context, a missing service or connection info, any other state, or
     * any Throwable gives null, which leaves wifi_identify out of the URL.
     */
    private String getWifiSsid(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
           Object[] objArr=new Object[]{context};
            FixerResult fixerResult=fixer.fix("a", "(Landroid/content/Context;)Ljava/lang/String;", this, objArr);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }

        if (context == null) {
            return null;
        }

        try {
            WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) return null;

            if (!wifiManager.isWifiEnabled()) {
                return null;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }

            NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
            if (!((state == NetworkInfo.DetailedState.CONNECTED) || (state == NetworkInfo.DetailedState.OBTAINING_IPADDR))) {
                return null;
            }
            return wifiInfo.getSSID();
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
            return;
        }

        // Only message 0, posted by onTokenFetched, is handled; other codes are ignored.
        if(msg.what == 0) {
            if (videoInfo == null) {
                tokenCallback.onTokenFailed(null);
                return;
            }
            // Stored before the callback runs, so a fetchVideoInfo started from onTokenFetched
            // builds its URL with this token.
            businessToken = videoInfo.bussinessToken;
            if(tokenCallback != null) {
                tokenCallback.onTokenFetched(videoInfo.authToken, videoInfo.bussinessToken);
            }
        }
    }
}
