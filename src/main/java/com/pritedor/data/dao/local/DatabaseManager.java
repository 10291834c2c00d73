/*
 * Gives the app one shared greenDAO session for the data_db database, plus two queries over to-do
 * records built on that session. The database is opened in the private constructor, so the first
 * getInstance call does the disk work on whichever thread makes it. Every later call returns the
 * same session.
 */
package com.pritedor.data.dao.local;

import android.content.Context;

import com.pritedor.data.bean.MemoTodoRecord;
import com.pritedor.data.dao.DaoMaster;
import com.pritedor.data.dao.DaoSession;
import com.pritedor.data.dao.MemoTodoRecordDao;

import java.util.List;

import app.common.base.AppContext;

/**
 * Owns the session of the second database (countdown days, to-dos, notes), opened on the first
 * getInstance call from the application context.
 */
public class DatabaseManager {
    public static final String DB_NAME = "data_db";
    private final DaoSession daoSession;

    private DatabaseManager() {
        // Calls getContext while the instance is still being built; this works because getContext
        // only reads the application-wide context. If opening the writable database throws,
        // initialisation of the holder class fails and later getInstance calls fail as well.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(getContext(), DB_NAME).getWritableDb()).newSession();
    }

    public static DatabaseManager getInstance() {
        return DatabaseHolder.INSTANCE;
    }

    /**
     * The JVM initialises this nested class only on first use, so the manager is built once,
     * lazily, and without explicit locking.
     */
    private static class DatabaseHolder {
        static DatabaseManager INSTANCE = new DatabaseManager();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    /** The pending (minites 0) records of a to-do, oldest first, so the last one is the newest. */
    public List<MemoTodoRecord> getUnfinishedRecords(Long todoId) {
        // The id is a second sort key, so records that share a createDate still come back in a
        // fixed order. An empty list means the to-do has no pending record.
        return daoSession.getMemoTodoRecordDao().queryBuilder()
                .where(MemoTodoRecordDao.Properties.todoId.eq(todoId), MemoTodoRecordDao.Properties.minites.eq(0))
                .orderAsc(MemoTodoRecordDao.Properties.createDate, MemoTodoRecordDao.Properties.id)
                .list();
    }

    /** The pending (minites 0) records of a to-do on one execution date ("yyyy年MM月dd日"). */
    public List<MemoTodoRecord> getUnfinishedRecordsByTag(Long todoId, String date) {
        // No ordering is requested, so callers must not rely on the order of the returned list.
        return daoSession.getMemoTodoRecordDao().queryBuilder()
                .where(MemoTodoRecordDao.Properties.todoId.eq(todoId), MemoTodoRecordDao.Properties.excuteDate.eq(date),
                        MemoTodoRecordDao.Properties.minites.eq(0))
                .list();
    }
}
