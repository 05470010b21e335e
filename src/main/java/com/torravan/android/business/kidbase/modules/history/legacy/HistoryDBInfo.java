/*
 * Reads and writes the history_info table through single-purpose instances. Each static factory
 * creates an instance, records an operation kind and its parameters, and the DBStorage base then
 * calls the overridden hooks. Those hooks branch on that kind to fill in column values, selection,
 * ordering, limit or the delete clause. Factory and hooks share state through the instance fields,
 * so one instance serves one kind of operation. Rows carry an album id and are ordered by watch
 * time.
 */
package com.torravan.android.business.kidbase.modules.history.legacy;

import android.content.ContentValues;
import android.database.Cursor;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.business.kidbase.entity.legacy.CompositeAlbum;
import com.torravan.android.foundation.storage.database.DBData;
import com.torravan.android.foundation.storage.database.DBStorage;
import com.torravan.android.foundation.storage.database.params.QueryParams;
import com.torravan.android.foundation.storage.database.params.SelectionSpec;
import com.torravan.android.foundation.storage.database.params.WhereClause;
import com.torravan.android.foundation.storage.database.util.StringArrays;

@DBData
@Deprecated
public final class HistoryDBInfo extends DBStorage<CompositeAlbum> {
	private static final String TABLE_NAME = "history_info";
    private static final String COL_KEY = "album_id";
    private static final String COL_TIME = "watch_time";
        private static final String COL_LANGUAGE = "language";
        private static final String COL_RANK = "rank";
        private static final String COL_EPISODE_ID = "episode_id";

	/**
	 * Newest-first order on watch_time, shared by the recent, count-all and query-all branches.
	 */
	private static final String SORT_DESC = COL_TIME + " DESC";
	
	/**
	 * Operation kinds: the factory stores one in type, and each hook ignores any kind it has no
	 * branch for.
	 */
	private static final int TYPE_QUERY_RECENT = 0;
	private static final int TYPE_QUERY_ALBUM = 1;
	private static final int TYPE_UPDATE = 2;
	private static final int TYPE_COUNT_ALL = 3;
	private static final int TYPE_DELETE_OLD = 4;
	private static final int TYPE_DELETE = 5;
    private static final int TYPE_QUERY_ALL = 6;

	/**
	 * Set once by the creating factory; it selects the branch taken in every hook.
	 */
	private int type;
	/**
	 * Row limit for the recent and count-all queries, turned into the SQL limit string.
	 */
	private int mCount;
	/**
	 * Watch-time cut-off compared against stored currentTimeMillis values; used by the recent
	 * query and by deleteOld.
	 */
	private long mPivotTime;
	/**
	 * Album id matched against album_id by queryAlbum, update and delete.
	 */
	private long mAlbumId;

	/**
	 * A pivotTime of 0 or less means no cut-off, so only order and limit apply (see onQuery).
	 */
	public static HistoryDBInfo queryRecent(int count, long pivotTime) {
		HistoryDBInfo info = new HistoryDBInfo(true);
		info.type = TYPE_QUERY_RECENT;
		info.mCount = count;
		info.mPivotTime = pivotTime;
		return info;
	}
	
	public static HistoryDBInfo queryAlbum(long albumId) {
		HistoryDBInfo info = new HistoryDBInfo(true);
		info.type = TYPE_QUERY_ALBUM;
		info.mAlbumId = albumId;
		return info;
	}
	
	public static HistoryDBInfo update(long albumId) {
		HistoryDBInfo info = new HistoryDBInfo(true);
		info.type = TYPE_UPDATE;
		info.mAlbumId = albumId;
		return info;
	}
	
	/**
	 * Reads rows whose watch_time is above 0, newest first, up to maxCount; it is the only kind
	 * for which onReadDataFromColumn builds a record.
	 */
	public static HistoryDBInfo countAll(int maxCount) {
		HistoryDBInfo info = new HistoryDBInfo(false);
		info.type = TYPE_COUNT_ALL;
		info.mCount = maxCount;
		return info;
	}

    public static HistoryDBInfo queryAll() {
        HistoryDBInfo info = new HistoryDBInfo(true);
        info.type = TYPE_QUERY_ALL;
        return info;
    }
	
	/**
	 * Removes rows whose watch_time is below pivotTime.
	 */
	public static HistoryDBInfo deleteOld(long pivotTime) {
		HistoryDBInfo info = new HistoryDBInfo(false);
		info.type = TYPE_DELETE_OLD;
		info.mPivotTime = pivotTime;
		return info;
	}
	
	public static HistoryDBInfo delete(long albumId) {
		HistoryDBInfo info = new HistoryDBInfo(false);
		info.type = TYPE_DELETE;
		info.mAlbumId = albumId;
		return info;
	}
	
	/**
	 * Every instance declares all five columns; isQuerySupport is passed unchanged to DBStorage.
	 */
	private HistoryDBInfo(boolean isQuerySupport) {
		super(TABLE_NAME, CompositeAlbum.class, isQuerySupport);
		
		addColumn(COL_KEY, "INTEGER NOT NULL");
		addColumn(COL_TIME, "INTEGER NOT NULL DEFAULT 0");
		addColumn(COL_LANGUAGE, "INTEGER NOT NULL");
		addColumn(COL_RANK, "LONG NOT NULL");
		addColumn(COL_EPISODE_ID, "LONG NOT NULL");
	}

	@Override
	protected void onInsert(ContentValues values, CompositeAlbum selectItem) {
		// Returns before super.onInsert for a null album or one with no selections, so values stay
		// untouched.
		if (selectItem == null || selectItem.selections == null ||
				selectItem.selections.isEmpty()) {
			return;
		}
		super.onInsert(values, selectItem);

		// Only the update kind writes columns, and watch_time is stamped with the current time
		// rather than read from the album.
		if (type == TYPE_UPDATE) {
			values.put(COL_KEY, selectItem.getId());
			values.put(COL_TIME, System.currentTimeMillis());
			values.put(COL_LANGUAGE, selectItem.getLastLanguage());
			values.put(COL_RANK, selectItem.getRank());
			values.put(COL_EPISODE_ID, selectItem.getEpisodeId());
		}
		
		// Logs the album and episode titles in debuggable builds only.
		if (com.torravan.android.common.businesslib.common.util.DebugUtils.isDebuggable()) {
			Logger.d("KidHistoryManager", "onInsert: 剧集名 = " + selectItem.getAlbumTitle()
					+ ", 视频标题 = " + selectItem.getEpisodeTitle());
		}
	}
	
	@Override
	protected void onUpdate(SelectionSpec dbWhereInfo,
			ContentValues values, CompositeAlbum selectItem) {
		if (selectItem == null || selectItem.selections == null ||
				selectItem.selections.isEmpty()) {
			return;
		}
		
		// The time is taken once so that the album's own watch time and the watch_time column get
		// the same value.
		final long time = System.currentTimeMillis();
		selectItem.updateWatchTime(time);
		super.onUpdate(dbWhereInfo, values, selectItem);

		if (type == TYPE_UPDATE) {
			// Restricts the update to rows whose album_id equals the album's id.
			dbWhereInfo.selection = COL_KEY + "=?";
			dbWhereInfo.selectionArgs = StringArrays.toStringArray(selectItem.getId());
			values.put(COL_TIME, time);
			values.put(COL_LANGUAGE, selectItem.getLastLanguage());
			values.put(COL_RANK, selectItem.getRank());
			values.put(COL_EPISODE_ID, selectItem.getEpisodeId());
		}

		if (com.torravan.android.common.businesslib.common.util.DebugUtils.isDebuggable()) {
			Logger.d("KidHistoryManager", "onUpdate: 剧集名 = " + selectItem.getAlbumTitle()
					+ ", 视频标题 = " + selectItem.getEpisodeTitle());
		}
	}
	
	@Override
	protected void onQuery(QueryParams dbSelectionInfo) {
		if (type == TYPE_QUERY_RECENT) {
			dbSelectionInfo.orderBy = SORT_DESC;
			dbSelectionInfo.limit = String.valueOf(mCount);
			// With pivot 0 no filter is set; with pivot 1000 and count 20, the result is the 20
			// newest rows watched before 1000.
			if (mPivotTime > 0) {
				dbSelectionInfo.selection = COL_TIME + "<?";
				dbSelectionInfo.selectionArgs = StringArrays.toStringArray(mPivotTime);
			}
		} else if (type == TYPE_COUNT_ALL) {
			dbSelectionInfo.orderBy = SORT_DESC;
			dbSelectionInfo.limit = String.valueOf(mCount);
			// Skips rows whose watch_time is still 0, the column default.
			dbSelectionInfo.selection = COL_TIME + ">?";
			dbSelectionInfo.selectionArgs = StringArrays.toStringArray(0L);
		} else if (type == TYPE_QUERY_ALBUM){
			dbSelectionInfo.selection = COL_KEY + "=?";
			dbSelectionInfo.selectionArgs = StringArrays.toStringArray(mAlbumId);
		} else if (type == TYPE_QUERY_ALL) {
            // No filter or limit, so every row comes back, newest first.
            dbSelectionInfo.orderBy = SORT_DESC;
        }
	}
	
	@Override
	protected CompositeAlbum onReadDataFromColumn(Cursor cursor) {
		// Only count-all rows become HistoryRecord objects; every other kind returns null for each
		// row.
		if (type == TYPE_COUNT_ALL) {
			final int colIndex = cursor.getColumnIndex(COL_TIME);
			final int colIndexRank = cursor.getColumnIndex(COL_RANK);
			final int colIndexLanguage = cursor.getColumnIndex(COL_LANGUAGE);
			final int colIndexAlbumId = cursor.getColumnIndex(COL_KEY);
			final int colIndexEpisodeId = cursor.getColumnIndex(COL_EPISODE_ID);
			
			// The argument order follows the HistoryRecord constructor: album id, watch time,
			// rank, language, episode id.
			final HistoryRecord result = new HistoryRecord(
					cursor.getLong(colIndexAlbumId),
					cursor.getLong(colIndex),
					cursor.getLong(colIndexRank),
					cursor.getInt(colIndexLanguage),
					cursor.getLong(colIndexEpisodeId)
					);
			
			if (com.torravan.android.common.businesslib.common.util.DebugUtils.isDebuggable()) {
				Logger.d("KidHistoryManager", "onReadDataFromColumn: "
						+ "watchTime=" + result.watchTime);
			}
				
			return result;
		}
		return null;
	}
	
	@Override
	protected void onDelete(WhereClause dbDeleteInfo) {
		// The comparison is strict less-than, so a row stamped exactly at the pivot is kept.
		if (type == TYPE_DELETE_OLD) {
			dbDeleteInfo.clause = COL_TIME + "<?";
			dbDeleteInfo.args = StringArrays.toStringArray(mPivotTime);
		} else if (type == TYPE_DELETE){
			// Deletes rows matching the album id; kinds without a branch leave the clause unset.
			dbDeleteInfo.clause = COL_KEY + "=?";
			dbDeleteInfo.args = StringArrays.toStringArray(mAlbumId);
		}
	}
	
	// Album entry read back from a history row, carrying the stored watch state.
	public static final class HistoryRecord extends CompositeAlbum {
		public final long watchTime;
		public final long rank;
		public final int language;
		public final long episodeId;

		/**
		 * Keeps the column values read by onReadDataFromColumn as final fields next to the album
		 * id passed to CompositeAlbum.
		 */
		public HistoryRecord(long albumId, long watchTime, long rank, int language, long episodeId) {
			super(albumId, null);
			
			this.watchTime = watchTime;
			this.rank = rank;
			this.language = language;
			this.episodeId = episodeId;
		}
	}
}
