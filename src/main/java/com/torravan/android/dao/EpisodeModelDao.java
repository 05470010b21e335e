/*
 * Maps EpisodeModel objects to and from rows of a fourteen-column SQLite table through greenDAO's
 * AbstractDao. Four places follow one column order: the schema in createTable, the ordinal and
 * column name in Properties, the 1-based bind indexes in both bindValues methods, and the 0-based
 * cursor offsets in both readEntity methods. Adding or moving a column therefore means changing
 * all four together. Two nested fields are stored as JSON text through the converter fields. Most
 * methods first read the static fixer, and when one is set and its fix call returns a result, that
 * result replaces the method's own work.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.ArrayWrapperConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.converter.EpisodeVideoInfoConverter;
import com.torravan.android.business.kidbase.entity.EpisodeVideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EpisodeModelDao extends AbstractDao<EpisodeModel, Long> {
   /**
    * Each method reads this once into a local, so the null check and the fix call see the same
    * instance even if another thread sets or clears it. The volatile modifier makes such a change
    * visible across threads.
    */
   private static volatile IFixer __fixer_ly06__;

   /**
    * Must match the quoted table name literal in createTable and dropTable, which repeat the name
    * rather than use this constant.
    */
   public static final String TABLENAME = "episodes_tb_v3";
   /**
    * Both bindValues methods and both readEntity methods share these per-DAO converters, and text
    * written by toJson must read back through the same converter's fromJson.
    */
   private final EpisodeVideoInfoConverter episodeVideoInfoConverter = new EpisodeVideoInfoConverter();
   private final ArrayWrapperConverter coverListConverter = new ArrayWrapperConverter();

   /**
    * Handed to each entity in attachEntity.
    */
   private DaoSession daoSession;

   public EpisodeModelDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
      this.daoSession = daoSession;
   }

   public static void createTable(Database db, boolean ifNotExists) {
      IFixer fixer = __fixer_ly06__;
      // A non-null result means the fixer handled the call, so no table is created here.
      if (fixer != null && fixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, ifNotExists}) != null) return;
      // With ifNotExists true the statement is a no-op on an existing table. With false, SQLite
      // raises an error if the table already exists.
      String constraint = ifNotExists? "IF NOT EXISTS ": "";
      // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid. The long fields are NOT NULL,
      // while the text columns and VIP_PLAY_CONTROL may hold NULL, matching the null checks on
      // bind and read.
      db.execSQL("CREATE TABLE " + constraint + "\"episodes_tb_v3\" (" +
         "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: episodeGid
         "\"ALBUM_GID\" INTEGER NOT NULL ," + // 1: albumGid
         "\"TITLE\" TEXT," + // 2: title
         "\"NAME\" TEXT," + // 3: name
         "\"RANK\" INTEGER NOT NULL ," + // 4: rank
         "\"EPISODE_VIDEO_INFO\" TEXT," + // 5: episodeVideoInfo
         "\"COVER_LIST\" TEXT," + // 6: coverList
         "\"SHARE_URL\" TEXT," + // 7: shareUrl
         "\"INTERACTION_CONTROLL\" INTEGER NOT NULL ," + // 8: interactionControll
         "\"WATCH_TIME\" INTEGER NOT NULL ," + // 9: watchTime
         "\"FAV_TIME\" INTEGER NOT NULL ," + // 10: favTime
         "\"VIP_PLAY_CONTROL\" INTEGER," + // 11: vipPlayControl
         "\"extra\" TEXT," + // 12: jsonExtra
         "\"extraAttribute\" TEXT);"); // 13: extraAttribute
   }

   public static void dropTable(Database db, boolean ifExists) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null && fixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, ifExists}) != null) return;
      // Without IF EXISTS, dropping a missing table raises an SQL error instead of doing nothing.
      String sql = "DROP TABLE " + (ifExists 
                                    ? "IF EXISTS " 
                                    : "") + "\"episodes_tb_v3\"";
      db.execSQL(sql);
   }

   @Override
   protected final void bindValues(DatabaseStatement stmt, EpisodeModel entity) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null && fixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{stmt, entity}) != null) return;
      // The clear matters because greenDAO reuses the compiled statement across entities. A null
      // field below binds nothing, so without the clear it would keep the previous entity's value
      // instead of NULL.
      stmt.clearBindings();
      // Bind indexes are 1-based, one above the Properties ordinal: episodeGid is ordinal 0 and
      // index 1, and extraAttribute is ordinal 13 and index 14.
      stmt.bindLong(1, entity.getEpisodeGid());
      stmt.bindLong(2, entity.getAlbumGid());
 
      String title = entity.getTitle();
      if (title != null) {
         stmt.bindString(3, title);
      }
 
      String name = entity.getName();
      if (name != null) {
         stmt.bindString(4, name);
      }
      stmt.bindLong(5, entity.getRank());
 
      EpisodeVideoInfo episodeVideoInfo = entity.getEpisodeVideoInfo();
      if (episodeVideoInfo != null) {
         // Stored as JSON text, which readEntity turns back into an object through fromJson on the
         // same converter.
         stmt.bindString(6, episodeVideoInfoConverter.toJson(episodeVideoInfo));
      }
 
      EntityArrayWrapper coverList = entity.getCoverList();
      if (coverList != null) {
         stmt.bindString(7, coverListConverter.toJson(coverList));
      }
 
      String shareUrl = entity.getShareUrl();
      if (shareUrl != null) {
         stmt.bindString(8, shareUrl);
      }
      stmt.bindLong(9, entity.getInteractionControll());
      stmt.bindLong(10, entity.getWatchTime());
      stmt.bindLong(11, entity.getFavTime());
 
      Integer vipPlayControl = entity.getVipPlayControl();
      if (vipPlayControl != null) {
         // The Integer is unboxed into a long. When it is null, the parameter stays cleared and
         // the column gets NULL.
         stmt.bindLong(12, vipPlayControl);
      }
 
      String jsonExtra = entity.getJsonExtra();
      if (jsonExtra != null) {
         stmt.bindString(13, jsonExtra);
      }
 
      String extraAttribute = entity.getExtraAttribute();
      if (extraAttribute != null) {
         stmt.bindString(14, extraAttribute);
      }
   }

   @Override
   protected final void bindValues(SQLiteStatement stmt, EpisodeModel entity) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null && fixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{stmt, entity}) != null) return;
      // Uses the same column order and null handling as the DatabaseStatement overload. The two
      // must change together, or rows written through one path would differ from rows written
      // through the other.
      stmt.clearBindings();
      stmt.bindLong(1, entity.getEpisodeGid());
      stmt.bindLong(2, entity.getAlbumGid());
 
      String title = entity.getTitle();
      if (title != null) {
         stmt.bindString(3, title);
      }
 
      String name = entity.getName();
      if (name != null) {
         stmt.bindString(4, name);
      }
      stmt.bindLong(5, entity.getRank());
 
      EpisodeVideoInfo episodeVideoInfo = entity.getEpisodeVideoInfo();
      if (episodeVideoInfo != null) {
         stmt.bindString(6, episodeVideoInfoConverter.toJson(episodeVideoInfo));
      }
 
      EntityArrayWrapper coverList = entity.getCoverList();
      if (coverList != null) {
         stmt.bindString(7, coverListConverter.toJson(coverList));
      }
 
      String shareUrl = entity.getShareUrl();
      if (shareUrl != null) {
         stmt.bindString(8, shareUrl);
      }
      stmt.bindLong(9, entity.getInteractionControll());
      stmt.bindLong(10, entity.getWatchTime());
      stmt.bindLong(11, entity.getFavTime());
 
      Integer vipPlayControl = entity.getVipPlayControl();
      if (vipPlayControl != null) {
         stmt.bindLong(12, vipPlayControl);
      }
 
      String jsonExtra = entity.getJsonExtra();
      if (jsonExtra != null) {
         stmt.bindString(13, jsonExtra);
      }
 
      String extraAttribute = entity.getExtraAttribute();
      if (extraAttribute != null) {
         stmt.bindString(14, extraAttribute);
      }
   }

   @Override
   protected final void attachEntity(EpisodeModel entity) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{entity}) != null) return;
      // Stores the session on each entity greenDAO attaches, so the entity can reach the session
      // afterward.
      super.attachEntity(entity);
      entity.__setDaoSession(daoSession);
   }

   @Override
   public Long readKey(Cursor cursor, int offset) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult fixResult = fixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(offset)});
         if (fixResult != null) return (Long) fixResult.value;
      }
      // The key is the _id column at offset+0, read as a long. The offset lets the same code work
      // when this entity's columns start partway through a wider row.
      return cursor.getLong(offset + 0);
   }    
 
   @Override
   public EpisodeModel readEntity(Cursor cursor, int offset) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult fixResult = fixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", this, new Object[]{cursor, Integer.valueOf(offset)});
         if (fixResult != null) return (EpisodeModel) fixResult.value;
      }
      // Column k of this table is read at offset+k, so with offset 3, title comes from cursor
      // column 5 and extraAttribute from column 16. Nullable columns are checked with isNull
      // first, because getString, getInt or fromJson alone would not yield null for a NULL value.
      EpisodeModel entity = new EpisodeModel(
         cursor.getLong(offset + 0), // episodeGid
         cursor.getLong(offset + 1), // albumGid
         cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
         cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
         cursor.getLong(offset + 4), // rank
         cursor.isNull(offset + 5) ? null : episodeVideoInfoConverter.fromJson(cursor.getString(offset + 5)), // episodeVideoInfo
         cursor.isNull(offset + 6) ? null : coverListConverter.fromJson(cursor.getString(offset + 6)), // coverList
         cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareUrl
         cursor.getLong(offset + 8), // interactionControll
         cursor.getLong(offset + 9), // watchTime
         cursor.getLong(offset + 10), // favTime
         cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // vipPlayControl
         cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // jsonExtra
         cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // extraAttribute
      );
      return entity;
   }
    
   @Override
   public void readEntity(Cursor cursor, EpisodeModel entity, int offset) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null && fixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) != null) return;
      // Overwrites every field of an existing entity in place, in the same order and with the same
      // null checks as the constructor path above. A column added there must be added here too.
      entity.setEpisodeGid(cursor.getLong(offset + 0));
      entity.setAlbumGid(cursor.getLong(offset + 1));
      entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
      entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
      entity.setRank(cursor.getLong(offset + 4));
      entity.setEpisodeVideoInfo(cursor.isNull(offset + 5) ? null : episodeVideoInfoConverter.fromJson(cursor.getString(offset + 5)));
      entity.setCoverList(cursor.isNull(offset + 6) ? null : coverListConverter.fromJson(cursor.getString(offset + 6)));
      entity.setShareUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
      entity.setInteractionControll(cursor.getLong(offset + 8));
      entity.setWatchTime(cursor.getLong(offset + 9));
      entity.setFavTime(cursor.getLong(offset + 10));
      entity.setVipPlayControl(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
      entity.setJsonExtra(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
      entity.setExtraAttribute(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
   }
    
   @Override
   protected final Long updateKeyAfterInsert(EpisodeModel entity, long rowId) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult fixResult = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
         if (fixResult != null) return (Long) fixResult.value;
      }
      // Because _id is INTEGER PRIMARY KEY, the rowid SQLite returns for the insert is the
      // episodeGid value. It is written back to the entity and returned as the key.
      entity.setEpisodeGid(rowId);
      return rowId;
   }
    
   @Override
   protected boolean hasKey(EpisodeModel entity) {
      // Goes through getKey, so a fixer result for getKey also decides this answer.
      return getKey(entity) != null;
   }

   @Override
   public Long getKey(EpisodeModel entity) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult fixResult = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)Ljava/lang/Long;", this, new Object[]{entity});
         if (fixResult != null) return (Long) fixResult.value;
      }
      // A null entity yields a null key instead of an exception.
      if (entity != null) {
         return entity.getEpisodeGid();
      } else {
         return null;
      }
   }
 
   @Override    
   protected final boolean isEntityUpdateable() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult fixResult = fixer.fix("a", "()Z", this, new Object[0]);
         if (fixResult != null) return (Boolean) fixResult.value;
      }
      // True tells greenDAO it may write into entities, such as setting the key after insert
      // through updateKeyAfterInsert.
      return true;
   }
 
   /**
    * Each ordinal is the column's cursor index and one less than its bind index, and the last
    * argument is the SQL column name. Only episodeGid is flagged as the primary key.
    */
   public static class Properties {
      public static final Property episodeGid = new Property(0, long.class, "episodeGid", true, "_id");
      public static final Property albumGid = new Property(1, long.class, "albumGid", false, "ALBUM_GID");
      public static final Property title = new Property(2, String.class, "title", false, "TITLE");
      public static final Property name = new Property(3, String.class, "name", false, "NAME");
      public static final Property rank = new Property(4, long.class, "rank", false, "RANK");
      /**
       * Declared as String because the column holds the converter's JSON text, not the
       * EpisodeVideoInfo object.
       */
      public static final Property episodeVideoInfo = new Property(5, String.class, "episodeVideoInfo", false, "EPISODE_VIDEO_INFO");
      /**
       * Declared as String because the column holds the JSON text produced by coverListConverter.
       */
      public static final Property coverList = new Property(6, String.class, "coverList", false, "COVER_LIST");
      public static final Property shareUrl = new Property(7, String.class, "shareUrl", false, "SHARE_URL");
      public static final Property interactionControll = new Property(8, long.class, "interactionControll", false, "INTERACTION_CONTROLL");
      public static final Property watchTime = new Property(9, long.class, "watchTime", false, "WATCH_TIME");
      public static final Property favTime = new Property(10, long.class, "favTime", false, "FAV_TIME");
      public static final Property vipPlayControl = new Property(11, Integer.class, "vipPlayControl", false, "VIP_PLAY_CONTROL");
      /**
       * Here the field name and column name differ: jsonExtra is stored in the column named extra.
       */
      public static final Property jsonExtra = new Property(12, String.class, "jsonExtra", false, "extra");
      public static final Property extraAttribute = new Property(13, String.class, "extraAttribute", false, "extraAttribute");
   }

}
