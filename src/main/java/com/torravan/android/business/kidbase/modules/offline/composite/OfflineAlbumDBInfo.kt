/*
 * Stores one offline album per cid in the offline_album table, with the composite album and its
 * episode list kept as Gson JSON text. The DBStorage base calls the onInsert, onUpdate, onDelete
 * and onQuery hooks to fill in values and filters, and calls onReadDataFromColumn to rebuild a
 * cell from a row. The type code given at construction decides which hooks apply the cid filter.
 */
package com.torravan.android.business.kidbase.modules.offline.composite

import android.content.ContentValues
import android.database.Cursor
import android.support.annotation.Keep
import com.google.gson.JsonParser
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo
import com.torravan.android.business.kidbase.entity.legacy.CompositeAlbum
import com.torravan.android.business.kidbase.entity.legacy.LegacyEntityConverter
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.foundation.storage.database.DBStorage
import com.torravan.android.foundation.storage.database.util.StringArrays
import com.torravan.android.foundation.storage.database.params.QueryParams
import com.torravan.android.foundation.storage.database.params.SelectionSpec
import com.torravan.android.foundation.storage.database.params.WhereClause

@Keep
internal class OfflineAlbumDBInfo(writeEnable: Boolean, private val cid: Long, val type: Int) : DBStorage<OfflineAlbumCell>("offline_album", OfflineAlbumCell::class.java, writeEnable) {
    private val COLUMN_CID = "cid"
    private val COLUMN_ALBUM = "composite_album"
    private val COLUMN_EPISODES = "episodes"

    init {
        // cid is the primary key, so the table holds at most one row per album.
        addColumn(COLUMN_CID, "INTEGER PRIMARY KEY NOT NULL")
        addColumn(COLUMN_EPISODES, "TEXT NOT NULL DEFAULT ''")
        addColumn(COLUMN_ALBUM, "TEXT NOT NULL DEFAULT ''")
    }

    /**
     * Writes the constructor's cid rather than the cell's; a null cell stores the JSON text null
     * in both text columns.
     */
    override fun onInsert(values: ContentValues, cell: OfflineAlbumCell?) {
        values.put(COLUMN_CID, cid)
        values.put(COLUMN_ALBUM, getGson().toJson(cell?.getCompositeAlbum()))
        val episodeList = cell?.getEpisodesList()
        values.put(COLUMN_EPISODES, getGson().toJson(episodeList))
    }

    override fun onDelete(clause: WhereClause) {
        // Only type 2 narrows the delete to this cid; other types leave the clause as passed in.
        if (type == 2) {
            clause.clause = "$COLUMN_CID=?"
            clause.args = StringArrays.toStringArray(cid)
        }
    }

    override fun onUpdate(selectionSpec: SelectionSpec?, values: ContentValues?, cell: OfflineAlbumCell?) {
        selectionSpec?.selection = "$COLUMN_CID=?"
        selectionSpec?.selectionArgs = StringArrays.toStringArray(cid)
        values?.put(COLUMN_CID, cid)
        values?.put(COLUMN_EPISODES, getGson().toJson(cell?.getEpisodesList()))
        // Without type 4 the stored album JSON is kept and only cid and episodes change.
        if (type == 4) {
            values?.put(COLUMN_ALBUM, getGson().toJson(cell?.getCompositeAlbum()))
        }
    }

    override fun onQuery(param: QueryParams) {
        // Only type 1 filters by cid; other types, such as the 0 used for listing, leave the query
        // parameters untouched.
        if (type == 1) {
            param.selection = "$COLUMN_CID =?"
            param.selectionArgs = StringArrays.toStringArray(cid)
        }
    }

    override fun onReadDataFromColumn(cursor: Cursor?): OfflineAlbumCell {

        var compositeAlbumModel: CompositeAlbumModel = getGson().fromJson<CompositeAlbumModel>(cursor?.getString(cursor.getColumnIndex(COLUMN_ALBUM)), CompositeAlbumModel::class.java)
        // Rows without a composite id or album list hold the legacy CompositeAlbum format
        if (compositeAlbumModel.compositeId == 0L || CollectionUtils.isCollectionEmpty(compositeAlbumModel.albumList)) {
            compositeAlbumModel = LegacyEntityConverter.toModel(
                    getGson().fromJson<CompositeAlbum>(
                            cursor?.getString(cursor.getColumnIndex(COLUMN_ALBUM)), CompositeAlbum::class.java))
        }
        // A set, so episode entries that compare equal collapse into one.
        val episodeSet: HashSet<OfflineAlbumCell.EpisodeEntry> = HashSet()
        try {
            // An empty column or the text null is not an array, so asJsonArray throws and the
            // catch leaves the set empty; a failure mid-loop keeps the entries already added.
            val episodeListArray = JsonParser().parse(cursor?.getString(cursor.getColumnIndex(COLUMN_EPISODES))).asJsonArray;

            if (episodeListArray != null) {
                for (episodeEntry in episodeListArray) {
                    episodeSet.add(getGson().fromJson<OfflineAlbumCell.EpisodeEntry>(episodeEntry, OfflineAlbumCell.EpisodeEntry::class.java))
                }
            }
        } catch (ignored: Exception) {
        }

        // The cid comes from the row itself, so a listing instance built with cid 0 still yields
        // each row's real cid.
        val result = cursor?.getLong(cursor.getColumnIndex(COLUMN_CID))
        return OfflineAlbumCell(result ?: throw NullPointerException(),
                compositeAlbumModel as AlbumVideoInfo,
                episodeSet)

    }
}
