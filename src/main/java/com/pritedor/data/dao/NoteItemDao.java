/*
 * Maps NoteItem objects to NOTE_ITEM rows; each row is tied to a note through noteId and carries
 * integer type and sync values. Only the id is nullable: it is an AUTOINCREMENT key, left unbound
 * for new items so that SQLite assigns it and updateKeyAfterInsert writes it back. noteId, type
 * and sync are NOT NULL and always bound. noteId is a plain integer column with no foreign-key
 * constraint.
 */
package com.pritedor.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritedor.data.dao.bean.NoteItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE_ITEM".
 */
public class NoteItemDao extends AbstractDao<NoteItem, Long> {

	public static final String TABLENAME = "NOTE_ITEM";

	/**
	 * Properties of entity NoteItem.
	 */
	public static class Properties {
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * As a primitive long, noteId is never null on either side, and the table declares it NOT
		 * NULL to match.
		 */
		public final static Property noteId = new Property(1, long.class, "noteId", false, "NOTE_ID");
		public final static Property type = new Property(2, int.class, "type", false, "TYPE");
		public final static Property sync = new Property(3, int.class, "sync", false, "SYNC");
	}

	public NoteItemDao(DaoConfig config) {
		super(config);
	}

	public NoteItemDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"NOTE_ITEM\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"NOTE_ID\" INTEGER NOT NULL ," + // 1: noteId
				"\"TYPE\" INTEGER NOT NULL ," + // 2: type
				"\"SYNC\" INTEGER NOT NULL );"); // 3: sync
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_ITEM\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, NoteItem entity) {
		// Cleared first so that, for an item without an id, parameter 1 is truly unbound rather
		// than holding the previous item's id on a reused statement.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		// These three are primitives and always bound, 0 included.
		stmt.bindLong(2, entity.getNoteId());
		stmt.bindLong(3, entity.getType());
		stmt.bindLong(4, entity.getSync());
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, NoteItem entity) {
		bindValues(new StandardDatabaseStatement(stmt), entity);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// A NULL key gives null, matching the Long id, so an unsaved item stays distinguishable
		// from one with id 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public NoteItem readEntity(Cursor cursor, int offset) {
		NoteItem entity = new NoteItem( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getLong(offset + 1), // noteId
				cursor.getInt(offset + 2), // type
				cursor.getInt(offset + 3) // sync
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, NoteItem entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setNoteId(cursor.getLong(offset + 1));
		entity.setType(cursor.getInt(offset + 2));
		entity.setSync(cursor.getInt(offset + 3));
	}

	@Override
	protected final Long updateKeyAfterInsert(NoteItem entity, long rowId) {
		// Called with the row id of the insert, so after saving, getId returns the key SQLite
		// chose.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(NoteItem entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(NoteItem entity) {
		// Returns false only while the id is null.
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
