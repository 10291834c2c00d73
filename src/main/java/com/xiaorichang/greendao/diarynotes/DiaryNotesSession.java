/*
 * Builds one DAO per table from the master's config map and registers each under its entity class,
 * so AbstractDaoSession's generic methods can pick the DAO from an entity's class. Every DAO gets
 * its own cloned config with the identity scope the caller asked for, while all share the
 * session's Database. The getters return these same instances for the session's lifetime.
 */
package com.xiaorichang.greendao.diarynotes;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the book database: one DAO per table.
 */
public class DiaryNotesSession extends AbstractDaoSession {
    /**
     * Created once in the constructor and never replaced.
     */
    private final BookInfoBeanDao bookInfoBeanDao;
    private final BookShelfBeanDao bookShelfBeanDao;
    private final ReadRecordBeanDao readRecordBeanDao;
    private final RecordNoteBeanDao recordNoteBeanDao;
    private final ActionConstantsBeanDao actionConstantsBeanDao;

    public DiaryNotesSession(Database db, IdentityScopeType type,
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        bookInfoBeanDao = new BookInfoBeanDao(config(daoConfigMap, BookInfoBeanDao.class, type), this);
        bookShelfBeanDao = new BookShelfBeanDao(config(daoConfigMap, BookShelfBeanDao.class, type), this);
        readRecordBeanDao = new ReadRecordBeanDao(config(daoConfigMap, ReadRecordBeanDao.class, type), this);
        recordNoteBeanDao = new RecordNoteBeanDao(config(daoConfigMap, RecordNoteBeanDao.class, type), this);
        actionConstantsBeanDao = new ActionConstantsBeanDao(config(daoConfigMap, ActionConstantsBeanDao.class, type), this);
        // Registration maps an entity class to its DAO; an entity class left out here cannot use
        // the session's generic methods.
        registerDao(BookInfoBean.class, bookInfoBeanDao);
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(ReadRecordBean.class, readRecordBeanDao);
        registerDao(RecordNoteBean.class, recordNoteBeanDao);
        registerDao(ActionConstantsBean.class, actionConstantsBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope set below private to this session; map.get returns
        // null, and the clone call throws, for a DAO class the master did not register.
        DaoConfig config = map.get(daoClass).clone();
        // With IdentityScopeType.None no entity cache is kept.
        config.initIdentityScope(type);
        return config;
    }

    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public ReadRecordBeanDao getReadRecordBeanDao() {
        return readRecordBeanDao;
    }

    public RecordNoteBeanDao getRecordNoteBeanDao() {
        return recordNoteBeanDao;
    }

    public ActionConstantsBeanDao getActionConstantsBeanDao() {
        return actionConstantsBeanDao;
    }
}
