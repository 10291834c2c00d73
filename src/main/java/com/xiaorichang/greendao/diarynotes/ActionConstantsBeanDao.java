/*
 * Maps ActionConstantsBean to the ActionConstants table for greenDAO. Properties gives each column
 * its index, type and name, and createTable and dropTable build the schema. bindValues writes an
 * entity into an insert or update statement, and readEntity turns a cursor row back into a bean.
 * Bind indexes (1-based) and read offsets (0-based from offset) must keep the same order as
 * Properties and the CREATE statement.
 */
package com.xiaorichang.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ActionConstants". Columns are named after the entity's fields, in field order; the id is set by
 * the app.
 */
public class ActionConstantsBeanDao extends AbstractDao<ActionConstantsBean, Long> {

    public static final String TABLENAME = "ActionConstants";

    /**
     * Properties of entity ActionConstantsBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the _id column; name and value take
         * ordinals 1 and 2.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Value = new Property(2, String.class, "value", false, "value");
    }

    public ActionConstantsBeanDao(DaoConfig config) {
        super(config);
    }

    public ActionConstantsBeanDao(DaoConfig config, DiaryNotesSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ActionConstants\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"value\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ActionConstants\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionConstantsBean entity) {
        // Clearing comes first because null strings are skipped, not bound. Without it, a reused
        // statement would keep the previous entity's value in that slot; after clearing, the slot
        // is written as NULL.
        stmt.clearBindings();
        // The id is always bound, so an insert stores the bean's own id; a bean built with the
        // empty constructor is saved with id 0.
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionConstantsBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ActionConstantsBean readEntity(Cursor cursor, int offset) {
        // Columns 1 and 2 are checked with isNull, so a stored NULL comes back as null. The id
        // column is read directly because it is NOT NULL.
        return new ActionConstantsBean(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ActionConstantsBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionConstantsBean entity, long rowId) {
        // Overwrites the id with the SQLite row id from the insert, which for an INTEGER PRIMARY
        // KEY column is that same key value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionConstantsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ActionConstantsBean entity) {
        // Always true because the id is a primitive, so every entity counts as having a key, even
        // one whose id is still 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
