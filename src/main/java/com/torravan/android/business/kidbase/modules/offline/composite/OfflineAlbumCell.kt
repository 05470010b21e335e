/*
 * Wraps one composite album for offline listing and tracks its downloaded episodes. The
 * constructor picks a main album language on the album's entity. The instance then keeps a set of
 * (language, video id) entries. insertTaskInfo, removeByVideoId, removeEpisodes and
 * filteEnglishEpisodes change that set, and getSizeByLanguageMode counts it; language 1 is the
 * language singled out by both filtering and counting. The other getters read straight through to
 * the stored entity. Every method except getEpisodesList first offers its call to the companion's
 * __fixer_ly06__, and a non-null result from fix replaces the method's own work.
 */
package com.torravan.android.business.kidbase.modules.offline.composite

import com.selrenia.buildtools.fixer.IFixer
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo
import com.torravan.android.business.kidbase.entity.ImageUrlInfo
import com.torravan.android.business.kidbase.modules.offline.OfflineItem
import com.torravan.android.common.businesslib.common.util.DebugUtils
import com.torravan.android.foundation.storage.database.DBData

@DBData
class OfflineAlbumCell(cid: Long, compositeAlbum: AlbumVideoInfo) {

    companion object {

        /**
         * Shared by every instance. Each method copies it into a local first, so the null check
         * and the fix call use the same value even if it changes meanwhile.
         */
        @Volatile
        private var __fixer_ly06__: IFixer? = null

        /**
         * Creates a cell for the given album, keyed by the album's id.
         */
        fun fromAlbum(album: AlbumVideoInfo): OfflineAlbumCell {
            val fixer = __fixer_ly06__
            if (fixer != null) {
                val fix = fixer.fix(
                    "a",
                    "(Lcom/torravan/android/business/kidbase/entity/b;)Lcom/torravan/android/business/kidbase/modules/offline/composite/OfflineAlbumCell;",
                    this,
                    arrayOf(album)
                )
                if (fix != null) {
                    return fix.value as OfflineAlbumCell
                }
            }

            // Without a fix result, the album's own id becomes cid, so cells built here always
            // have cid equal to album.id.
            return OfflineAlbumCell(album.id, album)
        }
    }

    /**
     * The class declares no equals or hashCode, so the HashSet matches entries by identity. Two
     * entries with the same language and vid are both kept, and removal needs the very same
     * instance. As an inner class, each entry also holds a reference to its cell.
     */
    inner class EpisodeEntry(val language: Int, val vid: String) {}

    /**
     * The secondary constructor and filteEnglishEpisodes replace this set rather than clear it, so
     * a set taken earlier from getEpisodesList does not reflect later filtering.
     */
    private var episodeList = HashSet<EpisodeEntry>()
    private var mAlbum: CompositeAlbumModel
    var cid: Long

    init {
        mAlbum = compositeAlbum.entity
        // Language 0 becomes the main album when the entity accepts it, otherwise 1. An entity
        // failing isValid() is left as it is.
        if (mAlbum != null && mAlbum.isValid()) {
            if (mAlbum.isValidLanguage(0)) {
                mAlbum.setMainAlbum(0)
            } else {
                mAlbum.setMainAlbum(1)
            }
        }
        this.cid = cid
    }

    /**
     * Adopts the caller's set object itself, so later changes made through this cell show up in
     * the caller's set, and the reverse.
     */
    constructor(cid: Long, compositeAlbum: AlbumVideoInfo, episodes: HashSet<EpisodeEntry>) : this(cid, compositeAlbum) {
        episodeList = episodes
    }

    fun insertTaskInfo(taskInfo: OfflineItem) {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix(
                "insertTaskInfo",
                "(Lcom/torravan/android/business/kidbase/modules/offline/c;)V",
                this,
                arrayOf(taskInfo)
            ) != null
        ) {
            return
        }

        // Only the task's language and video id are kept. Each call builds a new instance, so
        // inserting the same task twice yields two entries.
        val entry = EpisodeEntry(taskInfo.albumLanguage, taskInfo.videoId)
        episodeList.add(entry)
        printCompositeAlbumInfo()
    }

    fun getShortVid(): String {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("getShortVid", "()Ljava/lang/String;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as String
            }
        }

        return mAlbum.videoId
    }

    fun isKidAlbum(): Boolean {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("isKidAlbum", "()Z", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as Boolean
            }
        }

        return mAlbum.isKidAlbum()
    }

    fun getShortEpisode(): EpisodeModel? {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix(
                "getShortEpisode",
                "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;",
                this,
                arrayOf<Any>()
            )
            if (fix != null) {
                return fix.value as EpisodeModel?
            }
        }
        return mAlbum.episode
    }

    fun getEpisodesList(): HashSet<EpisodeEntry> {
        return episodeList
    }

    fun filteEnglishEpisodes() {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix("filteEnglishEpisodes", "()V", this, arrayOf<Any>()) != null) {
            return
        }

        // Keeps only language-1 entries. For example, {(0,a),(1,b),(1,c)} becomes {(1,b),(1,c)}.
        val filtered = ArrayList<EpisodeEntry>(episodeList.filter { episode ->
            episode.language == 1
        })
        episodeList = HashSet<EpisodeEntry>(filtered)
    }

    fun removeEpisodes(episodes: HashSet<EpisodeEntry>) {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix("removeEpisodes", "(Ljava/util/HashSet;)V", this, arrayOf<Any>(episodes)) != null) {
            return
        }
        // Removal is by identity, so only objects that are themselves in this set are removed;
        // equal-looking entries built elsewhere are ignored.
        episodes.forEach { episode: EpisodeEntry ->
            episodeList.remove(episode)
        }
    }

    fun getCompositeAlbum(): AlbumVideoInfo {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix(
                "getCompositeAlbum",
                "()Lcom/torravan/android/business/kidbase/entity/b;",
                this,
                arrayOf<Any>()
            )
            if (fix != null) {
                return fix.value as AlbumVideoInfo
            }
        }
        return mAlbum as AlbumVideoInfo
    }

    fun getCoverList(): Array<ImageUrlInfo>? {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix(
                "getCoverList",
                "()[Lcom/torravan/android/business/kidbase/entity/d;",
                this,
                arrayOf<Any>()
            )
            if (fix != null) {
                return fix.value as Array<ImageUrlInfo>?
            }
        }
        return mAlbum.coverList
    }

    fun removeByVideoId(vid: String) {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix("removeByVideoId", "(Ljava/lang/String;)V", this, arrayOf<Any>(vid)) != null) {
            return
        }

        // Returning right after the first removal stops iteration over the changed set. Any later
        // entry with the same vid stays in place.
        episodeList.forEach { episode: EpisodeEntry ->
            if (episode.vid == vid) {
                episodeList.remove(episode)
                printCompositeAlbumInfo()
                return
            }
        }
    }

    fun getSizeByLanguageMode(allLanguages: Boolean): Int {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("getSizeByLanguageMode", "(Z)I", this, arrayOf<Any>(allLanguages))
            if (fix != null) {
                return fix.value as Int
            }
        }
        // With allLanguages false, only language-1 entries count, so {(0,a),(1,b)} gives 1. With
        // true, the full set size is returned, here 2.
        if (!allLanguages) {
            var count = 0
            episodeList.forEach { episode: EpisodeEntry ->
                if (episode.language == 1) {
                    count++
                }
            }
            return count
        } else {
            return episodeList.size
        }
    }

    fun getTitle(): String {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("getTitle", "()Ljava/lang/String;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as String
            }
        }

        return mAlbum.albumTitle
    }

    private fun printCompositeAlbumInfo() {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix("printCompositeAlbumInfo", "()V", this, arrayOf<Any>()) != null) {
            return
        }

        // Output goes to standard output, and only when the build is debuggable.
        if (DebugUtils.isDebuggable()) {
            episodeList.forEach { episode: EpisodeEntry ->
                println("language:" + episode.language + ", video_id:" + episode.vid)
            }
        }
    }
}
