/*
 * Sets up the second database's schema: createAllTables issues each of the eight DAOs' CREATE
 * TABLE statements, and the constructor registers the same eight DAO classes so that their configs
 * land in daoConfigMap. newSession then hands that map to a DaoSession. OpenHelper drives table
 * creation from the SQLite open callbacks by comparing the stored version with SCHEMA_VERSION.
 */
package com.pritedor.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the second database: countdown days, to-dos with their groups, records and
 * reminders, and notes with their groups and items.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes OpenHelper run onUpgrade on existing installs, which with the
     * current body only creates new tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL fail, so that form
        // suits only a fresh database.
        DecDayDao.createTable(db, ifNotExists);
        MemoTodoDao.createTable(db, ifNotExists);
        MemoTodoGroupDao.createTable(db, ifNotExists);
        MemoTodoRecordDao.createTable(db, ifNotExists);
        ReminderDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        NoteGroupDao.createTable(db, ifNotExists);
        NoteItemDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO that DaoSession builds must be registered here, because DaoSession looks up each
     * config in daoConfigMap and would get null otherwise.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DecDayDao.class);
        registerDaoClass(MemoTodoDao.class);
        registerDaoClass(MemoTodoGroupDao.class);
        registerDaoClass(MemoTodoRecordDao.class);
        registerDaoClass(ReminderDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(NoteGroupDao.class);
        registerDaoClass(NoteItemDao.class);
    }

    /**
     * With Session scope, entities loaded through the returned session are cached by key, so the
     * same row yields the same object within it.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade only adds tables that are missing, so no data is
     * dropped.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Tables that already exist keep their old columns, so a changed createTable
            // definition reaches only fresh installs.
            createAllTables(db, true);
        }
    }
}
