/*
 * Keeps offline entries in a map keyed by albumLanguage, so adding an entry for a language already
 * held replaces the old one. Lookups by language read the map directly. The single-entry getters
 * (tag, video id, rank, state, episode title) go through preferredEntry() and fall back to fixed
 * defaults when it finds nothing. getTotalCount turns the map's size and keys into an
 * OfflineStore.LanguageMode value. Every method first hands its call to the companion's
 * __fixer_ly06__, and a non-null result from fix is returned in place of the method's own work.
 */
package com.torravan.android.business.kidbase.modules.offline.tasks

import android.text.TextUtils
import com.selrenia.buildtools.fixer.IFixer
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils

/**
 * Holds at most one entry per album language, keyed by albumLanguage. Most single-entry getters
 * read the entry that preferredEntry() picks.
 */
class TaskStore : OfflineStore {

    companion object {
        @Volatile
        private var __fixer_ly06__: IFixer? = null
    }

    /**
     * The values are the callers' own entry objects, so updateState changes objects that callers
     * may still hold.
     */
    private val taskMap = HashMap<Int, OfflineEntry>()

    @Override
    override fun addEntry(taskInfo: OfflineEntry) {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix(
                "a",
                "(Lcom/torravan/android/business/kidbase/modules/offline/e;)V",
                this,
                arrayOf(taskInfo)
            ) != null
        ) {
            return
        }

        // A later entry with the same albumLanguage overwrites the earlier one. For example,
        // adding two language-1 entries leaves only the second.
        taskMap[taskInfo.albumLanguage] = taskInfo
    }

    /**
     * Returns the entry stored under language 0, else the one under language 1, else null.
     */
    private fun preferredEntry(): OfflineEntry? {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("j", "()Lcom/torravan/android/business/kidbase/modules/offline/e;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as OfflineEntry?
            }
        }

        // Language 0 wins over 1. Entries stored under any other key are never picked here, so preferredEntry()
        // returns null if only those exist.
        if (taskMap.containsKey(0)) {
            return taskMap[0]
        } else if (taskMap.containsKey(1)) {
            return taskMap[1]
        }
        return null
    }

    @Override
    override fun getEntryById(language: Int): OfflineEntry? {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix =
                fixer.fix("b", "(I)Lcom/torravan/android/business/kidbase/modules/offline/e;", this, arrayOf<Any>(language))
            if (fix != null) {
                return fix.value as OfflineEntry?
            }
        }
        // A missing language falls back to preferredEntry(). For example, asking for language 5
        // with only language 0 stored returns the language-0 entry.
        if (taskMap.containsKey(language)) {
            return taskMap[language]
        }
        return preferredEntry()
    }

    @Override
    override fun getEntryAt(language: Int): OfflineEntry? {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix =
                fixer.fix("a", "(I)Lcom/torravan/android/business/kidbase/modules/offline/e;", this, arrayOf<Any>(language))
            if (fix != null) {
                return fix.value as OfflineEntry?
            }
        }
        if (taskMap.containsKey(language)) {
            return taskMap[language]
        }
        // Unlike getEntryById(language), there is no fallback: a missing language gives null.
        return null
    }

    @Override
    override fun isFinished(language: Int): Boolean {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("c", "(I)Z", this, arrayOf<Any>(language))
            if (fix != null) {
                return fix.value as Boolean
            }
        }
        // True whenever any entry is stored under this language, whatever that entry's state.
        return taskMap.containsKey(language)
    }

    @Override
    override fun hasEntry(id: String): Boolean {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("a", "(Ljava/lang/String;)Z", this, arrayOf<Any>(id))
            if (fix != null) {
                return fix.value as Boolean
            }
        }
        // Gathers every entry whose videoId equals id and returns true if at least one was found.
        // TextUtils.equals also treats two nulls as equal.
        val infoList = ArrayList<OfflineEntry>()
        taskMap.values.forEach { entry ->
            if (TextUtils.equals(entry.videoId, id)) {
                infoList.add(entry)
            }
        }
        infoList.forEach { _ ->
            return true
        }
        return false
    }

    @Override
    override fun getLastUpdateTime(): Long {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("a", "()J", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as Long
            }
        }
        // Yields the preferred entry's rank, or 0 when nothing is stored under language 0 or 1.
        return preferredEntry()?.rank ?: 0
    }

    @Override
    override fun getCount(): Int {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("b", "()I", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as Int
            }
        }
        return taskMap.size
    }

    @Override
    override fun getVideoIds(): List<String> {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("c", "()Ljava/util/List;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as List<String>
            }
        }
        // The order follows HashMap iteration, not insertion order. A video id appears twice if
        // two languages share it.
        val ids = ArrayList<String>()
        taskMap.values.forEach { entry ->
            ids.add(entry.videoId)
        }

        return ids
    }

    @Override
    override fun getCurrentTag(): String {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("d", "()Ljava/lang/String;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as String
            }
        }

        // Joins cid and rank with an underscore, so cid 12 and rank 340 give "12_340". With no
        // preferred entry, the literal "Tag" is returned.
        return preferredEntry()?.let { t -> "${t.cid}_${t.rank}" } ?: "Tag"
    }

    @Override
    override fun getCurrentVideoId(): String {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("e", "()Ljava/lang/String;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as String
            }
        }

        val taskInfo = preferredEntry()
        if (taskInfo != null) {
            return taskInfo.videoId
        }
        // An empty string is returned when neither language 0 nor 1 holds an entry.
        return ""
    }

    @Override
    override fun getUserId(): String {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("g", "()Ljava/lang/String;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as String
            }
        }

        val taskInfo = preferredEntry()
        if (taskInfo != null) {
            // Reads the title of the preferred entry's episode; an empty string is returned below
            // when there is none.
            return taskInfo.episode.title
        }
        return ""
    }

    @Override
    override fun getEntries(): List<OfflineEntry> {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("f", "()Ljava/util/List;", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as List<OfflineEntry>
            }
        }
        // Returns a new list, so callers can change it without touching taskMap, although the
        // entries in it are the stored objects.
        val entries = ArrayList<OfflineEntry>()
        taskMap.values.forEach { entries.add(it) }
        return entries
    }

    @Override
    override fun getWatchedCount(): Int {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("h", "()I", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as Int
            }
        }

        // The preferred entry's state is returned, or 4 when there is no preferred entry.
        return preferredEntry()?.state ?: 4
    }

    @Override
    override fun updateState(videoId: String, state: Int) {
        val fixer = __fixer_ly06__
        if (fixer != null && fixer.fix(
                "a",
                "(Ljava/lang/String;I)V",
                this,
                arrayOf<Any>(videoId, state)
            ) != null
        ) {
            return
        }

        // Every entry with a matching videoId is updated, so one call can change entries under
        // several languages.
        taskMap.values.forEach { entry ->
            if (TextUtils.equals(entry.videoId, videoId)) {
                entry.state = state
            }
        }
    }

    @Override
    override fun getTotalCount(): Int {
        val fixer = __fixer_ly06__
        if (fixer != null) {
            val fix = fixer.fix("i", "()I", this, arrayOf<Any>())
            if (fix != null) {
                return fix.value as Int
            }
        }
        // Empty gives none, a lone language-0 entry gives firstLanguage, any other lone entry gives
        // secondLanguage, and two or more entries give bothLanguages.
        if (CollectionUtils.isMapEmpty(taskMap)) {
            return OfflineStore.LanguageMode.none()
        }

        if (taskMap.size == 1) {
            // Any single key other than 0 counts as secondLanguage, even one that preferredEntry() would ignore.
            if (isFinished(0)) {
                return OfflineStore.LanguageMode.firstLanguage()
            } else {
                return OfflineStore.LanguageMode.secondLanguage()
            }
        } else {
            return OfflineStore.LanguageMode.bothLanguages()
        }
    }
}
