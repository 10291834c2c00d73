/*
 * Maps NoteGroup objects to rows of NOTE_GROUP, a two-column table holding an AUTOINCREMENT id and
 * a nullable createDate. A fresh read builds the object through a two-argument constructor, while
 * refilling an existing object goes through its setters. On insert, a null id is left unbound so
 * SQLite assigns one, and updateKeyAfterInsert copies it back.
 */
package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.dao.bean.NoteGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE_GROUP".
 */
public class NoteGroupDao extends AbstractDao<NoteGroup, Long> {

	public static final String TABLENAME = "NOTE_GROUP";

	/**
	 * Properties of entity NoteGroup.
	 */
	public static class Properties {
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property createDate = new Property(1, String.class, "createDate", false, "CREATE_DATE");
	}

	public NoteGroupDao(DaoConfig config) {
		super(config);
	}

	public NoteGroupDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"NOTE_GROUP\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"CREATE_DATE\" TEXT );"); // 1: createDate
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_GROUP\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, NoteGroup entity) {
		stmt.clearBindings();

		// A group with id 5 binds 5 as the row's key; a group with a null id binds nothing and
		// receives the next id from SQLite.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String createDate = entity.getCreateDate();
		if (createDate != null) {
			// Parameter 2 matches createDate's ordinal 1 plus one.
			stmt.bindString(2, createDate);
		}
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, NoteGroup entity) {
		bindValues(new StandardDatabaseStatement(stmt), entity);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// A NULL key column becomes null, never 0, so null stays the marker of an unsaved group.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public NoteGroup readEntity(Cursor cursor, int offset) {
		NoteGroup entity = new NoteGroup( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // createDate
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, NoteGroup entity, int offset) {
		// This overload reuses the caller's object and overwrites both fields, so any unsaved
		// changes on it are lost.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setCreateDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	protected final Long updateKeyAfterInsert(NoteGroup entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(NoteGroup entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(NoteGroup entity) {
		// True exactly when an id has been set, whether by the caller, a read or an insert.
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
