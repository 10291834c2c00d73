package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.bean.MemoTodoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMO_TODO_RECORD".
 */
public class MemoTodoRecordDao extends AbstractDao<MemoTodoRecord, Long> {

	public static final String TABLENAME = "MEMO_TODO_RECORD";

	/**
	 * Properties of entity MemoTodoRecord.
	 */
	public static class Properties {
		public final static Property id = new Property(0, long.class, "id", true, "_id");
		public final static Property todoId = new Property(1, long.class, "todoId", false, "TODO_ID");
		public final static Property minites = new Property(2, int.class, "minites", false, "MINITES");
		public final static Property createDate = new Property(3, String.class, "createDate", false, "CREATE_DATE");
		/**
		 * Ordinal 4 means bindValues uses parameter 5 and readEntity uses offset + 4; adding a
		 * column means changing Properties, createTable and both methods together.
		 */
		public final static Property excuteDate = new Property(4, String.class, "excuteDate", false, "EXCUTE_DATE");
	}

	public MemoTodoRecordDao(DaoConfig config) {
		super(config);
	}

	public MemoTodoRecordDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"MEMO_TODO_RECORD\" (" +
				"\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
				"\"TODO_ID\" INTEGER NOT NULL ," + // 1: todoId
				"\"MINITES\" INTEGER NOT NULL ," + // 2: minites
				"\"CREATE_DATE\" TEXT," + // 3: createDate
				"\"EXCUTE_DATE\" TEXT );"); // 4: excuteDate
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMO_TODO_RECORD\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, MemoTodoRecord entity) {
		// Both date strings are bound only when non-null, so clearing stale bindings from the
		// previous entity is what makes a null date reach the table as NULL.
		stmt.clearBindings();
		// Binding the primitive id every time means an insert stores the entity's current id as
		// the row key.
		stmt.bindLong(1, entity.id);
		stmt.bindLong(2, entity.todoId);
		stmt.bindLong(3, entity.minites);

		String createDate = entity.createDate;
		if (createDate != null) {
			stmt.bindString(4, createDate);
		}

		String excuteDate = entity.excuteDate;
		if (excuteDate != null) {
			stmt.bindString(5, excuteDate);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, MemoTodoRecord entity) {
		bindValues(new StandardDatabaseStatement(stmt), entity);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.getLong(offset + 0);
	}

	@Override
	public MemoTodoRecord readEntity(Cursor cursor, int offset) {
		MemoTodoRecord entity = new MemoTodoRecord();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, MemoTodoRecord entity, int offset) {
		// Offsets are relative: when the row's columns start at offset 10, excuteDate comes from
		// cursor column 14.
		entity.id = cursor.getLong(offset + 0);
		entity.todoId = cursor.getLong(offset + 1);
		entity.minites = cursor.getInt(offset + 2);
		entity.createDate = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
		entity.excuteDate = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
	}

	@Override
	protected final Long updateKeyAfterInsert(MemoTodoRecord entity, long rowId) {
		// The id becomes the SQLite row id returned by the insert, which keeps the object and its
		// row in step.
		entity.id = rowId;
		return rowId;
	}

	@Override
	public Long getKey(MemoTodoRecord entity) {
		if (entity != null) {
			return entity.id;
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(MemoTodoRecord entity) {
		// A primitive long key has no null state to test, so every call throws.
		throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
