/*
 * Stores ReadRecordBean objects in the ReadRecord table with greenDAO: createTable defines ten
 * columns, bindValues copies the entity into statement parameters 1 to 10, and readEntity rebuilds
 * or refills an entity from cursor columns offset+0 to offset+9. Seven fields are primitives (id,
 * bookId, minute, type, pages, startPage, endPage) and map to NOT NULL INTEGER columns; date,
 * createDate and updateDate are nullable TEXT. The id is the key throughout, and after an insert
 * the row id is written back to the entity. Adding a field means changing the Property list, the
 * DDL, the binds and both readers together.
 */
package com.xiaorichang.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratenor.readnote2.db.bean.ReadRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ReadRecord". Columns are named after the entity's fields, in field order; the id is set by
 * the app.
 */
public class ReadRecordBeanDao extends AbstractDao<ReadRecordBean, Long> {

    public static final String TABLENAME = "ReadRecord";

    /**
     * Properties of entity ReadRecordBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; the column is _id while the field is id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * bookId is a plain long column; the table declares no foreign key.
         */
        public final static Property BookId = new Property(1, long.class, "bookId", false, "bookId");
        public final static Property Minute = new Property(2, int.class, "minute", false, "minute");
        public final static Property Date = new Property(3, String.class, "date", false, "date");
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property Pages = new Property(5, int.class, "pages", false, "pages");
        public final static Property StartPage = new Property(6, int.class, "startPage", false, "startPage");
        public final static Property EndPage = new Property(7, int.class, "endPage", false, "endPage");
        public final static Property CreateDate = new Property(8, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(9, String.class, "updateDate", false, "updateDate");
    }

    public ReadRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public ReadRecordBeanDao(DaoConfig config, DiaryNotesSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table untouched; with false it fails if the table is there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ReadRecord\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"bookId\" INTEGER NOT NULL," + // 1: bookId
                "\"minute\" INTEGER NOT NULL," + // 2: minute
                "\"date\" TEXT," + // 3: date
                "\"type\" INTEGER NOT NULL," + // 4: type
                "\"pages\" INTEGER NOT NULL," + // 5: pages
                "\"startPage\" INTEGER NOT NULL," + // 6: startPage
                "\"endPage\" INTEGER NOT NULL," + // 7: endPage
                "\"createDate\" TEXT," + // 8: createDate
                "\"updateDate\" TEXT);"); // 9: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReadRecord\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadRecordBean entity) {
        // Resets every parameter so an unbound nullable column gets NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
        // Each bind position is the Property ordinal plus one, e.g. date with ordinal 3 goes to
        // parameter 4.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getMinute());
        String date = entity.getDate();
        // Only date, createDate and updateDate can be skipped; a skipped parameter is written as
        // NULL.
        if (date != null) {
            stmt.bindString(4, date);
        }
        // int values are widened to long for binding.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getPages());
        stmt.bindLong(7, entity.getStartPage());
        stmt.bindLong(8, entity.getEndPage());
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(10, updateDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadRecordBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public ReadRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order of ReadRecordBean; the three TEXT columns are
        // checked with isNull so a stored NULL comes back as null, while the INTEGER columns are
        // read directly because they are NOT NULL.
        return new ReadRecordBean(
                cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecordBean entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor-based
        // reader.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setMinute(cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setPages(cursor.getInt(offset + 5));
        entity.setStartPage(cursor.getInt(offset + 6));
        entity.setEndPage(cursor.getInt(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadRecordBean entity, long rowId) {
        // Copies the row id from the insert into the entity and returns it as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadRecordBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReadRecordBean entity) {
        // Always true because the primitive id cannot be unset.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
