/*
 * Maps Reminder objects to REMINDER rows through their public fields. bindValues writes the seven
 * columns in Properties order, the readEntity pair reads them back from a cursor, and
 * updateKeyAfterInsert copies the SQLite row id into id. The key is a primitive long, so every
 * insert writes the id already on the object, and hasKey cannot be answered. ownerId ties a
 * reminder to its owner, but the table declares no foreign key, so that link holds only as long as
 * callers keep it.
 */
package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.bean.Reminder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMINDER".
 */
public class ReminderDao extends AbstractDao<Reminder, Long> {

	public static final String TABLENAME = "REMINDER";

	/**
	 * Properties of entity Reminder.
	 */
	public static class Properties {
		/**
		 * Ordinals 0 to 6 give bind parameters 1 to 7 and cursor columns offset + 0 to offset + 6;
		 * all three must change together if a column is added.
		 */
		public final static Property id = new Property(0, long.class, "id", true, "_id");
		public final static Property ownerId = new Property(1, long.class, "ownerId", false, "OWNER_ID");
		public final static Property type = new Property(2, int.class, "type", false, "TYPE");
		public final static Property title = new Property(3, String.class, "title", false, "TITLE");
		public final static Property content = new Property(4, String.class, "content", false, "CONTENT");
		public final static Property status = new Property(5, int.class, "status", false, "STATUS");
		public final static Property priDay = new Property(6, int.class, "priDay", false, "PRI_DAY");
	}

	public ReminderDao(DaoConfig config) {
		super(config);
	}

	public ReminderDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"REMINDER\" (" +
				"\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
				"\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
				"\"TYPE\" INTEGER NOT NULL ," + // 2: type
				"\"TITLE\" TEXT," + // 3: title
				"\"CONTENT\" TEXT," + // 4: content
				"\"STATUS\" INTEGER NOT NULL ," + // 5: status
				"\"PRI_DAY\" INTEGER NOT NULL );"); // 6: priDay
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMINDER\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, Reminder entity) {
		// title and content are the only optional strings; clearing first makes a null one land as
		// NULL instead of the previous reminder's text on a reused statement.
		stmt.clearBindings();
		stmt.bindLong(1, entity.id);
		stmt.bindLong(2, entity.ownerId);
		stmt.bindLong(3, entity.type);

		String title = entity.title;
		if (title != null) {
			stmt.bindString(4, title);
		}

		String content = entity.content;
		if (content != null) {
			stmt.bindString(5, content);
		}
		// status and priDay keep their own parameter numbers, 6 and 7, whichever strings were
		// bound before them.
		stmt.bindLong(6, entity.status);
		stmt.bindLong(7, entity.priDay);
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, Reminder entity) {
		bindValues(new StandardDatabaseStatement(stmt), entity);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Read without a null check because the column is NOT NULL, so a key is always a real
		// number.
		return cursor.getLong(offset + 0);
	}

	@Override
	public Reminder readEntity(Cursor cursor, int offset) {
		Reminder entity = new Reminder();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Reminder entity, int offset) {
		entity.id = cursor.getLong(offset + 0);
		entity.ownerId = cursor.getLong(offset + 1);
		entity.type = cursor.getInt(offset + 2);
		entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
		entity.content = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
		entity.status = cursor.getInt(offset + 5);
		// priDay comes back exactly as stored, with no range check, so a negative value written
		// earlier is returned unchanged.
		entity.priDay = cursor.getInt(offset + 6);
	}

	@Override
	protected final Long updateKeyAfterInsert(Reminder entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	public Long getKey(Reminder entity) {
		if (entity != null) {
			return entity.id;
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(Reminder entity) {
		// A primitive key has no unset state to detect, so this always throws.
		throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
