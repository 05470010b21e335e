package com.torravan.android.business.kidbase.modules.player;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

/**
 * Fetches an episode with its play tokens (auth token and business token) from the album path,
 * asking for the episode by episode_id. fetchTokenAsync delivers the episode, or null on failure,
 * to the callback on the main thread; fetchTokenSync returns it on the calling thread.
 */
public class TokenFetcher {
    private static final String TAG = "TokenFetcher";

    /** Told the episode fetched for a video id, or null when the fetch failed. */
    public interface Callback {
        void onTokenFetched(String videoId, EpisodeModel episode);
    }

    private volatile Callback mCallback;
    private boolean mAirplay;

    public TokenFetcher() {
    }

    public TokenFetcher(Callback callback) {
        this.mCallback = callback;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void clearCallback() {
        this.mCallback = null;
    }

    /** Marks the fetches as made for casting to another screen. */
    public void setAirplay(boolean airplay) {
        this.mAirplay = airplay;
    }

    public Subscription fetchTokenAsync(final long albumGid, final String videoId, final long episodeGid) {
        return Observable.create(new Observable.OnSubscribe<EpisodeModel>() {
            @Override
            public void call(Subscriber<? super EpisodeModel> subscriber) {
                try {
                    subscriber.onNext(fetch(albumGid, episodeGid));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(PriorityTaskSchedulers.newDefaultScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EpisodeModel>() {
                    @Override
                    public void onNext(EpisodeModel episode) {
                        deliver(videoId, episode);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.d(TAG, "fetch token failed: " + throwable);
                        deliver(videoId, null);
                    }
                });
    }

    /** The episode with its tokens, or null when the request or the response failed. */
    public EpisodeModel fetchTokenSync(long albumGid, String videoId, long episodeGid) {
        try {
            return fetch(albumGid, episodeGid);
        } catch (IOException e) {
            Logger.d(TAG, "fetch token failed: " + e);
            return null;
        }
    }

    private void deliver(String videoId, EpisodeModel episode) {
        Callback callback = mCallback;
        if (callback != null) {
            callback.onTokenFetched(videoId, episode);
        }
    }

    /**
     * Asks the album path for the episode. Without an album gid the episode gid stands in the
     * path with video_type 1 (an episode id), as KidAlbumLoader does.
     */
    private EpisodeModel fetch(long albumGid, long episodeGid) throws IOException {
        UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.albumPath + (albumGid > 0 ? albumGid : episodeGid));
        urlBuilder.put("episode_id", episodeGid);
        urlBuilder.put("video_type", albumGid > 0 ? 2 : 1);
        if (UserInfoStore.hasChildId()) {
            urlBuilder.put("child_id", UserInfoStore.getChildId());
        }
        if (mAirplay) {
            urlBuilder.put("airplay", 1);
        }
        byte[] bytes = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Api.GetAlbumResponse response = ProtoParser.parseProto(bytes, new Api.GetAlbumResponse());
        if (response == null || response.baseResp == null || response.baseResp.statusCode != 0
                || response.album == null || response.album.selections == null) {
            return null;
        }
        for (Api.PlayableAlbum playable : response.album.selections.values()) {
            if (playable != null && playable.episode != null && playable.episode.episodeId == episodeGid) {
                EpisodeModel episode = new EpisodeModel();
                episode.parseFromPb(playable.episode);
                return episode;
            }
        }
        return null;
    }
}
