/*
 * Holds one album in several variants keyed by an integer selection and forwards most getters and
 * updaters to whichever variant is current. getCurrAlbum chooses between keys 0 and 1, using an
 * app setting, and caches the choice in mMainAlbum, while setMainAlbum can pin any key that is
 * present. When no variant is current, the forwarding getters return the instance default for
 * their type or null, and the updaters do nothing. Instances come from the static factories: from
 * a protobuf message, as a copy of another instance, or around a single Episode. Most methods
 * first let the static fixer supply their result.
 */
package com.torravan.android.business.kidbase.entity.legacy;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.foundation.storage.database.DBData;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * mMainAlbum is declared transient, so serialization that honours that modifier leaves it out, and
 * getCurrAlbum chooses the variant again on first use.
 */
@DBData
public class CompositeAlbum {
    // Hot-fix hook; when set, it may replace the result of the methods below.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Fallback values for the forwarding getters when there is no current album; the constructor
     * sets them to 0, 0 and the empty string.
     */
    int INT_DEFAULT;
    long LONG_DEFAULT;
    String STRING_DEFAULT;
    public final long id;
    /**
     * Variants keyed by selection number. The constructor stores the caller's map by reference,
     * and the factories pass a TreeMap, so keys iterate in ascending order.
     */
    public final Map<Integer, Album> selections;
    /**
     * Set only through updateRank; equals compares it and createFromOther copies it.
     */
    private long mCurrPlayRank;
    /**
     * Set by updateLanguage and copied by createFromOther; getCurrAlbum and setMainAlbum do not
     * read it.
     */
    private int mLastLanguage;
    /**
     * Cached current variant; once it is non-null, getCurrAlbum returns it without checking the
     * setting or the map again.
     */
    private transient Album mMainAlbum;
    private long mForbiddenTime;

    /**
     * Protected, so code outside the package and subclasses build instances through createFromPb,
     * createFromOther or createFromEpisode.
     */
    protected CompositeAlbum(long id, Map<Integer, Album> selections) {
        this.INT_DEFAULT = 0;
        this.LONG_DEFAULT = 0;
        this.STRING_DEFAULT = "";
        this.id = id;
        this.selections = selections;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean isValid() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // A non-null FixerResult replaces the normal computation, and its value is unboxed, so
            // it must hold a Boolean here.
            FixerResult result = fixer.fix("isValid", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Valid means the map has at least one entry, as judged by CollectionUtils.isMapEmpty.
        return !CollectionUtils.isMapEmpty(this.selections);
    }

    public final long getRank() {
        return this.mCurrPlayRank;
    }

    public void updateRank(long rank) {
        this.mCurrPlayRank = rank;
    }

    public final int getVideoType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoType", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Uses the same selection as every other forwarding getter, so the answer follows
        // whichever variant getCurrAlbum or setMainAlbum made current.
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getVideoType() : this.INT_DEFAULT;
    }

    public final void updateEpisode(Episode episode) {
        IFixer fixer = __fixer_ly06__;
        // For void methods, any non-null fixer result skips the normal update entirely.
        if (fixer != null && fixer.fix("updateEpisode", "(Lcom/torravan/android/business/kidbase/entity/legacy/Episode;)V", this, new Object[]{episode}) != null) {
            return;
        }
        // A null episode, or no current album, leaves every variant unchanged.
        if (episode != null) {
            Album currAlbum = this.getCurrAlbum();
            if (currAlbum != null) {
                currAlbum.episode = episode;
            }
        }
    }

    /**
     * Reads key 0, otherwise key 1, straight from the map instead of through getCurrAlbum, so
     * neither the cached choice nor the setting affects the answer. For example, with keys {1, 2}
     * it asks the album at key 1, and with only key 2 it returns false.
     */
    public final boolean isKidAlbum() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isKidAlbum", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        Album album = null;
        if (this.selections.containsKey(0)) {
            album = this.selections.get(0);
        } else if (this.selections.containsKey(1)) {
            album = this.selections.get(1);
        }

        return album != null && album.isKidAlbum();
    }

    /**
     * Uses the same direct 0-then-1 lookup as isKidAlbum, independent of the current album.
     */
    public final boolean isLongVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isLongVideo", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        Album album = null;
        if (this.selections.containsKey(0)) {
            album = this.selections.get(0);
        } else if (this.selections.containsKey(1)) {
            album = this.selections.get(1);
        }

        return album != null && album.isLongVideo();
    }

    public final long getAlbumId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getAlbumId", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getAlbumId() : this.LONG_DEFAULT;
    }

    public final long getEpisodeId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEpisodeId", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisodeId() : this.LONG_DEFAULT;
    }

    public final String getVideoId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoId", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getVideoId() : this.STRING_DEFAULT;
    }

    public final String getAlbumTitle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getAlbumTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getAlbumTitle() : this.STRING_DEFAULT;
    }

    public final String getEpisodeTitle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEpisodeTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisodeTitle() : this.STRING_DEFAULT;
    }

    /**
     * Returns null, not an empty array, when there is no current album.
     */
    public final ImageUrlInfo[] getCoverList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getCoverList", "()[Lcom/torravan/android/business/kidbase/entity/d;", this, new Object[0]);
            if (result != null) {
                return (ImageUrlInfo[]) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getCoverList() : null;
    }

    public final int getEpisodeCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEpisodeCount", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisodeCount() : this.INT_DEFAULT;
    }

    public final long getWatchTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getWatchTime", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getWatchTime() : this.LONG_DEFAULT;
    }

    /**
     * Writes through to the current album only; the other variants keep their own watch times.
     */
    public final void updateWatchTime(long watchTime) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("updateWatchTime", "(J)V", this, new Object[]{watchTime}) != null) {
            return;
        }
        Album currAlbum = this.getCurrAlbum();
        if (currAlbum != null) {
            currAlbum.updateWatchTime(watchTime);
        }
    }

    public final long getFavTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getFavTime", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getFavTime() : this.LONG_DEFAULT;
    }

    /**
     * Like updateWatchTime, affects only the current variant, and does nothing when there is none.
     */
    public final void updateFavTime(long favTime) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("updateFavTime", "(J)V", this, new Object[]{favTime}) != null) {
            return;
        }
        Album currAlbum = this.getCurrAlbum();
        if (currAlbum != null) {
            currAlbum.updateFavTime(favTime);
        }
    }

    public final long getForbiddenTime() {
        return this.mForbiddenTime;
    }

    public final void updateForbiddenTime(long forbiddenTime) {
        this.mForbiddenTime = forbiddenTime;
    }

    public final String getLogPb() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getLogPb", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getLogPb() : this.STRING_DEFAULT;
    }

    public final Episode getEpisode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEpisode", "()Lcom/torravan/android/business/kidbase/entity/legacy/Episode;", this, new Object[0]);
            if (result != null) {
                return (Episode) result.value;
            }
        }
        Album currAlbum = this.getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisode() : null;
    }

    /**
     * Returns the cached choice if there is one, otherwise picks one and caches it. With keys {0,
     * 1}, the setting off caches key 0 and the setting on caches key 1. With only key 0 and the
     * setting on, the field is set to null, so the next call evaluates again. With only key 2 and
     * the setting off, nothing is cached and null is returned.
     */
    public final Album getCurrAlbum() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getCurrAlbum", "()Lcom/torravan/android/business/kidbase/entity/legacy/Album;", this, new Object[0]);
            if (result != null) {
                return (Album) result.value;
            }
        }
        if (!CollectionUtils.isMapEmpty(this.selections)) {
            if (this.mMainAlbum != null) {
                return this.mMainAlbum;
            }

            // With the setting on, only selection 1 may be used; otherwise 0 is preferred over 1.
            if (AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled()) {
                if (this.selections.containsKey(1)) {
                    this.mMainAlbum = this.selections.get(1);
                } else {
                    this.mMainAlbum = null;
                }
            } else if (this.selections.containsKey(0)) {
                this.mMainAlbum = this.selections.get(0);
            } else if (this.selections.containsKey(1)) {
                this.mMainAlbum = this.selections.get(1);
            }
        }

        return this.mMainAlbum;
    }

    /**
     * Pins any key that is present, including keys other than 0 and 1, and bypasses the setting.
     * An absent key returns false and keeps the previous choice.
     */
    public final boolean setMainAlbum(int language) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("setMainAlbum", "(I)Z", this, new Object[]{language});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (!CollectionUtils.isMapEmpty(this.selections) && this.selections.containsKey(language)) {
            this.mMainAlbum = this.selections.get(language);
            return true;
        }

        return false;
    }

    /**
     * Builds one Album per protobuf entry, attaches that entry's parsed Episode, and keeps the
     * entry's key. A null message or empty selections yields null instead of an empty composite.
     */
    public static CompositeAlbum createFromPb(Api.CompositeAlbum pbAlbum) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("createFromPb", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;)Lcom/torravan/android/business/kidbase/entity/legacy/CompositeAlbum;", null, new Object[]{pbAlbum});
            if (result != null) {
                return (CompositeAlbum) result.value;
            }
        }
        if (pbAlbum != null && !CollectionUtils.isMapEmpty(pbAlbum.selections)) {
            // The raw TreeMap sorts entries by key, so the protobuf keys must be mutually
            // comparable Integers for the cast below to hold.
            Map map = new TreeMap();

            for (Map.Entry<?, ?> entry : pbAlbum.selections.entrySet()) {
                Album album = new Album();
                album.parseFromPb(((Api.PlayableAlbum) entry.getValue()).album);
                Episode episode = new Episode();
                episode.parseFromPb(((Api.PlayableAlbum) entry.getValue()).episode);
                album.episode = episode;
                map.put(entry.getKey(), album);
            }

            return new CompositeAlbum(pbAlbum.id, (Map<Integer, Album>) map);
        }

        return null;
    }

    /**
     * Produces a copy whose map and Album objects are separate from the source's, so updates on
     * the copy do not reach the source's albums. A null or empty source yields null.
     */
    public static CompositeAlbum createFromOther(CompositeAlbum other) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("createFromOther", "(Lcom/torravan/android/business/kidbase/entity/legacy/CompositeAlbum;)Lcom/torravan/android/business/kidbase/entity/legacy/CompositeAlbum;", null, new Object[]{other});
            if (result != null) {
                return (CompositeAlbum) result.value;
            }
        }
        if (other != null && !CollectionUtils.isMapEmpty(other.selections)) {
            // The copy starts with the source's Album references; the loop below swaps each one
            // for its clone.
            Map map = new TreeMap(other.selections);

            // Calling setValue on entries of the map being iterated changes no keys, so iteration
            // continues without a ConcurrentModificationException.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Album album = (Album) ((Album) map.get(entry.getKey())).clone();
                if (album != null) {
                    entry.setValue(album);
                }
            }

            // Rank and last language are carried across. mMainAlbum starts unset, so the copy
            // chooses its own current variant on first use.
            CompositeAlbum copy = new CompositeAlbum(other.id, (Map<Integer, Album>) map);
            copy.updateRank(other.getRank());
            copy.updateLanguage(other.getLastLanguage());
            return copy;
        }

        return null;
    }

    /**
     * Wraps one Episode in a bare Album under key 1 when alternateLanguage is true, otherwise
     * under key 0. For example, an episode with albumGid 7 and episodeGid 42 and alternateLanguage
     * false gives id 7 and map {0: album with albumGid 42}.
     */
    public static CompositeAlbum createFromEpisode(Episode episode, boolean alternateLanguage) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("createFromEpisode", "(Lcom/torravan/android/business/kidbase/entity/legacy/Episode;Z)Lcom/torravan/android/business/kidbase/entity/legacy/CompositeAlbum;", null, new Object[]{episode, alternateLanguage});
            if (result != null) {
                return (CompositeAlbum) result.value;
            }
        }
        if (episode == null) {
            return null;
        } else {
            Map map = new TreeMap();
            Album album = new Album();
            // The album takes the episode's episodeGid as its albumGid, while the composite id
            // below uses the episode's albumGid.
            album.albumGid = episode.episodeGid;
            album.episode = episode;
            map.put(alternateLanguage ? 1 : 0, album);
            return new CompositeAlbum(episode.albumGid, (Map<Integer, Album>) map);
        }
    }

    /**
     * Fewer than two keys counts as single-language, so an empty map also returns true.
     */
    public boolean isSingleLanguage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isSingleLanguage", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.selections.size() < 2;
    }

    public int getLastLanguage() {
        return this.mLastLanguage;
    }

    public void updateLanguage(int language) {
        this.mLastLanguage = language;
    }

    /**
     * Matches on id, rank and the identity of the selections map. A copy made by createFromOther
     * gets its own map, so it never equals its source.
     */
    @Override
    public boolean equals(Object obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{obj});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (obj instanceof CompositeAlbum) {
            CompositeAlbum compositeAlbum = (CompositeAlbum) obj;
            return this.id == compositeAlbum.getId() && this.mCurrPlayRank == compositeAlbum.getRank() && this.selections == compositeAlbum.selections;
        } else {
            return false;
        }
    }

    /**
     * True only when the key is present; a null map returns false.
     */
    public boolean isValidLanguage(int language) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isValidLanguage", "(I)Z", this, new Object[]{language});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.selections != null && this.selections.containsKey(language);
    }

    /**
     * Returns this instance itself unless the fixer supplies another result.
     */
    public CompositeAlbum getEntity() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEntity", "()Lcom/torravan/android/business/kidbase/entity/legacy/CompositeAlbum;", this, new Object[0]);
            if (result != null) {
                return (CompositeAlbum) result.value;
            }
        }
        return this;
    }

}
