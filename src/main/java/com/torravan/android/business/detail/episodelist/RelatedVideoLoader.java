/*
 * Loads pages of related episodes for an album and reports them to a DetailCallback, either
 * synchronously from offline stores or by fetching a protobuf response over the network. The
 * Builder picks the mode once, and each private constructor fills only the fields that mode uses.
 * Online, loadRelatedEpisodes builds the URL from the stored paging maps. requestEpisodes then
 * downloads and parses on the io scheduler and delivers on the main thread. The subscriber writes
 * the returned paging back into firstParams and nextParams, so the next call continues from there.
 */
package com.torravan.android.business.detail.episodelist;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.detail.DetailCallback;
import com.torravan.android.business.kidbase.modules.detail.EpisodePage;
import com.torravan.android.business.kidbase.modules.offline.tasks.OfflineStore;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class RelatedVideoLoader {
    private long albumId;

    /**
     * Nullable; while null, offline loads return without reporting and online results are dropped.
     */
    DetailCallback listener;
    private boolean offline = false;
    /**
     * Paging maps are read by the keys "offset" and "count" and are replaced from successful
     * responses.
     */
    Map<String, String> firstParams;
    Map<String, String> nextParams;
    private Map<Long, OfflineStore> offlineEpisodes;
    /**
     * 0 means paged requests; any other value is sent as video_type 1 with a fixed window.
     */
    private int videoType;

    private RelatedVideoLoader(long albumId, Map<Long, OfflineStore> offlineEpisodes,
                               DetailCallback listener) {
        this.listener = listener;

        this.albumId = albumId;
        this.offlineEpisodes = offlineEpisodes;
        this.offline = true;

    }

    private RelatedVideoLoader(long albumId, Map<String, String> firstParams, Map<String, String> nextParams,
                               int videoType, final DetailCallback listener) {
        this.listener = listener;

        this.firstParams = firstParams;
        this.nextParams = nextParams;
        this.albumId = albumId;
        this.videoType = videoType;

        this.offline = false;
    }

    /**
     * Returns the network Subscription so the caller can unsubscribe, or null in offline mode
     * where nothing is pending. direction chooses which paging map is used and is echoed back to
     * the callback.
     */
    public Subscription loadRelatedEpisodes(final int direction, int episodeCat, long parentId, long fromGid) {
        if (this.offline) {
            // offline mode answers synchronously from the cached episodes
            List<EpisodeModel> episodes = new ArrayList<>();
            // With no listener there is no one to report to, so no work is done.
            if (listener == null) {

                return null;
            }
            if (offlineEpisodes == null || offlineEpisodes.isEmpty()) {
                listener.onEpisodesLoaded(episodes, direction, null, null);
                return null;
            }

            for (Long i : this.offlineEpisodes.keySet()) {
                // Each offline store contributes its entry for episodeCat, in the map's key
                // iteration order.
                episodes.add(offlineEpisodes.get(i).getEntryById(episodeCat).getEpisode());
            }
            listener.onEpisodesLoaded(episodes, direction, null, null);
            return null;

        }

        // albumId fills the format placeholder of the path template.
        UrlBuilder url = new UrlBuilder(String.format(ApiPaths.albumEpisodesPath, this.albumId));

        String offsetStr = "0";
        String countStr = "0";

        // direction 1 pages with firstParams, any other direction with nextParams
        if (direction == 1) {
            if (this.firstParams != null)
                offsetStr = this.firstParams.get("offset");
        } else {
            if (this.nextParams != null)
                offsetStr = this.nextParams.get("offset");
        }

        // A missing offset key gives null, and parsing null throws, so missing, unparsable and
        // negative offsets all become "0": "-5" becomes "0", while "30" stays "30".
        try {
            if (Long.parseLong(offsetStr) < 0) {
                offsetStr = "0";
            }
        } catch (Exception e) {
            offsetStr = "0";
        }

        // When the map is absent, direction 1 defaults to 10 items and any other direction to 0.
        if (direction == 1) {
            if (this.firstParams == null) {
                countStr = "10";
            } else {
                countStr = this.firstParams.get("count");
            }
        } else {
            if (this.nextParams == null) {
                countStr = "0";
            } else {
                countStr = this.nextParams.get("count");
            }
        }

        // A non-zero videoType ignores the paging maps and always requests the first 20 items.
        if (this.videoType == 0) {
            url.addParam("offset", offsetStr);
            url.addParam("count", countStr);
        } else {
            url.addParam("offset", 0);
            url.addParam("count", 20);
        }
        url.addParam("video_type", this.videoType == 0 ? 0 : 1);
        url.addParam("album_language", episodeCat);
        url.addParam("parent_id", parentId);
        url.addParam("from_gid", fromGid);
        url.addParam("recommend_type", 3);

        return requestEpisodes(url.build(),direction);
    }

    /**
     * The download runs when subscribed, and the chain below subscribes at once, so the request
     * starts as soon as this returns.
     */
    private Subscription requestEpisodes(final String url, int direction) {
        return Observable.create(new Observable.OnSubscribe<LoadResult>() {

            @Override
            public void call(Subscriber<? super LoadResult> subscriber) {
                try {
                    byte[] bytes = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
                    // An empty body is reported as an error; the following onCompleted only writes
                    // a debug log.
                    if (ArrayUtils.isByteArrayEmpty(bytes)) {
                        subscriber.onError(new Throwable("result is empty"));
                        subscriber.onCompleted();
                        return;
                    }

                    Api.GetEpisodesResponse response = ProtoParser.parseProto(bytes, new Api.GetEpisodesResponse());
                    // A null parse result or a non-zero status falls through to onError, as does
                    // any exception from the download or parsing.
                    if (response != null && response.baseResp.statusCode == 0) {

                        EpisodePage episodePage = new EpisodePage();
                        episodePage.parseResponse(response);
                        subscriber.onNext(new LoadResult(episodePage, direction));
                        return;
                    }
                    subscriber.onError(new Throwable("response == null || response.baseResponse.statusCode != 0"));
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoadResult>() {




            @Override
            public void onError(Throwable e) {
                Logger.d("KidRelatedVideoLoaderonError()  e:" + e.getMessage());
                if (listener != null) {
                    listener.onError(direction);
                }
            }

            @Override
            public void onNext(LoadResult loadResult) {
                if (loadResult == null) {
                    return;
                }
                EpisodePage episodePage = loadResult.payload;

                // Paging state is updated only while a listener is attached, so results that
                // arrive after detachListener leave firstParams and nextParams unchanged.
                if (listener != null && episodePage != null) {

                    // A direction-1 load refreshes the backward paging and a direction-2 load the
                    // forward paging. A map that is still null is filled from whichever response
                    // comes first, so an initial direction-1 load sets both.
                    if (firstParams == null || direction == 1) {
                        firstParams = episodePage.prevPaging;
                    }
                    if (nextParams == null || direction == 2) {
                        nextParams = episodePage.nextPaging;
                    }

                    listener.onEpisodesLoaded(episodePage.episodes, loadResult.direction, episodePage.prevPaging, episodePage.nextPaging);
                }
            }

            @Override
            public void onCompleted() {
                Logger.d("KidRelatedVideoLoaderonCompleted()");
            }
        });
    }



    /**
     * Pending callbacks check this field and become no-ops; the network request itself keeps
     * running.
     */
    public void detachListener() {
        this.listener = null;
    }

    /**
     * Pairs a parsed page with the direction that requested it, so onNext can report both.
     */
    public static class LoadResult {
        EpisodePage payload;
        int direction;

        LoadResult(EpisodePage payload, int direction) {
            this.payload = payload;
            this.direction = direction;
        }
    }

    public static class Builder {
        private boolean offline;
        private Map<String, String> firstParams;
        private Map<String, String> nextParams;
        private int videoType;
        private DetailCallback listener;
        private long albumId;
        private Map<Long, OfflineStore> offlineEpisodes;

        /**
         * albumId is the only required value; every other setting keeps its default unless set.
         */
        public Builder(long albumId) {
            this.albumId = albumId;
        }

        public Builder offline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public Builder firstParams(Map<String, String> firstParams) {
            this.firstParams = firstParams;
            return this;
        }

        public Builder nextParams(Map<String, String> nextParams) {
            this.nextParams = nextParams;
            return this;
        }

        public Builder videoType(int videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder listener(DetailCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder offlineEpisodes(Map<Long, OfflineStore> offlineEpisodes) {
            this.offlineEpisodes = offlineEpisodes;
            return this;
        }

        /**
         * Only the chosen mode's fields are passed on: offline ignores the paging maps and
         * videoType, and online ignores offlineEpisodes.
         */
        public RelatedVideoLoader build() {
            if (this.offline) {
                return new RelatedVideoLoader(this.albumId, this.offlineEpisodes,
                    this.listener);
            } else {
                return new RelatedVideoLoader(this.albumId, this.firstParams,
                    this.nextParams, this.videoType, this.listener);
            }

        }
    }
}
