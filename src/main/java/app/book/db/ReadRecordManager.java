/*
 * Stores and reads reading-session records (minutes, pages, date) per book through the shared
 * session. The last-week queries compare date strings against the time six days ago as formatted
 * by DateUtils, so they rely on that format sorting the way time does. getWeeklyDurations spreads
 * those records into seven day buckets. getReadRecordsSummary groups one book's records by day
 * with raw SQL, using the same query and column positions as BookInfoManager.getReadRecordsByBook.
 */
package app.book.db;

import android.database.Cursor;

import com.xiaorichang.greendao.diarynotes.ReadRecordBeanDao;
import com.bratenor.readnote2.bean.book.ReadTimes;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.ReadRecordDurationInfo;
import com.bratenor.readnote2.utils.DateUtils;

import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordManager {
    private static final String TAG = "e";

    private ReadRecordManager() {
    }

    private ReadRecordBeanDao getRecordDao() {
        return DatabaseManager.getInstance().getDaoSession().getReadRecordBeanDao();
    }

    private static class ReadRecordHolder {
        static ReadRecordManager INSTANCE = new ReadRecordManager();
    }

    public static ReadRecordManager getInstance() {
        return ReadRecordHolder.INSTANCE;
    }

    /**
     * 保存一条记录
     *
     * @param readRecordBean
     */
    public void saveRecord(ReadRecordBean readRecordBean) {
        // A plain insert, unlike the insertOrReplace used for books and notes.
        getRecordDao().insert(readRecordBean);
    }

    /**
     * 获取某一本书籍的阅读记录
     *
     * @param bookId
     * @return
     */
    public List<ReadRecordBean> getRecordsByBook(long bookId) {
        // Oldest first by the date string.
        return getRecordDao().queryBuilder().where(ReadRecordBeanDao.Properties.BookId.eq(bookId))
                .orderAsc(ReadRecordBeanDao.Properties.Date).build().list();
    }

    /**
     * 删除一条阅读记录
     */
    public void deleteRecord(ReadTimes.DetailBean detailBean) {
        // The detail bean's id is turned into a Long to match the record id. The row is deleted in
        // SQL, and beans already loaded in the session are not detached.
        getRecordDao().queryBuilder().where(ReadRecordBeanDao.Properties.Id.eq(Long.valueOf(detailBean.getId())))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除某一本书籍的全部阅读记录
     */
    public void deleteRecordsByBook(long bookId) {
        // Removes every record of the book in one DELETE statement.
        getRecordDao().queryBuilder().where(ReadRecordBeanDao.Properties.BookId.eq(bookId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 获取最近一周的所有阅读记录
     *
     * @return
     */
    public List<ReadRecordBean> getTodayRecords() {
        // Strictly greater than, so only records whose date string sorts after the formatted
        // six-days-ago time are returned.
        String endDate = DateUtils.getInstance().formatDateTime(DateUtils.getInstance().getSixDaysAgoMillis());
        List<ReadRecordBean> readRecordBeans = getRecordDao().queryBuilder().where(
                ReadRecordBeanDao.Properties.Date.gt(endDate)
        ).build().list();

        return readRecordBeans;
    }

    /**
     * 获取最近一周时长
     *
     * @return
     */
    public int getTodayMinutes() {
        //最近一周的记录
        List<ReadRecordBean> todayRecords = getTodayRecords();
        int totalMinutes = 0;    //总的阅读时长
        if (todayRecords != null) {
            for (ReadRecordBean bean : todayRecords) {
                int minuteDiff = bean.getMinute();
                totalMinutes += minuteDiff;
            }
        }

        // The sum of the minutes of the records from getTodayRecords, or 0 when there are none.
        return totalMinutes;
    }

    /**
     * 获取每天累计阅读的时长
     *
     * @return
     */
    public List<ReadRecordDurationInfo> getWeeklyDurations() {
        String startDate = DateUtils.getInstance().formatDateTime(DateUtils.getInstance().getSixDaysAgoMillis());
        // Same cutoff as getTodayRecords, so older records never reach the buckets.
        List<ReadRecordBean> recordBeans = getRecordDao().queryBuilder().where(
                ReadRecordBeanDao.Properties.Date.gt(startDate)
        ).build().list();

        List<ReadRecordDurationInfo> result = new ArrayList<>();
        //生成7天日期
        for (int i = 6; i >= 0; i--) {
            // i runs from 6 down to 0, so result[0] is six days ago and result[6] is today; each
            // bucket starts at 0 minutes.
            ReadRecordDurationInfo readRecordDurationInfo = new ReadRecordDurationInfo();
            String date = DateUtils.getInstance().formatDateDaysAgo(i);
            readRecordDurationInfo.date = date;
            readRecordDurationInfo.readMinute = 0;

            result.add(readRecordDurationInfo);
        }

        //遍历阅读累计分钟数
        for (ReadRecordBean bean : recordBeans) {
            for (ReadRecordDurationInfo item : result) {
                // A record counts toward a bucket when its reading date starts with that bucket's
                // date string, so both must use the same date format. A record matching no bucket
                // is dropped.
                if (bean.getDate().startsWith(item.date)) {
                    // Example: a 30-minute record whose date starts with the bucket for two days
                    // ago (i = 2, index 4) adds 30 to result[4].
                    item.readMinute += bean.getMinute();
                }

            }
        }

        return result;
    }

    public List<ReadRecordBean> getReadRecordsSummary(long bookId) {
        // Same SQL and column positions as BookInfoManager.getReadRecordsByBook: one row per first
        // ten characters of date, oldest first, with minutes and pages summed. The two must be
        // kept alike if the ReadRecord columns change.
        String HISTORY_GROUP = "substr(date,1,10)";
        String REVERSE = " asc";
        String HISTORY_SQL_NEW = "select *," +
                " sum(minute) as totalMinites" +
                " , sum(pages) as totalPages" +
                " , " + HISTORY_GROUP +
                " from ReadRecord where bookId=?" +
                " group by " + HISTORY_GROUP +
                " order by " + HISTORY_GROUP + REVERSE;

        List<ReadRecordBean> histories = new ArrayList<>();
        Cursor cursor = DatabaseManager.getInstance().getDaoSession().getDatabase()
                .rawQuery(HISTORY_SQL_NEW, new String[]{String.valueOf(bookId)});
        while (cursor.moveToNext()) {
            // Indexes 10 to 12 are the computed columns after select *, so they move if ReadRecord
            // gains or loses columns.
            int readCount = cursor.getInt(10);
            String updateDate = cursor.getString(12);
            ReadRecordBean history = new ReadRecordBean();
            history.setMinute(readCount);
            history.setDate(updateDate);
            history.setBookId(cursor.getLong(1));
            history.setPages(cursor.getInt(11));
            history.setStartPage(cursor.getInt(6));
            history.setEndPage(cursor.getInt(7));
            history.setCreateDate(cursor.getString(8));
            histories.add(history);
        }
        cursor.close();

        return histories;
    }

}
