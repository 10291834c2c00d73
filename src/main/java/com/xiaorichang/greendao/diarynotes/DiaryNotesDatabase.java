/*
 * Opens the five-table book database with greenDAO: the constructor registers each DAO class so
 * daoConfigMap gets a DaoConfig per table, and newSession hands that map to a DiaryNotesSession
 * that builds the DAOs. createAllTables and dropAllTables simply call each DAO's static DDL method
 * in turn. CreateTablesHelper supplies the Database to pass in and runs createAllTables when the
 * file is created or upgraded.
 */
package com.xiaorichang.greendao.diarynotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the book database (schema version 1): creates the tables and opens sessions.
 */
public class DiaryNotesDatabase extends AbstractDaoMaster {
    /**
     * Given both to the master and to the helper; raising it makes the helper call onUpgrade on
     * existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates all tables of the book database. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookInfoBeanDao.createTable(db, ifNotExists);
        BookShelfBeanDao.createTable(db, ifNotExists);
        ReadRecordBeanDao.createTable(db, ifNotExists);
        RecordNoteBeanDao.createTable(db, ifNotExists);
        ActionConstantsBeanDao.createTable(db, ifNotExists);
    }

    /** Drops all tables of the book database. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookInfoBeanDao.dropTable(db, ifExists);
        BookShelfBeanDao.dropTable(db, ifExists);
        ReadRecordBeanDao.dropTable(db, ifExists);
        RecordNoteBeanDao.dropTable(db, ifExists);
        ActionConstantsBeanDao.dropTable(db, ifExists);
    }

    public DiaryNotesDatabase(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DiaryNotesDatabase(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DiaryNotesSession builds must be registered here, since the session looks
        // its config up in daoConfigMap by class.
        registerDaoClass(BookInfoBeanDao.class);
        registerDaoClass(BookShelfBeanDao.class);
        registerDaoClass(ReadRecordBeanDao.class);
        registerDaoClass(RecordNoteBeanDao.class);
        registerDaoClass(ActionConstantsBeanDao.class);
    }

    public DiaryNotesSession newSession() {
        // Session scope: within one session, loading the same key again returns the cached object.
        return new DiaryNotesSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DiaryNotesSession newSession(IdentityScopeType type) {
        return new DiaryNotesSession(db, type, daoConfigMap);
    }

    /** Opens the database and creates its tables the first time. */
    public static class CreateTablesHelper extends DatabaseOpenHelper {
        public CreateTablesHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public CreateTablesHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Only creates tables that are missing; existing tables keep their columns and rows.
            createAllTables(db, true);
        }
    }
}
