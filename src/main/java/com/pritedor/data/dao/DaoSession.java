/*
 * Builds one DAO per table of the second database from the master's config map and registers each
 * DAO under its entity class, so generic session calls can route an entity to the right DAO. Each
 * DAO gets its own cloned config carrying the identity scope chosen for this session. All DAOs
 * share the session's database, and the getters only return the instances made in the constructor.
 */
package com.pritedor.data.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the second database, holding one DAO per table.
 */
public class DaoSession extends AbstractDaoSession {
    private final DecDayDao decDayDao;
    private final MemoTodoDao memoTodoDao;
    private final MemoTodoGroupDao memoTodoGroupDao;
    private final MemoTodoRecordDao memoTodoRecordDao;
    private final ReminderDao reminderDao;
    private final NoteDao noteDao;
    private final NoteGroupDao noteGroupDao;
    private final NoteItemDao noteItemDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes; DaoMaster's constructor
     * registers them, and a missing one makes config fail with a NullPointerException on clone.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        decDayDao = new DecDayDao(config(daoConfigMap, DecDayDao.class, type), this);
        memoTodoDao = new MemoTodoDao(config(daoConfigMap, MemoTodoDao.class, type), this);
        memoTodoGroupDao = new MemoTodoGroupDao(config(daoConfigMap, MemoTodoGroupDao.class, type), this);
        memoTodoRecordDao = new MemoTodoRecordDao(config(daoConfigMap, MemoTodoRecordDao.class, type), this);
        reminderDao = new ReminderDao(config(daoConfigMap, ReminderDao.class, type), this);
        noteDao = new NoteDao(config(daoConfigMap, NoteDao.class, type), this);
        noteGroupDao = new NoteGroupDao(config(daoConfigMap, NoteGroupDao.class, type), this);
        noteItemDao = new NoteItemDao(config(daoConfigMap, NoteItemDao.class, type), this);
        // The entity class passed here must match the DAO's entity type, since session-level
        // insert, update and delete look up the DAO by the object's class.
        registerDao(com.pritedor.data.dao.bean.DecDay.class, decDayDao);
        registerDao(com.pritedor.data.bean.MemoTodo.class, memoTodoDao);
        registerDao(com.pritedor.data.bean.MemoTodoGroup.class, memoTodoGroupDao);
        registerDao(com.pritedor.data.bean.MemoTodoRecord.class, memoTodoRecordDao);
        registerDao(com.pritedor.data.bean.Reminder.class, reminderDao);
        registerDao(com.pritedor.data.dao.bean.Note.class, noteDao);
        registerDao(com.pritedor.data.dao.bean.NoteGroup.class, noteGroupDao);
        registerDao(com.pritedor.data.dao.bean.NoteItem.class, noteItemDao);
    }

    /** A copy of the master's config for this session, with its own identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared config untouched, so two sessions never share one
        // identity cache; initIdentityScope then gives the copy a fresh scope of the requested
        // type.
        DaoConfig config = map.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public DecDayDao getDecDayDao() {
        return decDayDao;
    }

    public MemoTodoDao getMemoTodoDao() {
        return memoTodoDao;
    }

    public MemoTodoGroupDao getMemoTodoGroupDao() {
        return memoTodoGroupDao;
    }

    public MemoTodoRecordDao getMemoTodoRecordDao() {
        return memoTodoRecordDao;
    }

    public ReminderDao getReminderDao() {
        return reminderDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public NoteGroupDao getNoteGroupDao() {
        return noteGroupDao;
    }

    public NoteItemDao getNoteItemDao() {
        return noteItemDao;
    }
}
