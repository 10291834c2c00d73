/*
 * Saves, finds, searches, pages and deletes reading notes, with excerpt and experience text tied
 * to a book id, through the shared session. Saves overwrite by id, lookup by id never returns
 * null, and deletes run as SQL statements. Listings order by createDate, except
 * getNotesByBookLimit, which orders by updateDate. getNotesLimited pages by taking the last
 * createDate seen as its argument.
 */
package app.book.db;

import android.text.TextUtils;

import com.xiaorichang.greendao.diarynotes.RecordNoteBeanDao;
import com.bratenor.readnote2.db.bean.RecordNoteBean;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.List;

public class RecordNoteManager {
    private static final String TAG = "d";

    private RecordNoteManager() {
    }

    private RecordNoteBeanDao getRecordNoteDao() {
        return DatabaseManager.getInstance().getDaoSession().getRecordNoteBeanDao();
    }

    private static class RecordNoteHolder {
        static RecordNoteManager INSTANCE = new RecordNoteManager();
    }

    public static RecordNoteManager getInstance() {
        return RecordNoteHolder.INSTANCE;
    }

    /**
     * 保存记录
     *
     * @param record
     */
    public void saveNote(RecordNoteBean record) {
        // insertOrReplace, so saving a bean with an existing id overwrites that note.
        getRecordNoteDao().insertOrReplace(record);
    }

    /**
     * 获取一条【记录】
     *
     * @param cardId
     * @return
     */
    public RecordNoteBean getNoteById(long cardId) {
        // Takes the first row of list(); with no match, a new unsaved bean is returned instead of
        // null.
        List<RecordNoteBean> listNote = getRecordNoteDao().queryBuilder().where(
                RecordNoteBeanDao.Properties.Id.eq(cardId)
        ).build().list();

        if (listNote != null && !listNote.isEmpty()) {
            return listNote.get(0);
        }

        return new RecordNoteBean();
    }

    public void deleteNoteById(long cardId) {
        // Deleted in SQL; a bean already loaded in the session stays in its cache.
        getRecordNoteDao().queryBuilder().where(
                RecordNoteBeanDao.Properties.Id.eq(cardId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<RecordNoteBean> getAllNotes() {
        // Newest first by createDate.
        return getRecordNoteDao().queryBuilder().orderDesc(RecordNoteBeanDao.Properties.CreateDate).build().list();
    }

    /**
     * 获取某一条书籍的所有【书摘】
     *
     * @param bookId
     * @return
     */
    public List<RecordNoteBean> getNotesByBook(long bookId) {
        List<RecordNoteBean> recordNoteList = getRecordNoteDao().queryBuilder().where(
                RecordNoteBeanDao.Properties.BookId.eq(bookId)
        ).build().list();

        return recordNoteList;
    }

    public List<RecordNoteBean> searchNotes(String str) {
        // % on both sides makes a contains match; any % or _ in str acts as a wildcard too.
        String likeStr = "%" + str + "%";
        // A note matches if either its experience or its excerpt contains the text.
        List<RecordNoteBean> recordNoteList = getRecordNoteDao().queryBuilder()
                .whereOr(RecordNoteBeanDao.Properties.Experience.like(likeStr),
                        RecordNoteBeanDao.Properties.Excerpt.like(likeStr)).build().list();

        return recordNoteList;
    }

    public List<RecordNoteBean> getNotesLimited(String str, int limit) {
        List<RecordNoteBean> recordNoteList;
        // Empty text means the newest notes; otherwise the notes created before str (the last
        // note of the previous page). At most limit notes, newest first.
        if (TextUtils.isEmpty(str)) {
            recordNoteList = getRecordNoteDao().queryBuilder().orderDesc(RecordNoteBeanDao.Properties.CreateDate)
                    .limit(limit).build().list();
        } else {
            // lt is strictly before, so the note whose createDate was passed is not returned
            // again, and other notes with that exact createDate are left out as well. Example:
            // with limit 10, an empty str gives the newest 10, and passing the tenth one's
            // createDate gives the next 10 older.
            recordNoteList = getRecordNoteDao().queryBuilder()
                    .where(RecordNoteBeanDao.Properties.CreateDate.lt(str)).orderDesc(RecordNoteBeanDao.Properties.CreateDate)
                    .limit(limit).build().list();
        }

        return recordNoteList;
    }

    public List<RecordNoteBean> getTodayNotes() {

        // Notes whose createDate string sorts after the formatted six-days-ago time, in no set
        // order.
        String endDate = DateUtils.getInstance().formatDateTime(DateUtils.getInstance().getSixDaysAgoMillis());
        List<RecordNoteBean> todayNotes = getRecordNoteDao().queryBuilder().where(
                RecordNoteBeanDao.Properties.CreateDate.gt(endDate)
        ).build().list();

        return todayNotes;
    }

    /**
     * 删除某条【书籍】的所有书摘
     *
     * @param bookId
     */
    public void deleteNotesByBook(long bookId) {
        // Removes every note of the book in one DELETE statement.
        getRecordNoteDao().queryBuilder().where(
                RecordNoteBeanDao.Properties.BookId.eq(bookId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取某一本书籍的指定数量的【书摘】
     *
     * @param bookId
     * @param limitCount
     * @return
     */
    public List<RecordNoteBean> getNotesByBookLimit(long bookId, int limitCount) {
        // Ordered by updateDate, not createDate, so the most recently edited notes come first; at
        // most limitCount are returned.
        List<RecordNoteBean> recordNoteBeans = getRecordNoteDao().queryBuilder().where(
                RecordNoteBeanDao.Properties.BookId.eq(bookId)
        ).orderDesc(RecordNoteBeanDao.Properties.UpdateDate).limit(limitCount).build().list();

        return recordNoteBeans;
    }
}
