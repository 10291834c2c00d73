/*
 * Maps MemoTodoGroup objects to rows of MEMO_TODO_GROUP and back. Properties fixes each field's
 * ordinal and column, createTable lays out the columns in that order, bindValues writes a row
 * through 1-based parameters, and readEntity reads it back through 0-based cursor offsets. The key
 * is the primitive id, so it is written on every insert and copied back from the row id
 * afterwards.
 */
package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.bean.MemoTodoGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMO_TODO_GROUP".
 */
public class MemoTodoGroupDao extends AbstractDao<MemoTodoGroup, Long> {

	public static final String TABLENAME = "MEMO_TODO_GROUP";

	/**
	 * Properties of entity MemoTodoGroup.
	 */
	public static class Properties {
		/**
		 * Ordinals must follow the column order of createTable: the bind index is the ordinal plus
		 * one, and the cursor column is offset plus the ordinal.
		 */
		public final static Property id = new Property(0, long.class, "id", true, "_id");
		public final static Property status = new Property(1, int.class, "status", false, "STATUS");
		public final static Property orderNum = new Property(2, int.class, "orderNum", false, "ORDER_NUM");
		public final static Property createDate = new Property(3, String.class, "createDate", false, "CREATE_DATE");
	}

	public MemoTodoGroupDao(DaoConfig config) {
		super(config);
	}

	public MemoTodoGroupDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"MEMO_TODO_GROUP\" (" +
				"\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
				"\"STATUS\" INTEGER NOT NULL ," + // 1: status
				"\"ORDER_NUM\" INTEGER NOT NULL ," + // 2: orderNum
				"\"CREATE_DATE\" TEXT );"); // 3: createDate
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMO_TODO_GROUP\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, MemoTodoGroup entity) {
		// Clearing first matters because createDate is bound only when non-null; without it, a
		// value left from the previous entity on a reused statement would be written instead of
		// NULL.
		stmt.clearBindings();
		// A primitive long is always bound, so the row's key is whatever id the entity carries at
		// insert time.
		stmt.bindLong(1, entity.id);
		stmt.bindLong(2, entity.status);
		stmt.bindLong(3, entity.orderNum);

		String createDate = entity.createDate;
		if (createDate != null) {
			stmt.bindString(4, createDate);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, MemoTodoGroup entity) {
		bindValues(new StandardDatabaseStatement(stmt), entity);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns begin in the cursor, so with offset 4 the key is
		// read from column 4.
		return cursor.getLong(offset + 0);
	}

	@Override
	public MemoTodoGroup readEntity(Cursor cursor, int offset) {
		MemoTodoGroup entity = new MemoTodoGroup();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, MemoTodoGroup entity, int offset) {
		entity.id = cursor.getLong(offset + 0);
		entity.status = cursor.getInt(offset + 1);
		entity.orderNum = cursor.getInt(offset + 2);
		// createDate is the only nullable column; the int and long columns are NOT NULL and are
		// read without a null check.
		entity.createDate = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
	}

	@Override
	protected final Long updateKeyAfterInsert(MemoTodoGroup entity, long rowId) {
		entity.id = rowId;
		return rowId;
	}

	@Override
	public Long getKey(MemoTodoGroup entity) {
		if (entity != null) {
			return entity.id;
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(MemoTodoGroup entity) {
		// A primitive key can never be null, so this call always throws instead of answering.
		throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
