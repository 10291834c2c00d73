/*
 * Maps BookInfoBean to the BookInfo table for greenDAO. Properties lists twenty-four columns,
 * createTable and dropTable manage the schema, bindValues fills a statement, and the two
 * readEntity methods rebuild or refill a bean from a cursor row. Everything rests on one column
 * order: Properties ordinal n, CREATE position n, bind index n + 1 and cursor offset + n all name
 * the same field. Text columns may be NULL and are read back as null, while int and long columns
 * are NOT NULL and always bound.
 */
package com.xiaorichang.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bratenor.readnote2.db.bean.BookInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookInfo". Columns are named after the entity's fields, in field order; the id is set by
 * the app.
 */
public class BookInfoBeanDao extends AbstractDao<BookInfoBean, Long> {

    /**
     * The table name; the quoted name in createTable and dropTable must match it.
     */
    public static final String TABLENAME = "BookInfo";

    /**
     * Properties of entity BookInfoBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps id to the _id column; ordinals 1 to 23 follow
         * the bean's field order.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CoverUrl = new Property(1, String.class, "coverUrl", false, "coverUrl");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "bookName");
        public final static Property BookDes = new Property(3, String.class, "bookDes", false, "bookDes");
        public final static Property Author = new Property(4, String.class, "author", false, "author");
        public final static Property Publisher = new Property(5, String.class, "publisher", false, "publisher");
        public final static Property PublishDate = new Property(6, String.class, "publishDate", false, "publishDate");
        /**
         * The first primitive column. Primitives map to INTEGER NOT NULL and are bound without a
         * null check, so an unset value is stored as 0.
         */
        public final static Property BookType = new Property(7, int.class, "bookType", false, "bookType");
        public final static Property WordNumber = new Property(8, int.class, "wordNumber", false, "wordNumber");
        public final static Property Isbn = new Property(9, String.class, "isbn", false, "isbn");
        public final static Property OriginalAuthor = new Property(10, String.class, "originalAuthor", false, "originalAuthor");
        public final static Property Translator = new Property(11, String.class, "translator", false, "translator");
        public final static Property TotalPages = new Property(12, int.class, "totalPages", false, "totalPages");
        public final static Property CurrentPage = new Property(13, int.class, "currentPage", false, "currentPage");
        public final static Property ReadState = new Property(14, int.class, "readState", false, "readState");
        /**
         * A long, like id, so it is read with getLong; every other numeric column here is read as
         * an int.
         */
        public final static Property BookShelfId = new Property(15, long.class, "bookShelfId", false, "bookShelfId");
        public final static Property ProgressType = new Property(16, int.class, "progressType", false, "progressType");
        public final static Property Price = new Property(17, String.class, "price", false, "price");
        public final static Property Tags = new Property(18, String.class, "tags", false, "tags");
        public final static Property TagsId = new Property(19, String.class, "tagsId", false, "tagsId");
        /**
         * Dates are stored as TEXT, and nothing in this DAO parses or compares them.
         */
        public final static Property CreateDate = new Property(20, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(21, String.class, "updateDate", false, "updateDate");
        public final static Property ReadDate = new Property(22, String.class, "readDate", false, "readDate");
        /**
         * The last ordinal, 23. A new column must take 24 and be added at the same place in
         * createTable, bindValues and both readEntity methods.
         */
        public final static Property Description = new Property(23, String.class, "description", false, "description");
    }

    public BookInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public BookInfoBeanDao(DaoConfig config, DiaryNotesSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing rather than fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, because binding and reading
        // both go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"BookInfo\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"coverUrl\" TEXT," + // 1: coverUrl
                "\"bookName\" TEXT," + // 2: bookName
                "\"bookDes\" TEXT," + // 3: bookDes
                "\"author\" TEXT," + // 4: author
                "\"publisher\" TEXT," + // 5: publisher
                "\"publishDate\" TEXT," + // 6: publishDate
                "\"bookType\" INTEGER NOT NULL," + // 7: bookType
                "\"wordNumber\" INTEGER NOT NULL," + // 8: wordNumber
                "\"isbn\" TEXT," + // 9: isbn
                "\"originalAuthor\" TEXT," + // 10: originalAuthor
                "\"translator\" TEXT," + // 11: translator
                "\"totalPages\" INTEGER NOT NULL," + // 12: totalPages
                "\"currentPage\" INTEGER NOT NULL," + // 13: currentPage
                "\"readState\" INTEGER NOT NULL," + // 14: readState
                "\"bookShelfId\" INTEGER NOT NULL," + // 15: bookShelfId
                "\"progressType\" INTEGER NOT NULL," + // 16: progressType
                "\"price\" TEXT," + // 17: price
                "\"tags\" TEXT," + // 18: tags
                "\"tagsId\" TEXT," + // 19: tagsId
                "\"createDate\" TEXT," + // 20: createDate
                "\"updateDate\" TEXT," + // 21: updateDate
                "\"readDate\" TEXT," + // 22: readDate
                "\"description\" TEXT);"); // 23: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored book; with ifExists false the statement fails when the
        // table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookInfo\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfoBean entity) {
        // Cleared first because null strings are skipped rather than bound; otherwise a reused
        // statement would keep the previous book's text in that slot instead of NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal n goes to index n + 1; for example, isbn (ordinal
        // 9) binds at 10. The id is always bound, so an insert stores the bean's own id.
        stmt.bindLong(1, entity.getId());
        // Each text field follows one pattern: read it into a local and bind it only when it is
        // non-null.
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(2, coverUrl);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String bookDes = entity.getBookDes();
        if (bookDes != null) {
            stmt.bindString(4, bookDes);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(6, publisher);
        }
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(7, publishDate);
        }
        // Primitive columns are bound unconditionally, which matches their NOT NULL constraint.
        stmt.bindLong(8, entity.getBookType());
        stmt.bindLong(9, entity.getWordNumber());
        String isbn = entity.getIsbn();
        if (isbn != null) {
            stmt.bindString(10, isbn);
        }
        String originalAuthor = entity.getOriginalAuthor();
        if (originalAuthor != null) {
            stmt.bindString(11, originalAuthor);
        }
        String translator = entity.getTranslator();
        if (translator != null) {
            stmt.bindString(12, translator);
        }
        // totalPages, currentPage and readState bind at 13 to 15; a book on page 120 of 300 binds
        // 300 at 13 and 120 at 14.
        stmt.bindLong(13, entity.getTotalPages());
        stmt.bindLong(14, entity.getCurrentPage());
        stmt.bindLong(15, entity.getReadState());
        // Bound as a long, like id; a zero is stored as it is.
        stmt.bindLong(16, entity.getBookShelfId());
        stmt.bindLong(17, entity.getProgressType());
        // Price is text, not a number, so it keeps whatever format the bean holds.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(18, price);
        }
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(19, tags);
        }
        String tagsId = entity.getTagsId();
        if (tagsId != null) {
            stmt.bindString(20, tagsId);
        }
        // createDate, updateDate and readDate bind at 21 to 23, in whatever text format the bean
        // holds.
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(21, createDate);
        }
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(22, updateDate);
        }
        String readDate = entity.getReadDate();
        if (readDate != null) {
            stmt.bindString(23, readDate);
        }
        String description = entity.getDescription();
        if (description != null) {
            // description, ordinal 23, fills the last slot, index 24.
            stmt.bindString(24, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfoBean entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset, the same column readEntity uses for
        // id.
        return cursor.getLong(offset + 0);
    }

    @Override
    public BookInfoBean readEntity(Cursor cursor, int offset) {
        // Passes arguments to the BookInfoBean constructor in ordinal order, so that constructor's
        // parameter order must match the columns. Swapping two String parameters would load values
        // into the wrong fields without any error.
        return new BookInfoBean(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getInt(offset + 13),
                cursor.getInt(offset + 14),
                cursor.getLong(offset + 15),
                cursor.getInt(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    public void readEntity(Cursor cursor, BookInfoBean entity, int offset) {
        // Refills an existing bean in place, field by field, using the same offsets as the
        // constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCoverUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublisher(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublishDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Primitive columns are read without an isNull check; the NOT NULL schema keeps them from
        // being NULL.
        entity.setBookType(cursor.getInt(offset + 7));
        entity.setWordNumber(cursor.getInt(offset + 8));
        entity.setIsbn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOriginalAuthor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTranslator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalPages(cursor.getInt(offset + 12));
        entity.setCurrentPage(cursor.getInt(offset + 13));
        entity.setReadState(cursor.getInt(offset + 14));
        // Uses getLong to match the field's long type.
        entity.setBookShelfId(cursor.getLong(offset + 15));
        entity.setProgressType(cursor.getInt(offset + 16));
        entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTags(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTagsId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreateDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReadDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDescription(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookInfoBean entity, long rowId) {
        // Copies the insert's row id back into the bean. For an INTEGER PRIMARY KEY column the row
        // id is the _id value, so it equals the id bound at index 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookInfoBean entity) {
        // A null entity yields a null key; otherwise the primitive id is boxed.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BookInfoBean entity) {
        // Always true, since a primitive id cannot be null; an unset id of 0 still counts as a
        // key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
