/*
 * Maps AlbumModel entities to rows of the albums_tb_v3 SQLite table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes the twelve fields into statement parameters 1 to
 * 12, and the readEntity methods read them back from cursor columns offset+0 to offset+11, in the
 * same order as the Properties ordinals. Each method except the constructor and hasKey first
 * consults the static __fixer_ly06__. When it is set and its fix call returns non-null, the method
 * returns that result's value, or a void method returns at once. A single query, built lazily
 * under the DAO lock, serves queryByCompositeAlbumId on each thread.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.ArrayWrapperConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "albums_tb_v3".
*/
public class AlbumModelDao extends AbstractDao<AlbumModel, Long> {

    /**
     * Read once into a local at the start of each method, and while it is null every method runs
     * its own code. Because it is volatile, a value set from another thread is seen by the next
     * call.
     */
    private static volatile IFixer __fixer_ly06__;
    public static final String TABLENAME = "albums_tb_v3";

    /**
     * Properties of entity AlbumModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. It must match the column position in
         * createTable, the bind index minus one and the cursor offset in readEntity. albumGid is
         * the primary key stored in _id, and jsonExtra lives in the lowercase column extra.
         */
        public final static Property albumGid = new Property(0, long.class, "albumGid", true, "_id");
        public final static Property compositeAlbumId = new Property(1, long.class, "compositeAlbumId", false, "COMPOSITE_ALBUM_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property totalEpisodes = new Property(3, int.class, "totalEpisodes", false, "TOTAL_EPISODES");
        public final static Property coverListValue = new Property(4, String.class, "coverListValue", false, "COVER_LIST_VALUE");
        public final static Property episodeId = new Property(5, long.class, "episodeId", false, "EPISODE_ID");
        public final static Property shareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property introduction = new Property(7, String.class, "introduction", false, "INTRODUCTION");
        public final static Property subTitle = new Property(8, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property interactionControll = new Property(9, long.class, "interactionControll", false, "INTERACTION_CONTROLL");
        public final static Property attribute = new Property(10, Long.class, "attribute", false, "ATTRIBUTE");
        public final static Property jsonExtra = new Property(11, String.class, "jsonExtra", false, "extra");
    }

    /**
     * Kept so attachEntity can hand this session to each entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by queryByCompositeAlbumId and reused afterwards; it is created under
     * synchronized(this) while still null.
     */
    private Query<AlbumModel> albumModel_EpisodeListQuery;
    /**
     * Shared by both bindValues methods and both readEntity methods to turn the cover list to and
     * from JSON text for COVER_LIST_VALUE.
     */
    private final ArrayWrapperConverter coverListConverter = new ArrayWrapperConverter();

    public AlbumModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) != null){
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "albums_tb_v3"
        // (...), so running it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the indexes used everywhere else. NOT NULL columns match fields
        // bound without null checks, and nullable columns match fields bound only when non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"albums_tb_v3\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: albumGid
                "\"COMPOSITE_ALBUM_ID\" INTEGER NOT NULL ," + // 1: compositeAlbumId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"TOTAL_EPISODES\" INTEGER NOT NULL ," + // 3: totalEpisodes
                "\"COVER_LIST_VALUE\" TEXT," + // 4: coverListValue
                "\"EPISODE_ID\" INTEGER NOT NULL ," + // 5: episodeId
                "\"SHARE_URL\" TEXT," + // 6: shareUrl
                "\"INTRODUCTION\" TEXT," + // 7: introduction
                "\"SUB_TITLE\" TEXT," + // 8: subTitle
                "\"INTERACTION_CONTROLL\" INTEGER NOT NULL ," + // 9: interactionControll
                "\"ATTRIBUTE\" INTEGER," + // 10: attribute
                "\"extra\" TEXT);"); // 11: jsonExtra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) != null){
            return;
        }
        // For example, ifExists false gives DROP TABLE "albums_tb_v3", which fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"albums_tb_v3\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumModel entity) {
        // If the fixer returns any non-null result, this method returns without binding anything.
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;)V", this, new Object[]{stmt, entity}) != null){
            return;
        }
        // Clearing first matters because the statement can be reused: a nullable field skipped
        // below then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Parameter indexes are one-based and one more than the Property ordinal: albumGid is
        // ordinal 0 and parameter 1, and jsonExtra is ordinal 11 and parameter 12.
        stmt.bindLong(1, entity.getAlbumGid());
        stmt.bindLong(2, entity.getCompositeAlbumId());
        // title is bound with no null check, matching its NOT NULL column.
        stmt.bindString(3, entity.getTitle());
        stmt.bindLong(4, entity.getTotalEpisodes());
 
        // A null cover list leaves parameter 5 unbound, so it is stored as NULL; otherwise the
        // converter stores it as JSON text.
        EntityArrayWrapper coverListValue = entity.getCoverListValue();
        if (coverListValue != null) {
            stmt.bindString(5, coverListConverter.toJson(coverListValue));
        }
        stmt.bindLong(6, entity.getEpisodeId());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(9, subTitle);
        }
        stmt.bindLong(10, entity.getInteractionControll());
 
        // attribute is a boxed Long, so a null leaves parameter 11 as NULL in the nullable
        // ATTRIBUTE column.
        Long attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(11, attribute);
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(12, jsonExtra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumModel entity) {
        // Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement; a
        // change to one must be made to both.
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;)V", this, new Object[]{stmt, entity}) != null){
            return;
        }
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getAlbumGid());
        stmt.bindLong(2, entity.getCompositeAlbumId());
        stmt.bindString(3, entity.getTitle());
        stmt.bindLong(4, entity.getTotalEpisodes());
 
        EntityArrayWrapper coverListValue = entity.getCoverListValue();
        if (coverListValue != null) {
            stmt.bindString(5, coverListConverter.toJson(coverListValue));
        }
        stmt.bindLong(6, entity.getEpisodeId());
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(9, subTitle);
        }
        stmt.bindLong(10, entity.getInteractionControll());
 
        Long attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(11, attribute);
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(12, jsonExtra);
        }
    }

    @Override
    protected final void attachEntity(AlbumModel entity) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;)V", this, new Object[]{entity}) != null){
            return;
        }
        super.attachEntity(entity);
        // Runs after super.attachEntity and gives the entity this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if(result != null) {
                // The fixer's value is cast to Long, so it must hold a Long or null.
                return (Long)result.value;
            }
        }
        // The key is the first column of this table's part of the row, the _id column.
        return cursor.getLong(offset + 0);
    }

    @Override
    public AlbumModel readEntity(Cursor cursor, int offset) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if(result != null) {
                return (AlbumModel)result.value;
            }
        }
        // offset is where this table's columns start in the cursor row: with offset 0, title is
        // read from column 2, and with offset 5, from column 7. Nullable columns are checked with
        // isNull, so a NULL ATTRIBUTE comes back as null rather than 0.
        AlbumModel entity = new AlbumModel( //
            cursor.getLong(offset + 0), // albumGid
            cursor.getLong(offset + 1), // compositeAlbumId
            cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // totalEpisodes
            cursor.isNull(offset + 4) ? null : coverListConverter.fromJson(cursor.getString(offset + 4)), // coverListValue
            cursor.getLong(offset + 5), // episodeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // introduction
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subTitle
            cursor.getLong(offset + 9), // interactionControll
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // attribute
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // jsonExtra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlbumModel entity, int offset) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null && fixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) != null){
            return;
        }
        // Fills an existing entity in place, using the same offsets and null handling as the
        // constructing readEntity.
        entity.setAlbumGid(cursor.getLong(offset + 0));
        entity.setCompositeAlbumId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setTotalEpisodes(cursor.getInt(offset + 3));
        // COVER_LIST_VALUE is decoded from JSON only when it is non-NULL; NULL sets the cover list
        // to null.
        entity.setCoverListValue(cursor.isNull(offset + 4) ? null : coverListConverter.fromJson(cursor.getString(offset + 4)));
        entity.setEpisodeId(cursor.getLong(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntroduction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInteractionControll(cursor.getLong(offset + 9));
        entity.setAttribute(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setJsonExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AlbumModel entity, long rowId) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
            if(result != null) {
                return (Long)result.value;
            }
        }
        // The insert's row id becomes albumGid. Because _id is an INTEGER PRIMARY KEY, SQLite uses
        // it as the rowid, so the two agree.
        entity.setAlbumGid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AlbumModel entity) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;)Ljava/lang/Long;", this, new Object[]{entity});
            if(result != null) {
                return (Long)result.value;
            }
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getAlbumGid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(AlbumModel entity) {
        // Has no fixer check of its own and calls getKey, so a fixer override of getKey also
        // decides this result.
        return getKey(entity) != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if(result != null) {
                // The fixer's value is unboxed as a Boolean, so it must be a non-null Boolean.
                return ((Boolean)result.value).booleanValue();
            }
        }
        return true;
    }
    
    /** Queries the albums with the given composite album id. */
    public List<AlbumModel> queryByCompositeAlbumId(long compositeAlbumId) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "(J)Ljava/util/List;", this, new Object[]{Long.valueOf(compositeAlbumId)});
            if(result != null) {
                return (List<AlbumModel>)result.value;
            }
        }
        // The lock ensures that only one thread builds the shared query when several call at once
        // while it is still null.
        synchronized (this) {
            if (albumModel_EpisodeListQuery == null) {
                QueryBuilder<AlbumModel> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is filled on each call below.
                queryBuilder.where(Properties.compositeAlbumId.eq(null));
                albumModel_EpisodeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a Query instance for the calling thread, so setting its parameter
        // does not disturb other threads using the same built query.
        Query<AlbumModel> query = albumModel_EpisodeListQuery.forCurrentThread();
        query.setParameter(0, compositeAlbumId);
        // Returns every row whose COMPOSITE_ALBUM_ID equals the argument; no match gives an empty
        // list.
        return query.list();
    }

}
