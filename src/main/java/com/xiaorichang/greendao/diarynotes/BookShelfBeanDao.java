/*
 * Maps BookShelfBean objects to rows of the BookShelf table through greenDAO's AbstractDao.
 * createTable and dropTable issue the DDL, bindValues writes an entity's six fields into statement
 * parameters 1 to 6, and the two readEntity methods read them back from cursor columns offset+0 to
 * offset+5. The primitive id is also the key: it fills _id on insert, readKey and getKey return
 * it, and updateKeyAfterInsert copies SQLite's row id back. The Property ordinals, the column
 * order in createTable, the bind positions and the cursor offsets must all stay in step.
 */
package com.xiaorichang.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratenor.readnote2.db.bean.BookShelfBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookShelf". Columns are named after the entity's fields, in field order; the id is set by
 * the app.
 */
public class BookShelfBeanDao extends AbstractDao<BookShelfBean, Long> {

    public static final String TABLENAME = "BookShelf";

    /**
     * Properties of entity BookShelfBean.
     */
    public static class Properties {
        /**
         * Field id is stored in column _id, not id, so query conditions should go through this
         * Property rather than a hand-written column name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "coverUrl");
        /**
         * Primitive int, hence NOT NULL in the table and bound without a null check.
         */
        public final static Property BookNum = new Property(3, int.class, "bookNum", false, "bookNum");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(5, String.class, "updateDate", false, "updateDate");
    }

    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }

    public BookShelfBeanDao(DaoConfig config, DiaryNotesSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Each primitive field gets NOT NULL and each String column may hold NULL; _id is an
        // INTEGER PRIMARY KEY, so SQLite uses it as the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"BookShelf\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"coverUrl\" TEXT," + // 2: coverUrl
                "\"bookNum\" INTEGER NOT NULL," + // 3: bookNum
                "\"createDate\" TEXT," + // 4: createDate
                "\"updateDate\" TEXT);"); // 5: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookShelf\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookShelfBean entity) {
        // Clearing first matters when a statement is reused: if one entity bound name "x" and the
        // next has a null name, the skipped bind would otherwise leave "x" in parameter 2.
        stmt.clearBindings();
        // Bind positions are 1-based, one more than each Property ordinal.
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        // A null String is left unbound, which writes NULL to the column.
        if (name != null) {
            stmt.bindString(2, name);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        stmt.bindLong(4, entity.getBookNum());
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(6, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookShelfBean entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public BookShelfBean readEntity(Cursor cursor, int offset) {
        return new BookShelfBean(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookNum(cursor.getInt(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookShelfBean entity, long rowId) {
        // Stores SQLite's row id, which _id aliases, in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookShelfBean entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookShelfBean entity) {
        // Always true: the primitive id has no unset value, so an id of 0 also counts as a key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
