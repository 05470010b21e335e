/*
 * A feed cell model marked @DBData that is filled either from a protobuf Api.Cell or from a
 * CompositeAlbum history entry. The style predicates combine isHistoryCell with cellStyle, so the
 * same style number selects a feed layout or a history layout. getLanguageTagType reduces
 * supportLanguages to a single tag. equals compares identity, album, style and flag fields, and
 * ignores images, languages and logPb.
 */
package com.torravan.android.main.feed

import android.text.TextUtils

import com.torravan.android.business.kidbase.entity.CompositeAlbum
import com.torravan.android.business.kidbase.entity.ImageUrlInfo
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.foundation.storage.database.DBData

@DBData
class KidFeedCell {
    /**
     * With the default -1, none of the cellStyle predicates below match until a style is parsed.
     */
    var cellStyle = -1
    var cellType = 0
    var id: Long = 0
    var imageCell: Array<ImageUrlInfo>? = null
    var isEmptyCell = false
    var isHistoryCell = false
    var mAlbum : CompositeAlbum? = null


    @Transient
    var logPb = ""

    var preferredLanguage = 0
    var supportLanguages: IntArray? = null

    var title = ""

    companion object EmptyCellFactory {
        /**
         * Only isEmptyCell is set, so isEmptyStyle is true and cellStyle stays -1.
         */
        fun createEmpty(): KidFeedCell {
            return KidFeedCell().let {
                it.isEmptyCell = true
                it
            }
        }
    }

    /**
     * A null cell leaves every field unchanged. isHistoryCell and mAlbum are never touched here.
     */
    fun parseFromPb(cell: Api.Cell?) {
        if (cell == null) {
            return
        }
        id = cell.contentId
        title = cell.title
        cellStyle = cell.cellStyle
        cellType = cell.cellType
        preferredLanguage = cell.preferredLanguage
        supportLanguages = cell.languages
        logPb = cell.logPb
        // Builds one ImageUrlInfo per cover, in cover order. No covers gives an empty array, not
        // null.
        imageCell = Array(cell.cover.size) {
            val imageCell = ImageUrlInfo()
            imageCell.parseFromPb(cell.cover[it])
            imageCell
        }
    }

    fun isTwoImgStyle(): Boolean {
        // For example, cellStyle 2 on a non-history cell makes this true, while isHistorySmallCell
        // stays false.
        return !isHistoryCell && cellStyle == 2
    }

    fun isHistorySmallCell() : Boolean{
        return isHistoryCell && cellStyle == 2
    }

    fun isBigImgStyle(): Boolean {
        return !isHistoryCell && cellStyle == 1
    }

    fun isHistoryBigCell() : Boolean{
        return isHistoryCell && cellStyle == 1
    }

    fun isSingleImgStyle(): Boolean {
        return !isHistoryCell && cellStyle == 0
    }

    fun isEmptyStyle() : Boolean{
        // An empty flag counts only on non-history cells.
        return !isHistoryCell && isEmptyCell
    }

    fun isTwoCircleImgStyle(): Boolean {
        return !isHistoryCell && cellStyle == 3
    }

    fun isSubjectType(): Boolean {
        return cellType == 0
    }

    /**
     * Examples: null or empty gives -1, [0, 1] gives 2, [0] gives 0, [1] gives 1, and [5] gives
     * -1.
     */
    fun getLanguageTagType(): Int {
        val supportLanguages = supportLanguages
        return if (supportLanguages == null || supportLanguages.isEmpty()) {
            -1
        } else if (supportLanguages.size > 1) {
            2
        } else if (supportLanguages[0] == 0) {
            0
        } else {
            if (supportLanguages[0] == 1) 1 else -1
        }
    }

    /**
     * This sets isHistoryCell but leaves cellStyle, cellType and supportLanguages as they were.
     * The title falls back to the episode title when the album title is empty.
     */
    fun parseFromAlbum(album: CompositeAlbum){
        album.let{
            isHistoryCell = true
            mAlbum = it
            id = it.id
            imageCell = it.getCoverList()
            title = it.getAlbumTitle()
            preferredLanguage = it.getLastLanguage()
            if(TextUtils.isEmpty(title)){
                title = it.getEpisodeTitle()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is KidFeedCell) {
            return false
        }

        if (id != other.id
            || title != other.title) {
            return false
        }

        // If either side has an album, both must have one and they must be equal under
        // CompositeAlbum.equals. When only the other cell has one, the null check on mAlbum
        // returns false.
        if (mAlbum !=  null || other.mAlbum != null) {
            if (mAlbum == null || mAlbum?.equals(other.mAlbum) == false) {
                return false
            }
        }

        if (cellStyle != other.cellStyle
            || cellType != other.cellType
            || isHistoryCell != other.isHistoryCell
            || isEmptyCell != other.isEmptyCell) {
            return false
        }

        return true
    }
}
