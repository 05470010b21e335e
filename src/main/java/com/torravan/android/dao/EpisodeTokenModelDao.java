/*
 * Maps EpisodeTokenModel objects to rows of one SQLite table through greenDAO. The static
 * createTable and dropTable manage the schema, the two bindValues methods write an entity's nine
 * fields into insert statements, and readKey and the two readEntity methods turn cursor rows back
 * into entities. Every method shares one column order: Properties ordinals 0 to 8 match the CREATE
 * TABLE order and the cursor offsets, and plus one they give the statement bind indexes. Most
 * methods first ask the static __fixer_ly06__ hook, and when it returns a non-null result they use
 * that result instead of running their own body. After an insert, updateKeyAfterInsert stores the
 * generated row id on the entity.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeTokenModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long and comes from the _id column.
 */
public class EpisodeTokenModelDao extends AbstractDao<EpisodeTokenModel, Long> {

	/**
	 * Kept so that attachEntity can hand the session to each entity it attaches.
	 */
	private DaoSession config;
	/**
	 * Optional static hook, declared volatile so that a value set on one thread is seen by methods
	 * running on other threads; while it is null, every method runs its own body.
	 */
	private static volatile IFixer __fixer_ly06__;
	/**
	 * createTable and dropTable quote this name as a literal instead of using the constant, so all
	 * three must be kept in step.
	 */
	public static final String TABLENAME = "episdoe_token_tb_v3";

	/**
	 * Each Property's ordinal is its column position: reads use cursor offset plus ordinal, and
	 * binds use ordinal plus one. Only id is flagged as the primary key.
	 */
	public static class Properties {
		public final static Property id = new Property(0, long.class, "id", true,
				"_id");
		public final static Property tryAuthToken = new Property(
				1, String.class, "tryAuthToken", false, "TRY_AUTH_TOKEN");
		public final static Property tryBusinessToken = new Property(
				2, String.class, "tryBusinessToken", false, "TRY_BUSINESS_TOKEN");
		public final static Property tryTimeStamp = new Property(
				3, long.class, "tryTimeStamp", false, "TRY_TIME_STAMP");
		public final static Property authToken = new Property(
				4, String.class, "authToken", false, "AUTH_TOKEN");
		public final static Property businessToken = new Property(
				5, String.class, "businessToken", false, "BUSINESS_TOKEN");
		public final static Property timeStamp = new Property(
				6, long.class, "timeStamp", false, "TIME_STAMP");
		public final static Property lastTimeStamp = new Property(
				7, long.class, "lastTimeStamp", false, "LAST_TIME_STAMP" );
		/**
		 * The jsonExtra field is stored under the lower-case column name extra.
		 */
		public final static Property jsonExtra = new Property(
				8, String.class, "jsonExtra", false, "extra");
	}

	public EpisodeTokenModelDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.config = daoSession;
	}
	
	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// Boolean.valueOf boxes the flag so it fits in the Object[] argument array; a non-null
		// hook result skips creating the table.
		if (__fixer_ly06__ != null && __fixer_ly06__.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[] { db, Boolean.valueOf(ifNotExists) }) != null) {
			return;
		}
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
		// when the table already exists does nothing instead of raising an SQL error.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// The three timestamp columns are INTEGER NOT NULL to match their primitive long
		// properties; the text columns accept NULL, which both readEntity methods turn back into
		// Java null.
		db.execSQL("CREATE TABLE " + constraint + "\"episdoe_token_tb_v3\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
				"\"TRY_AUTH_TOKEN\" TEXT," + // 1: tryAuthToken
				"\"TRY_BUSINESS_TOKEN\" TEXT," + // 2: tryBusinessToken
				"\"TRY_TIME_STAMP\" INTEGER NOT NULL ," + // 3: tryTimeStamp
				"\"AUTH_TOKEN\" TEXT," + // 4: authToken
				"\"BUSINESS_TOKEN\" TEXT," + // 5: businessToken
				"\"TIME_STAMP\" INTEGER NOT NULL ," + // 6: timeStamp
				"\"LAST_TIME_STAMP\" INTEGER NOT NULL ," + // 7: lastTimeStamp
				"\"extra\" TEXT);"); // 8: jsonExtra 
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		if (__fixer_ly06__ != null && __fixer_ly06__.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[] { db, Boolean.valueOf(ifExists) }) != null) {
			return;
		}
	    // When ifExists is false and the table is missing, execSQL throws.
	    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"episdoe_token_tb_v3\"";
	    db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement statement, EpisodeTokenModel entity) {
		if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;)V", this, new Object[] { statement, entity }) != null) {
			return;
		}
        // Clearing first means that a null string below leaves its slot NULL instead of keeping a
        // value bound earlier.
        statement.clearBindings();
		// Bind indexes start at one, so ordinal n goes to index n+1: id binds at 1 and the extra
		// column at 9.
		statement.bindLong(1, entity.getId());
        String tryAuthToken = entity.getTitle();
		if (tryAuthToken!= null)
			statement.bindString(2, tryAuthToken);
		String tryBusinessToken = entity.getSchema();
		if ( tryBusinessToken != null)
			statement.bindString(3, tryBusinessToken);
        statement.bindLong(4, entity.getSortOrder());
        String authToken = entity.getCategory();
		if (authToken!=null)
			statement.bindString(5, authToken);
		String businessToken = entity.getJsonExtra();
		if( businessToken!= null)
			statement.bindString(6, businessToken);
        statement.bindLong(7, entity.getRank());
        // longValue unboxes the album id explicitly, so a null value here throws
        // NullPointerException.
        statement.bindLong(8, entity.getAlbumId().longValue());
		String jsonExtra = entity.getToken();
		if ( jsonExtra != null )
			statement.bindString(9, jsonExtra);

	}

	@Override
	protected final void bindValues(SQLiteStatement statement, EpisodeTokenModel entity) {
		if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;)V", this, new Object[] { statement, entity }) != null) {
			return;
		}
		// Uses the same slot layout as the DatabaseStatement overload, so a column change has to
		// be made in both.
		statement.clearBindings();
		statement.bindLong(1, entity.getId());
        String title = entity.getTitle();
		if (title!= null)
			statement.bindString(2, title);
		String schema = entity.getSchema();
		if ( schema != null)
			statement.bindString(3, schema);
        statement.bindLong(4, entity.getSortOrder());
        String category = entity.getCategory();
		if (category!=null)
			statement.bindString(5, category);
		String jsonExtra = entity.getJsonExtra();
		if( jsonExtra!= null)
			statement.bindString(6, jsonExtra);
		statement.bindLong(7, entity.getRank());
		statement.bindLong(8, entity.getAlbumId());
		String token = entity.getToken();
		if ( token != null )
			statement.bindString(9, token);
	}

    @Override
    protected final void attachEntity(EpisodeTokenModel entity) {
		if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;)V", this, new Object[] { entity }) != null) {
			return;
		}
        // The base class handling runs first, and then the entity is given the stored session.
        super.attachEntity(entity);
        entity.attachDao(config);
    }

	@Override
	public Long readKey(Cursor cursor, int offset) {
		if (__fixer_ly06__ != null) {
			// Integer.valueOf boxes the offset for the argument array. The hook's value is cast to
			// Long, so a value of any other type would throw ClassCastException.
			FixerResult fixerResult = __fixer_ly06__.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[] { cursor, Integer.valueOf(offset) });
			if (fixerResult != null) {
				return (Long) fixerResult.value;
			}
		}
		// The key is the first column of the row slice; for example, offset 3 reads cursor column
		// 3.
		return cursor.getLong(offset + 0);
	}    
	
	@Override
	public EpisodeTokenModel readEntity(Cursor cursor, int offset) {
		if (__fixer_ly06__ != null) {
			FixerResult fixerResult = __fixer_ly06__.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;", this, new Object[] { cursor, Integer.valueOf(offset) });
			if (fixerResult != null) {
				return (EpisodeTokenModel) fixerResult.value;
			}
		}
		// Text columns are checked with isNull first so that SQL NULL becomes null, while long
		// columns call getLong directly because the table declares them NOT NULL. With offset 2,
		// the id comes from column 2 and the last string from column 10.
		EpisodeTokenModel entity = new EpisodeTokenModel(
			cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tryAuthToken
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tryBusinessToken
			cursor.getLong(offset + 3), // tryTimeStamp
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // authToken
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),  // businessToken
			cursor.getLong(offset + 6),
			cursor.getLong(offset + 7),
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
		);
		return entity;
	}
	 
	@Override
	public void readEntity(Cursor cursor, EpisodeTokenModel entity, int offset) {
		if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;I)V", this, new Object[] { cursor, entity, Integer.valueOf(offset) }) != null) {
			return;
		}
		// Refills an existing entity in place, using the same nine positions as the overload that
		// constructs a new entity.
		entity.setId(cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setSchema(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSortOrder(cursor.getLong(offset + 3));
		entity.setCategory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setJsonExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setRank(cursor.getLong(offset+6));
		entity.setAlbumId(cursor.getLong(offset+7));
		entity.setToken( cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) );
	}
	
	@Override
	protected final Long updateKeyAfterInsert(EpisodeTokenModel entity, long rowId) {
		if (__fixer_ly06__ != null) {
			FixerResult fixerResult = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;J)Ljava/lang/Long;", this, new Object[] { entity, Long.valueOf(rowId) });
			if (fixerResult != null) {
				return (Long) fixerResult.value;
			}
		}
	    // rowId is the SQLite row id of the insert, and because _id is INTEGER PRIMARY KEY it is
	    // the same value; storing it gives the entity its database key.
	    entity.setId(rowId);
	    return rowId;
	}

	@Override
	protected boolean hasKey(EpisodeTokenModel entity) {
		// True whenever getKey yields a non-null value.
		return getKey(entity) != null;
	}

	@Override
	public Long getKey(EpisodeTokenModel entity) {
		if (__fixer_ly06__ != null) {
			FixerResult fixerResult = __fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/a;)Ljava/lang/Long;", this, new Object[] { entity });
			if (fixerResult != null) {
				return (Long) fixerResult.value;
			}
		}
		// A null entity gives a null key instead of throwing.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	protected final boolean isEntityUpdateable() {
		if (__fixer_ly06__ != null) {
			FixerResult fixerResult = __fixer_ly06__.fix("a", "()Z", this, new Object[0]);
			if (fixerResult != null) {
				return ((Boolean) fixerResult.value).booleanValue();
			}
		}
		// Returning true lets greenDAO's insert path write the generated id back through
		// updateKeyAfterInsert.
		return true;
	}

}
