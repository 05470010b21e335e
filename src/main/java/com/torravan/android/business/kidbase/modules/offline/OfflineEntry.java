/*
 * Holds one offline download record: the episode it belongs to, download state, size, timing and
 * language fields, and a json string of extra data. Records are built with create from an episode,
 * saved with toContentValues and loaded with fromCursor, which use the same column names and store
 * the episode as Gson json. Getters that read through the episode return null, 0, false or -1 when
 * there is no episode.
 */
package com.torravan.android.business.kidbase.modules.offline;

import android.content.ContentValues;
import android.database.Cursor;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.gson.Gson;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.legacy.Episode;
import com.torravan.android.business.kidbase.entity.legacy.LegacyEntityConverter;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public final class OfflineEntry implements OfflineItem {
    /**
     * When set, each hooked method first offers its call here and returns the hook's non-null
     * result instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    public long cid;
    public String decryption;
    public EpisodeModel episode;
    public long finishTime;
    public String logpb;
    /**
     * A json object string; OfflineCacheTask adds cover_url, group_id and item_id to it, and
     * getSize reads clarity from it.
     */
    public String otherInfo;
    public long rank;
    /**
     * Stays 0 until set; getSize treats any value up to 0 as unknown and derives the size instead.
     */
    public long size;
    public long startTime;
    /**
     * OfflineCacheTask sets -1 here when storage is short, the same value StoreState gives for
     * failed.
     */
    public int state;
    public int videoEndTime;
    public int videoIntroTime;
    /**
     * Copied from the episode in create and stored in its own column, unlike getEpisodeVideoId,
     * which reads the episode on each call.
     */
    public String videoId;
    /**
     * Saved and loaded with the record but exposed by no getter here.
     */
    public int watched;
    public int albumLanguage;

    @Override
    public long getCid() {
        return this.cid;
    }

    @Override
    public boolean hasEpisode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.episode != null;
    }

    public boolean isLongVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("k", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.episode != null && this.episode.isLongVideo();
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public String getDecryption() {
        return this.decryption;
    }

    @Override
    public String getOtherInfo() {
        return this.otherInfo;
    }

    /**
     * Returns 0 when there is no episode, the same gid value fromCursor treats as an unusable
     * episode.
     */
    public long getEpisodeGid() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("l", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return this.episode != null ? this.episode.episodeGid : 0;
    }

    @Override
    public String getEpisodeVideoId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        return this.episode != null ? this.episode.getVideoId() : null;
    }

    @Override
    public String getVideoId() {
        return this.videoId;
    }

    @Override
    public EpisodeModel getEpisode() {
        return this.episode;
    }

    @Override
    public long getRank() {
        return this.rank;
    }

    @Override
    public int getAlbumLanguage() {
        return this.albumLanguage;
    }

    /**
     * A stored positive size wins. Otherwise the size comes from the episode's sizes, keyed by the
     * clarity in otherInfo: with size 0, otherInfo {"clarity":1} and "52428800" at key 1, the
     * result is 52428800. A missing clarity, a lookup giving "-1", or text that Long.valueOf
     * rejects all give -1.
     */
    public long getSize() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("m", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        if (this.size > 0) {
            return this.size;
        }
        if (this.episode == null || this.episode.episodeVideoInfo == null || this.episode.episodeVideoInfo.sizes == null) {
            return -1;
        }
        int i = -1;
        try {
            // The chosen clarity is stored in the "other" json
            i = JsonValueUtils.optInt(JsonUtils.toJsonObject(this.otherInfo), "clarity", -1);
            if (i != -1) {
                return Long.valueOf(this.episode.episodeVideoInfo.sizes.get(i, "-1")).longValue();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Each field maps to one column, with the episode written as Gson json. Keep the names in step
     * with fromCursor, which reads the same columns back.
     */
    public ContentValues toContentValues(Gson gson) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/google/gson/Gson;)Landroid/content/ContentValues;", this, new Object[]{gson});
            if (result != null) {
                return (ContentValues) result.value;
            }
        }
        ContentValues values = new ContentValues();
        values.put("video_id", this.videoId);
        values.put("cid", Long.valueOf(this.cid));
        values.put("size", Long.valueOf(this.size));
        values.put("state", Integer.valueOf(this.state));
        values.put("watched", Integer.valueOf(this.watched));
        values.put("start_time", Long.valueOf(this.startTime));
        values.put("finish_time", Long.valueOf(this.finishTime));
        values.put("other", this.otherInfo);
        values.put("rank", Long.valueOf(this.rank));
        values.put("decryption", this.decryption);
        values.put("video_intro_time", Integer.valueOf(this.videoIntroTime));
        values.put("video_end_time", Integer.valueOf(this.videoEndTime));
        values.put("album_language", Integer.valueOf(this.albumLanguage));
        values.put("episode", gson.toJson(this.episode));
        values.put("logpb", this.logpb);
        return values;
    }

    /**
     * Reads back every column that toContentValues writes, looking each one up by name, so the
     * cursor is expected to include all of them.
     */
    public void fromCursor(Cursor cursor, Gson gson) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/database/Cursor;Lcom/google/gson/Gson;)V", this, new Object[]{cursor, gson}) != null) {
            return;
        }
        this.videoId = cursor.getString(cursor.getColumnIndex("video_id"));
        this.cid = cursor.getLong(cursor.getColumnIndex("cid"));
        this.size = cursor.getLong(cursor.getColumnIndex("size"));
        this.state = cursor.getInt(cursor.getColumnIndex("state"));
        this.watched = cursor.getInt(cursor.getColumnIndex("watched"));
        this.finishTime = cursor.getLong(cursor.getColumnIndex("finish_time"));
        this.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        this.otherInfo = cursor.getString(cursor.getColumnIndex("other"));
        // Fall back to the legacy Episode format when the stored json is not a usable EpisodeModel
        try {
            this.episode = gson.fromJson(cursor.getString(cursor.getColumnIndex("episode")), EpisodeModel.class);
        } catch (Exception e) {
            this.episode = LegacyEntityConverter.toModel(gson.fromJson(cursor.getString(cursor.getColumnIndex("episode")), Episode.class));
        }
        // Gson can parse the json without error yet give null or a model whose episodeGid is 0, so
        // that case also goes through the legacy converter.
        if (this.episode == null || this.episode.episodeGid == 0) {
            this.episode = LegacyEntityConverter.toModel(gson.fromJson(cursor.getString(cursor.getColumnIndex("episode")), Episode.class));
        }
        this.rank = cursor.getLong(cursor.getColumnIndex("rank"));
        this.decryption = cursor.getString(cursor.getColumnIndex("decryption"));
        this.videoIntroTime = cursor.getInt(cursor.getColumnIndex("video_intro_time"));
        this.videoEndTime = cursor.getInt(cursor.getColumnIndex("video_end_time"));
        this.albumLanguage = cursor.getInt(cursor.getColumnIndex("album_language"));
        this.logpb = cursor.getString(cursor.getColumnIndex("logpb"));
    }

    /**
     * Only the episode, its video id and rank, the cid, the language and the log string are set.
     * State, size, times and otherInfo keep their defaults of 0 or null. episodeModel must not be
     * null, because it is read at once.
     */
    public static OfflineEntry create(EpisodeModel episodeModel, long cid, int albumLanguage, String logPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;JILjava/lang/String;)Lcom/torravan/android/business/kidbase/modules/offline/e;", null, new Object[]{episodeModel, Long.valueOf(cid), Integer.valueOf(albumLanguage), logPb});
            if (result != null) {
                return (OfflineEntry) result.value;
            }
        }
        OfflineEntry entry = new OfflineEntry();
        entry.episode = episodeModel;
        entry.videoId = episodeModel.getVideoId();
        entry.rank = episodeModel.rank;
        entry.cid = cid;
        entry.albumLanguage = albumLanguage;
        entry.logpb = logPb;
        return entry;
    }
}
