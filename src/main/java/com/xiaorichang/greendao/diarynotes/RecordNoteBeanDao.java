/*
 * Persists RecordNoteBean objects in the RecordNote table through greenDAO. createTable lays out
 * nine columns, bindValues fills statement parameters 1 to 9 from the entity, and the readEntity
 * pair reads cursor columns offset+0 to offset+8 back into a new or existing entity. id, bookId
 * and catalogId are primitive longs stored as NOT NULL INTEGER, and the other six fields are
 * Strings stored as nullable TEXT, page included. The id is the key, bound on insert and refreshed
 * from the row id afterwards; ordinals, DDL order, bind positions and cursor offsets must change
 * together.
 */
package com.xiaorichang.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratenor.readnote2.db.bean.RecordNoteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RecordNote". Columns are named after the entity's fields, in field order; the id is set by
 * the app.
 */
public class RecordNoteBeanDao extends AbstractDao<RecordNoteBean, Long> {

    public static final String TABLENAME = "RecordNote";

    /**
     * Properties of entity RecordNoteBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, long.class, "bookId", false, "bookId");
        /**
         * page is a String here, stored as TEXT, not a number.
         */
        public final static Property Page = new Property(2, String.class, "page", false, "page");
        public final static Property Excerpt = new Property(3, String.class, "excerpt", false, "excerpt");
        public final static Property Experience = new Property(4, String.class, "experience", false, "experience");
        /**
         * catalogId is a primitive long, so every note has one; cataName next to it is a separate
         * nullable String.
         */
        public final static Property CatalogId = new Property(5, long.class, "catalogId", false, "catalogId");
        public final static Property CataName = new Property(6, String.class, "cataName", false, "cataName");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(8, String.class, "updateDate", false, "updateDate");
    }

    public RecordNoteBeanDao(DaoConfig config) {
        super(config);
    }

    public RecordNoteBeanDao(DaoConfig config, DiaryNotesSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is either empty or "IF NOT EXISTS ", so the flag decides whether an existing
        // table is an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RecordNote\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"bookId\" INTEGER NOT NULL," + // 1: bookId
                "\"page\" TEXT," + // 2: page
                "\"excerpt\" TEXT," + // 3: excerpt
                "\"experience\" TEXT," + // 4: experience
                "\"catalogId\" INTEGER NOT NULL," + // 5: catalogId
                "\"cataName\" TEXT," + // 6: cataName
                "\"createDate\" TEXT," + // 7: createDate
                "\"updateDate\" TEXT);"); // 8: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RecordNote\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordNoteBean entity) {
        // Clears all nine parameters before binding; otherwise a null excerpt after a note with
        // excerpt "abc" would keep "abc" in parameter 4.
        stmt.clearBindings();
        // Parameter numbers start at 1: id goes to 1, bookId to 2, catalogId (ordinal 5) to 6.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());
        String page = entity.getPage();
        // Each String is bound only when non-null; an unbound parameter writes NULL.
        if (page != null) {
            stmt.bindString(3, page);
        }
        String excerpt = entity.getExcerpt();
        if (excerpt != null) {
            stmt.bindString(4, excerpt);
        }
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(5, experience);
        }
        stmt.bindLong(6, entity.getCatalogId());
        String cataName = entity.getCataName();
        if (cataName != null) {
            stmt.bindString(7, cataName);
        }
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordNoteBean entity) {
        // Adapts the platform SQLiteStatement to DatabaseStatement and reuses the binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is needed to read the key.
        return cursor.getLong(offset + 0);
    }

    @Override
    public RecordNoteBean readEntity(Cursor cursor, int offset) {
        // Arguments follow RecordNoteBean's constructor order; for a cursor at offset 2, excerpt
        // is read from column 5 and catalogId from column 7.
        return new RecordNoteBean(
                cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, RecordNoteBean entity, int offset) {
        // Overwrites every field of the given entity, including its id, from the current cursor
        // row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setPage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExcerpt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExperience(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatalogId(cursor.getLong(offset + 5));
        entity.setCataName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecordNoteBean entity, long rowId) {
        // The row id reported by the insert becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordNoteBean entity) {
        // Returns null only for a null entity; any note, id 0 included, has a key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecordNoteBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, so keys and fields can be written back into
        // existing instances.
        return true;
    }
}
