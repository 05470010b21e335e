/*
 * Groups the Album variants of one piece of content in a map keyed by an integer, which the
 * language methods treat as a language index; createFromEpisode uses key 1 for audio and 0
 * otherwise. Most getters resolve the current album through getCurrAlbum and forward to it,
 * returning 0, "" or null when none is picked. getCurrAlbum picks once, using the app's
 * English-only setting, and caches the pick until setMainAlbum replaces it. The play rank,
 * forbidden time and last language are kept here rather than in the albums. Factories build
 * instances from protobuf, from another instance or from a single episode.
 */
package com.torravan.android.business.kidbase.entity;

import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.foundation.storage.database.DBData;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

@DBData
public class CompositeAlbum implements CompositeAlbumItem {

    public final long id;
    /**
     * The map instance is kept as passed. The factories pass a TreeMap, so iteration runs in
     * ascending key order.
     */
    public final Map<Integer, Album> selections;
    private long mCurrPlayRank;

    // 不持久化
    private transient Album mMainAlbum;

    private long mForbiddenTime;
    private int mLastLanguage;

    protected CompositeAlbum(long id, Map<Integer, Album> selections) {
        this.id = id;
        this.selections = selections;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final boolean isValid() {
        return !CollectionUtils.isMapEmpty(selections);
    }

    @Override
    public final long getRank() {
        return mCurrPlayRank;
    }

    @Override
    public void updateRank(long rank) {
        mCurrPlayRank = rank;
    }

    @Override
    public final int getVideoType() {
        Album album = getCurrAlbum();
        return album != null ? album.getVideoType() : 0;
    }

    @Override
    public final void updateEpisode(Episode episode) {
        if (episode != null) {
            Album album = getCurrAlbum();
            if (album != null) {
                album.episode = episode;
            }
        }
    }

    @Override
    public final boolean isKidAlbum() {
        // Prefers key 0, then key 1, regardless of videoKidsOnlyEnglishMode or setMainAlbum. This can
        // pick a different album than getCurrAlbum.
        Album album = null;
        if(selections.containsKey(0)){
            album = selections.get(0);
        }else if(selections.containsKey(1)){
            album = selections.get(1);
        }

        return album != null && album.isKidAlbum();
    }

    @Override
    public final boolean isLongVideo() {
        // Uses the same fixed choice as isKidAlbum (key 0, then key 1), not getCurrAlbum.
        Album album = null;
        if(selections.containsKey(0)){
            album = selections.get(0);
        }else if(selections.containsKey(1)){
            album = selections.get(1);
        }

        return album != null ? album.isLongVideo() : false;
    }

    @Override
    public final long getAlbumId() {
        Album album = getCurrAlbum();
        return album != null ? album.getAlbumId() : 0;
    }

    @Override
    public final long getEpisodeId() {
        Album album = getCurrAlbum();
        return album != null ? album.getEpisodeId() : 0;
    }

    @Override
    public final String getVideoId() {
        Album album = getCurrAlbum();
        return album != null ? album.getVideoId() : "";
    }

    @Override
    public final String getAlbumTitle() {
        Album album = getCurrAlbum();
        return album != null ? album.getAlbumTitle() : "";
    }

    @Override
    public final String getEpisodeTitle() {
        Album album = getCurrAlbum();
        return album != null ? album.getEpisodeTitle() : "";
    }

    public final ImageUrlInfo[] getCoverList() {
        Album album = getCurrAlbum();
        return album != null ? album.getCoverList() : null;
    }

    public final int getEpisodeCount() {
        Album album = getCurrAlbum();
        return album != null ? album.getEpisodeCount() : 0;
    }

    public final long getWatchTime() {
        Album album = getCurrAlbum();
        return album != null ? album.getWatchTime() : 0;
    }

    public final void updateWatchTime(long time) {
        Album album = getCurrAlbum();
        if (album != null) {
            album.updateWatchTime(time);
        }
    }

    public final long getFavTime() {
        Album album = getCurrAlbum();
        return album != null ? album.getFavTime() : 0;
    }

    public final void updateFavTime(long time) {
        Album album = getCurrAlbum();
        if (album != null) {
            album.updateFavTime(time);
        }
    }

    public final long getForbiddenTime() {
        return mForbiddenTime;
    }

    public final void updateForbiddenTime(long time) {
        mForbiddenTime = time;
    }

    @Override
    public final String getLogPb() {
        Album album = getCurrAlbum();
        return album != null ? album.getLogPb() : "";
    }

    @Override
    public final Episode getEpisode() {
        Album album = getCurrAlbum();
        return album != null ? album.getEpisode() : null;
    }

    @Override
    public final Album getCurrAlbum() {
        if (!CollectionUtils.isMapEmpty(selections)) {
            if(mMainAlbum != null){
                return mMainAlbum;
            }

            if (AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled()) {
                if(selections.containsKey(1)){
                    mMainAlbum = selections.get( 1);
                }else{
                    mMainAlbum = null;
                }
            } else {
                if(selections.containsKey(0)){
                    mMainAlbum = selections.get(0);
                }else if(selections.containsKey(1)){
                    mMainAlbum = selections.get(1);
                }
            }

            return mMainAlbum;
        }

        return mMainAlbum;
    }

    @Override
    public final boolean setMainAlbum(int index) {
        if (!CollectionUtils.isMapEmpty(selections) && selections.containsKey(index)) {
            mMainAlbum = selections.get(index);
            return true;
        }

        return false;
    }

    /**
     * Returns null for a null message or an empty selection map. Each entry gets its own Album and
     * Episode. An Episode is created even when the entry carries none, so every album built here
     * reports isValid true.
     */
    public static CompositeAlbum createFromPb(Api.CompositeAlbum composite) {
        CompositeAlbum compositeAlbum = null;
        if ((composite != null) && !CollectionUtils.isMapEmpty(composite.selections)) {
            Map<Integer, Album> map = new TreeMap<>();
            for (Map.Entry<Integer, Api.PlayableAlbum> entry : composite.selections.entrySet()) {
                Album album = new Album();
                album.parseFromPb(entry.getValue().album);

                Episode episode = new Episode();
                episode.parseFromPb(entry.getValue().episode);

                album.episode = episode;
                map.put(entry.getKey(), album);
            }

            compositeAlbum = new CompositeAlbum(composite.id, map);
        }
        return compositeAlbum;
    }

    public static CompositeAlbum createFromOther(CompositeAlbum other) {
        CompositeAlbum compositeAlbum = null;
        if ((other != null) && !CollectionUtils.isMapEmpty(other.selections)) {
            // The TreeMap copy starts with the same Album objects. Each is then swapped in place
            // for a shallow clone, which TreeMap allows through setValue during iteration.
            // Episodes stay shared with the source.
            Map<Integer, Album> map = new TreeMap<>(other.selections);
            for (Map.Entry<Integer, Album> entry : map.entrySet()) {
                Album source = map.get(entry.getKey());
                Album album = (Album) source.clone();
                if(album != null){
                    entry.setValue(album);
                }
            }

            // Rank and last language are carried over, but forbidden time and the main-album pick
            // are not, so the copy picks its album again from the setting.
            compositeAlbum = new CompositeAlbum(other.id, map);
            compositeAlbum.updateRank(other.getRank());
            compositeAlbum.updateLanguage(other.getLastLanguage());
        }

        return compositeAlbum;
    }

    public static CompositeAlbum createFromEpisode(Episode episode, boolean isAudio) {
        if (episode == null)
            return null;

        Map<Integer, Album> map = new TreeMap<>();

        Album album = new Album();
        // The album id comes from the episode id, while the composite id comes from the episode's
        // album id. For example, episode 42 of album 7 gives composite 7 holding album 42. That
        // album has no title, so getAlbumTitle falls back to the episode title.
        album.albumGid = episode.episodeGid;
        album.episode = episode;

        map.put(isAudio ? 1: 0, album);

        final CompositeAlbum compositeAlbum = new CompositeAlbum(episode.albumGid, map);
        return compositeAlbum;
    }

    @Override
    public boolean isSingleLanguage() {
        // Zero or one entries count as a single language.
        return selections.size() < 2;
    }

    @Override
    public int getLastLanguage() {
        return mLastLanguage;
    }

    @Override
    public void updateLanguage(int lastLanguage) {
        mLastLanguage = lastLanguage;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CompositeAlbum) {
            CompositeAlbum ca = (CompositeAlbum) obj;
            return id == ca.getId() && mCurrPlayRank == ca.getRank() &&
                    Objects.equals(selections, ca.selections);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds only id the same way Long.hashCode does, which stays consistent with equals
        // because equal objects share an id.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean isValidLanguage(int language) {
        return selections != null && selections.containsKey(language);
    }

    @Override
    public CompositeAlbum getEntity() {
        return this;
    }
}
