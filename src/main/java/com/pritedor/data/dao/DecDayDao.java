/*
 * Maps DecDay objects to rows of the DEC_DAY SQLite table through greenDAO's AbstractDao, keyed by
 * a nullable Long id. Properties fixes each field's ordinal and column name, and createTable
 * declares the columns in that same order. Every other method depends on that order: bindValues
 * writes ordinal n to statement parameter n+1, and both readEntity methods read it from cursor
 * column offset+n. After an insert, the base class passes the new row id to updateKeyAfterInsert.
 * Nullable String fields go through null checks, while int fields map to NOT NULL columns and are
 * handled directly.
 */
package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.dao.bean.DecDay;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEC_DAY".
 */
public class DecDayDao extends AbstractDao<DecDay, Long> {

	/**
	 * Must equal the quoted name written into createTable and dropTable, which do not read this
	 * constant.
	 */
	public static final String TABLENAME = "DEC_DAY";

	/**
	 * Properties of entity DecDay.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the primary key (the true flag) and is stored in SQLite's "_id" column;
		 * ordinals must follow the column order of createTable.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
		public final static Property bgColor = new Property(3, String.class, "bgColor", false, "BG_COLOR");
		public final static Property bgContent = new Property(4, String.class, "bgContent", false, "BG_CONTENT");
		/**
		 * The int properties have NOT NULL columns, so they are bound and read without null
		 * checks.
		 */
		public final static Property bgType = new Property(5, int.class, "bgType", false, "BG_TYPE");
		public final static Property targetDate = new Property(6, String.class, "targetDate", false, "TARGET_DATE");
		public final static Property repeatType = new Property(7, int.class, "repeatType", false, "REPEAT_TYPE");
		public final static Property cardType = new Property(8, int.class, "cardType", false, "CARD_TYPE");
		public final static Property sync = new Property(9, int.class, "sync", false, "SYNC");
		public final static Property orderNum = new Property(10, int.class, "orderNum", false, "ORDER_NUM");
	}

	public DecDayDao(DaoConfig config) {
		super(config);
	}

	public DecDayDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists false there is no guard, and SQLite raises an error if DEC_DAY already
		// exists.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"DEC_DAY\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"TITLE\" TEXT," + // 1: title
				"\"CONTENT\" TEXT," + // 2: content
				"\"BG_COLOR\" TEXT," + // 3: bgColor
				"\"BG_CONTENT\" TEXT," + // 4: bgContent
				"\"BG_TYPE\" INTEGER NOT NULL ," + // 5: bgType
				"\"TARGET_DATE\" TEXT," + // 6: targetDate
				"\"REPEAT_TYPE\" INTEGER NOT NULL ," + // 7: repeatType
				"\"CARD_TYPE\" INTEGER NOT NULL ," + // 8: cardType
				"\"SYNC\" INTEGER NOT NULL ," + // 9: sync
				"\"ORDER_NUM\" INTEGER NOT NULL );"); // 10: orderNum
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") +
				"\"DEC_DAY\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, DecDay entity) {
		// Cleared first because a reused statement keeps its earlier bindings; a parameter skipped
		// below for a null field then becomes NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// Parameter indices are 1-based, so ordinal 0 binds at 1 and ordinal 10 (orderNum) at
			// 11.
			stmt.bindLong(1, id);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}

		String bgColor = entity.getBgColor();
		if (bgColor != null) {
			stmt.bindString(4, bgColor);
		}

		String bgContent = entity.getBgContent();
		if (bgContent != null) {
			stmt.bindString(5, bgContent);
		}
		stmt.bindLong(6, entity.getBgType());

		String targetDate = entity.getTargetDate();
		if (targetDate != null) {
			stmt.bindString(7, targetDate);
		}
		stmt.bindLong(8, entity.getRepeatType());
		stmt.bindLong(9, entity.getCardType());
		stmt.bindLong(10, entity.getSync());
		stmt.bindLong(11, entity.getOrderNum());
	}

	/**
	 * Twin of the DatabaseStatement overload for Android's SQLiteStatement; both must keep the
	 * same index order and null handling.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, DecDay entity) {
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(3, content);
		}

		String bgColor = entity.getBgColor();
		if (bgColor != null) {
			stmt.bindString(4, bgColor);
		}

		String bgContent = entity.getBgContent();
		if (bgContent != null) {
			stmt.bindString(5, bgContent);
		}
		stmt.bindLong(6, entity.getBgType());

		String targetDate = entity.getTargetDate();
		if (targetDate != null) {
			stmt.bindString(7, targetDate);
		}
		stmt.bindLong(8, entity.getRepeatType());
		stmt.bindLong(9, entity.getCardType());
		stmt.bindLong(10, entity.getSync());
		stmt.bindLong(11, entity.getOrderNum());
	}

	/**
	 * Returns null both for a null entity and for one whose id is not set, so callers cannot tell
	 * these cases apart from the result.
	 */
	@Override
	public Long getKey(DecDay entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * Builds a new DecDay from the row whose columns start at offset; with offset 3, the id comes
	 * from column 3 and orderNum from column 13.
	 */
	@Override
	public DecDay readEntity(Cursor cursor, int offset) {
		DecDay entity = new DecDay(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bgColor
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bgContent
				cursor.getInt(offset + 5), // bgType
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetDate
				cursor.getInt(offset + 7), // repeatType
				cursor.getInt(offset + 8), // cardType
				cursor.getInt(offset + 9), // sync
				cursor.getInt(offset + 10) // orderNum
		);
		return entity;
	}

	/**
	 * Overwrites an existing entity in place using the same column layout as the constructor-based
	 * readEntity, so the two must change together.
	 */
	@Override
	public void readEntity(Cursor cursor, DecDay entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setBgColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setBgContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setBgType(cursor.getInt(offset + 5));
		entity.setTargetDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setRepeatType(cursor.getInt(offset + 7));
		entity.setCardType(cursor.getInt(offset + 8));
		entity.setSync(cursor.getInt(offset + 9));
		entity.setOrderNum(cursor.getInt(offset + 10));
	}

	/**
	 * Copies the row id SQLite assigned into the entity; an entity inserted with a null id that
	 * became row 7 then reports getId() == 7.
	 */
	@Override
	protected final Long updateKeyAfterInsert(DecDay entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public boolean hasKey(DecDay entity) {
		return entity.getId() != null;
	}

	/**
	 * Returns true; the in-place readEntity and updateKeyAfterInsert both change entities through
	 * their setters.
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
