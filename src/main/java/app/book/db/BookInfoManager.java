/*
 * Reads and writes book rows through the greenDAO BookInfoBean DAO of the session that
 * DatabaseManager shares, and builds lists, filters, tag lists and per-day reading summaries from
 * them. Callers reach it only through getInstance. Each method fetches the DAO again, so all of
 * them see the one session and its entity cache. Read state moves between the four STATE_ values
 * in updateCurrentPage. Shelf membership is the bookShelfId column, where 0 marks a book on no
 * shelf. Read and update dates are stamped here from the current time, and reading history is
 * grouped by day with raw SQL on the ReadRecord table.
 */
package app.book.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.xiaorichang.greendao.diarynotes.ActionConstantsBeanDao;
import com.xiaorichang.greendao.diarynotes.BookInfoBeanDao;
import com.bratenor.readnote2.bean.book.AuthorTagBean;
import com.bratenor.readnote2.bean.book.BookJiaBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BookInfoManager {
    private static final String TAG = "c";

    //book read state (0-正在读;1-想读;2-已读;3-弃读), as the bookshelf tabs show them
    public static final int STATE_READING = 0;
    public static final int STATE_WANT_READ = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_ABANDONED = 3;

    /**
     * Private, so the holder's instance is the only one.
     */
    private BookInfoManager() {
    }

    private ActionConstantsBeanDao getActionConstantsDao() {
        return DatabaseManager.getInstance().getDaoSession().getActionConstantsBeanDao();
    }

    /**
     * Looked up on every call rather than stored, so each query goes through DatabaseManager's
     * session.
     */
    private BookInfoBeanDao getBookInfoDao() {
        return DatabaseManager.getInstance().getDaoSession().getBookInfoBeanDao();
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates INSTANCE, once, on the first
     * getInstance call.
     */
    private static class BookInfoHolder {
        static BookInfoManager INSTANCE = new BookInfoManager();
    }

    public static BookInfoManager getInstance() {
        return BookInfoHolder.INSTANCE;
    }

    /**
     * 保存书籍信息
     *
     * @param bookInfoBean
     */
    public void saveBook(BookInfoBean bookInfoBean) {
        // A null bean is ignored rather than passed to the DAO.
        if (null == bookInfoBean) {
            return;
        }

        // insertOrReplace writes a new row or overwrites the one with the same id. That is why
        // updateReadDate, updateUpdateDate and BookShelfManager.deleteShelf can all save through
        // here.
        getBookInfoDao().insertOrReplace(bookInfoBean);
    }

    /**
     * 保存当前阅读页数
     *
     * @param bookId
     * @param currentPage
     */
    public void updateCurrentPage(long bookId, int currentPage) {
        // unique() yields null when no row has this id, and then nothing is written.
        BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(BookInfoBeanDao.Properties.Id.eq(bookId)).build().unique();
        if (bookInfoBean != null) {
            bookInfoBean.setCurrentPage(currentPage);

            // For a wanted, finished or abandoned book, a page below the total moves it back to
            // reading.
            if (bookInfoBean.getReadState() == BookInfoManager.STATE_WANT_READ || bookInfoBean.getReadState() == BookInfoManager.STATE_FINISHED
                    || bookInfoBean.getReadState() == BookInfoManager.STATE_ABANDONED
            ) {
                if (bookInfoBean.getTotalPages() > currentPage) {
                    bookInfoBean.setReadState(BookInfoManager.STATE_READING);
                }
            }

            // Runs after the check above, so reaching exactly the total finishes a book in any
            // state. Example: totalPages 300 and state STATE_FINISHED; page 120 moves it to
            // STATE_READING, page 300 sets STATE_FINISHED, and page 350 leaves the state as it
            // was.
            if (bookInfoBean.getTotalPages() == currentPage) {
                bookInfoBean.setReadState(BookInfoManager.STATE_FINISHED);
            }
            // update rewrites the existing row. The bean came from the query, so it already
            // carries its id.
            getBookInfoDao().update(bookInfoBean);
        }
    }

    /**
     * 获取全部书籍
     *
     * @return
     */
    public List<BookInfoBean> getAllBooks() {
        // No filter or order is set, so rows come in whatever order SQLite returns them.
        return getBookInfoDao().queryBuilder().build().list();
    }

    /**
     * 获取某一本书籍
     *
     * @param bookId
     * @return
     */
    public BookInfoBean getBookOrNew(long bookId) {
        // Never returns null. A missing id yields a new, unsaved bean with no fields set by this
        // method.
        BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(BookInfoBeanDao.Properties.Id.eq(bookId)).build().unique();
        if (bookInfoBean == null) {
            return new BookInfoBean();
        }

        return bookInfoBean;
    }

    /**
     * 获取某一本书籍
     *
     * @param bookId
     * @return
     */
    public BookInfoBean getBookById(long bookId) {
        // Unlike getBookOrNew, returns null when no book has this id.
        BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(BookInfoBeanDao.Properties.Id.eq(bookId)).build().unique();

        return bookInfoBean;
    }

    /**
     * 按日期汇总某一本书籍的阅读历史
     *
     * @return
     */
    public List<ReadRecordBean> getReadRecordsByBook(long bookId) {
        // Groups by the first ten characters of the date column, so records whose dates share that
        // prefix become one row, oldest prefix first.
        String HISTORY_GROUP = "substr(date,1,10)";
        String REVERSE = " asc";
        // select * is followed by the two sums and the prefix, so those three columns come after
        // every ReadRecord column. In SQLite, the non-aggregated columns of a group come from one
        // of its records, not a combination. Example: two records of 20 and 15 minutes under one
        // prefix give one row with totalMinites 35.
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
            // Columns are read by position: 10, 11 and 12 as totalMinites, totalPages and the
            // prefix, and 1, 6, 7 and 8 as bookId, startPage, endPage and createDate. Adding or
            // reordering ReadRecord columns shifts all of these.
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
        // The beans hold values already read out of the cursor, so the list stays usable after it
        // is closed.
        cursor.close();

        return histories;
    }


    public void updateReadDate(long bookId) {
        // Goes through getBookOrNew and saveBook, so a missing id does not throw. The stamp is the
        // current time formatted by DateUtils, and getRecentBooks sorts on it.
        BookInfoBean bookInfoBean = getBookOrNew(bookId);
        bookInfoBean.setReadDate(DateUtils.getInstance().formatTimestamp(System.currentTimeMillis() + ""));
        saveBook(bookInfoBean);
    }

    /**
     * Same steps as updateReadDate, but stamps updateDate.
     */
    public void updateUpdateDate(long bookId) {
        BookInfoBean bookInfoBean = getBookOrNew(bookId);
        bookInfoBean.setUpdateDate(DateUtils.getInstance().formatTimestamp(System.currentTimeMillis() + ""));
        saveBook(bookInfoBean);
    }

    /**
     * 获取未加入书架的书籍列表
     *
     * @return
     */
    public List<BookInfoBean> getUnshelvedBooks() {
        // BookShelfManager.deleteShelf gives id 0 to the books of a removed shelf, so this lists
        // books that are on no shelf.
        List<BookInfoBean> bookInfoBeans = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.BookShelfId.eq(0L)
        ).build().list();

        return bookInfoBeans;
    }

    /**
     * 插入一条书籍信息，已存在时不插入
     *
     * @param book
     */
    public boolean insertBook(BookInfoBean book) {
        // Looks the id up first. An existing book is left untouched and false is returned; true
        // means a new row was inserted.
        BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.Id.eq(book.getId())
        ).build().unique();

        if (bookInfoBean != null) {
            return false;
        }

        getBookInfoDao().insert(book);
        return true;
    }

    public boolean hasBook(String bkName, String bkAuthor, String isbn) {
        // Each field is matched with LIKE and no added wildcards, so the whole value must match,
        // ignoring ASCII letter case. An empty or null argument becomes '', which matches only a
        // field holding an empty string. All three conditions must hold at once.
        BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.BookName.like(TextUtils.isEmpty(bkName) ? "" : bkName)
                , BookInfoBeanDao.Properties.Author.like(TextUtils.isEmpty(bkAuthor) ? "" : bkAuthor)
                , BookInfoBeanDao.Properties.Isbn.like(TextUtils.isEmpty(isbn) ? "" : isbn)
        ).build().unique();

        // unique() returns null when nothing matches and throws when more than one book matches
        // all three.
        return bookInfoBean != null;
    }

    /**
     * @param bookId
     * @return
     */
    public boolean deleteBook(long bookId) {
        // Returns true whether or not a row existed. It returns false only when the query or
        // delete throws, after the stack trace is printed.
        try {
            BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(
                    BookInfoBeanDao.Properties.Id.eq(bookId)
            ).build().unique();

            if (bookInfoBean != null) {
                getBookInfoDao().delete(bookInfoBean);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取指定书架的书籍
     *
     * @param bookShelfId
     * @return
     */
    public List<BookInfoBean> getBooksByShelf(long bookShelfId) {
        // Newest first by createDate. Passing 0 lists the books on no shelf in that order.
        List<BookInfoBean> bookInfoBeans = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.BookShelfId.eq(bookShelfId)
        ).orderDesc(BookInfoBeanDao.Properties.CreateDate).build().list();

        return bookInfoBeans;
    }

    /**
     * 获取指定书架的指定数量的书籍
     *
     * @param bookShelfId
     * @param limit
     * @return
     */
    public List<BookInfoBean> getBooksByShelfLimit(long bookShelfId, int limit) {
        // Same as getBooksByShelf but stops after limit rows, giving the newest limit books of the
        // shelf.
        List<BookInfoBean> bookInfoBeans = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.BookShelfId.eq(bookShelfId)
        ).orderDesc(BookInfoBeanDao.Properties.CreateDate).limit(limit).build().list();

        return bookInfoBeans;
    }

    public List<BookInfoBean> getRecentBooks() {
        // At most five books, most recently read first.
        List<BookInfoBean> recentList = getBookInfoDao().queryBuilder().orderDesc(BookInfoBeanDao.Properties.ReadDate)
                .limit(5).list();
        return recentList;
    }

    public List<BookInfoBean> searchBooksByName(String str) {
        // Wrapping in % makes a contains match; any % or _ inside str also acts as a wildcard.
        String likeStr = "%" + str + "%";
        List<BookInfoBean> bookInfoList = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.BookName.like(likeStr)
        ).build().list();

        return bookInfoList;
    }

    /**
     * 处理SQL查询结果
     */
    public List<BookInfoBean> filterBooks(String queryRule, String authorRule,
                                          String pressRule, String readStatusRule) {
        List<BookInfoBean> bookInfoList = new ArrayList<>();
        // readStatusRule "-1" drops the BookType condition; any other value is matched against
        // BookType, while queryRule is matched against ReadState. authorRule wins over pressRule:
        // when both are set, only the author is filtered.
        if (TextUtils.equals("-1", readStatusRule)) {
            if (!TextUtils.isEmpty(authorRule)) {
                // Example: queryRule "2", authorRule "%ab%" and readStatusRule "-1" give books
                // whose readState is like 2 and whose author contains ab.
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.ReadState.like(queryRule), BookInfoBeanDao.Properties.Author.like(authorRule)
                ).build().list();
            } else if (!TextUtils.isEmpty(pressRule)) {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.ReadState.like(queryRule), BookInfoBeanDao.Properties.Publisher.like(pressRule)
                ).build().list();
            } else {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.ReadState.like(queryRule)
                ).build().list();
            }
        } else {
            if (!TextUtils.isEmpty(authorRule)) {
                // Same three branches as above, each with BookType LIKE readStatusRule added.
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.ReadState.like(queryRule), BookInfoBeanDao.Properties.Author.like(authorRule),
                        BookInfoBeanDao.Properties.BookType.like(readStatusRule)
                ).build().list();
            } else if (!TextUtils.isEmpty(pressRule)) {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.ReadState.like(queryRule), BookInfoBeanDao.Properties.Publisher.like(pressRule),
                        BookInfoBeanDao.Properties.BookType.like(readStatusRule)
                ).build().list();
            } else {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.ReadState.like(queryRule), BookInfoBeanDao.Properties.BookType.like(readStatusRule)
                ).build().list();
            }
        }

        return bookInfoList;
    }

    public List<BookInfoBean> getBooksByCategory(int readStatus) {
        // Exact match on the read-state number; for example, STATE_WANT_READ gives the
        // want-to-read books.
        List<BookInfoBean> bookInfoList = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.ReadState.eq(readStatus)
        ).build().list();

        return bookInfoList;
    }

    public List<BookInfoBean> filterBooksByStatus(String authorRule, String pressRule, int shelfRule) {
        List<BookInfoBean> bookInfoList = new ArrayList<>();
        // shelfRule -1 drops the BookType condition; any other value must equal BookType. As in
        // filterBooks, a set authorRule hides pressRule, and with neither set the -1 case returns
        // every book.
        if (shelfRule == -1) {
            if (!TextUtils.isEmpty(authorRule)) {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.Author.like(authorRule)
                ).build().list();
            } else if (!TextUtils.isEmpty(pressRule)) {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.Publisher.like(pressRule)
                ).build().list();
            } else {
                bookInfoList = getAllBooks();
            }
        } else {
            if (!TextUtils.isEmpty(authorRule)) {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.Author.like(authorRule),
                        BookInfoBeanDao.Properties.BookType.eq(shelfRule)
                ).build().list();
            } else if (!TextUtils.isEmpty(pressRule)) {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.Publisher.like(pressRule),
                        BookInfoBeanDao.Properties.BookType.eq(shelfRule)
                ).build().list();
            } else {
                bookInfoList = getBookInfoDao().queryBuilder().where(
                        BookInfoBeanDao.Properties.BookType.eq(shelfRule)
                ).build().list();
            }
        }

        return bookInfoList;
    }

    public AuthorTagBean buildShelfTags(int readState, String authorOrPress) {
        // Only books in the given read state are collected. An empty result gives null rather than
        // an empty tag bean.
        List<BookInfoBean> bookInfoList = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.ReadState.eq(readState)
        ).build().list();

        if (bookInfoList.isEmpty()) {
            return null;
        }
        AuthorTagBean authorTagBean = new AuthorTagBean();
        List<AuthorTagBean.DataBean> list = new ArrayList<>();
        // One entry per book, keyed by its id, so an author or publisher shared by several books
        // appears once for each of them. Books with an empty name are skipped.
        for (int i = 0; i < bookInfoList.size(); i++) {
            BookInfoBean bookInfoBean = bookInfoList.get(i);
            AuthorTagBean.DataBean dataBean = new AuthorTagBean.DataBean();
            dataBean.setId(bookInfoBean.getId());

            //构建作者列表
            if ("author".equals(authorOrPress)) {
                if (!TextUtils.isEmpty(bookInfoBean.getAuthor())) {
                    dataBean.setName(bookInfoBean.getAuthor());
                    list.add(dataBean);
                }
            }

            //构建出版社列表
            else if ("publish".equals(authorOrPress)) {
                if (!TextUtils.isEmpty(bookInfoBean.getPublisher())) {
                    dataBean.setName(bookInfoBean.getPublisher());
                    list.add(dataBean);
                }
            }
        }

        // Any authorOrPress other than "author" or "publish" leaves the list empty, but the bean
        // is still stamped and returned.
        authorTagBean.setTime_stamp(DateUtils.getInstance().formatDateTime(System.currentTimeMillis()));
        authorTagBean.setData(list);

        return authorTagBean;
    }

    /**
     * 获取佳书架全部的书籍
     *
     * @return
     */
    public List<BookJiaBookBean> getJiaBooksSorted() {
        // Takes all books newest first by createDate and maps them to the lighter shelf bean,
        // giving both id and bookId the book's id.
        List<BookInfoBean> bookInfoBeans = getBookInfoDao().queryBuilder().orderDesc(
                BookInfoBeanDao.Properties.CreateDate
        ).build().list();

        // When list() gives null, the else branch returns an empty list.
        if (bookInfoBeans != null) {
            List<BookJiaBookBean> list = new ArrayList<>();
            for (int i = 0; i < bookInfoBeans.size(); i++) {
                BookInfoBean bookInfoBean = bookInfoBeans.get(i);
                BookJiaBookBean bookJiaBookBean = new BookJiaBookBean();
                bookJiaBookBean.setId(bookInfoBean.getId());
                bookJiaBookBean.setBookId(bookInfoBean.getId());
                bookJiaBookBean.setBookName(bookInfoBean.getBookName());
                bookJiaBookBean.setCoverUrl(bookInfoBean.getCoverUrl());

                list.add(bookJiaBookBean);
            }

            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取一个书架下面的书籍
     *
     * @param shelfId
     * @return
     */
    public List<BookJiaBookBean> getJiaBooksByShelf(long shelfId) {
        // No order is set here, unlike getBooksByShelf. These beans also carry currentPage and
        // totalPages, which getJiaBooksSorted leaves unset.
        List<BookInfoBean> bookInfoBeans = getBookInfoDao().queryBuilder().where(
                BookInfoBeanDao.Properties.BookShelfId.eq(shelfId)
        ).build().list();

        if (bookInfoBeans != null) {
            List<BookJiaBookBean> list = new ArrayList<>();
            for (int i = 0; i < bookInfoBeans.size(); i++) {
                BookInfoBean bookInfoBean = bookInfoBeans.get(i);
                BookJiaBookBean bookJiaBookBean = new BookJiaBookBean();
                bookJiaBookBean.setId(bookInfoBean.getId());
                bookJiaBookBean.setBookId(bookInfoBean.getId());
                bookJiaBookBean.setBookName(bookInfoBean.getBookName());
                bookJiaBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
                bookJiaBookBean.setCurrentPage(bookInfoBean.getCurrentPage());
                bookJiaBookBean.setTotalPages(bookInfoBean.getTotalPages());
                list.add(bookJiaBookBean);
            }

            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 给一个分类的【书籍列表】添加书籍
     *
     * @param shelfId
     * @param bookList
     */
    public void moveBooksToShelf(long shelfId, ArrayList<Long> bookList) {
        // Each id is fetched and updated on its own. Ids with no book are skipped, and an empty
        // list writes nothing.
        if (!bookList.isEmpty()) {
            for (Long bookId : bookList) {
                BookInfoBean bookInfoBean = getBookInfoDao().queryBuilder().where(BookInfoBeanDao.Properties.Id.eq(bookId)).build().unique();
                if (bookInfoBean != null) {
                    // Only bookShelfId changes; shelf book counts follow, since
                    // BookShelfManager.withBookNum recounts on each read.
                    bookInfoBean.setBookShelfId(shelfId);
                    getBookInfoDao().update(bookInfoBean);
                }
            }
        }
    }

    public AuthorTagBean buildAuthorTags(String request) {
        // Same as buildShelfTags, but over every book with no read-state filter; null when there
        // are no books at all.
        List<BookInfoBean> bookInfoList = getBookInfoDao().queryBuilder().build().list();

        if (bookInfoList.isEmpty()) {
            return null;
        }
        AuthorTagBean authorTagBean = new AuthorTagBean();
        List<AuthorTagBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < bookInfoList.size(); i++) {
            BookInfoBean bookInfoBean = bookInfoList.get(i);
            AuthorTagBean.DataBean dataBean = new AuthorTagBean.DataBean();
            dataBean.setId(bookInfoBean.getId());

            //构建作者列表
            if ("author".equals(request)) {
                if (!TextUtils.isEmpty(bookInfoBean.getAuthor())) {
                    dataBean.setName(bookInfoBean.getAuthor());
                    list.add(dataBean);
                }
            }

            //构建出版社列表
            else if ("publish".equals(request)) {
                if (!TextUtils.isEmpty(bookInfoBean.getPublisher())) {
                    dataBean.setName(bookInfoBean.getPublisher());
                    list.add(dataBean);
                }
            }
        }

        authorTagBean.setTime_stamp(DateUtils.getInstance().formatDateTime(System.currentTimeMillis()));
        authorTagBean.setData(list);

        return authorTagBean;
    }

    public long countBooks() {
        // A COUNT query, so no beans are loaded.
        return getBookInfoDao().queryBuilder().count();
    }

    public boolean isShelfFull() {
        // Loads every book and is true once there are 20 or more in total, across all shelves
        // rather than per shelf.
        List<BookInfoBean> bookInfoBlackList = getBookInfoDao().queryBuilder()
                .list();

        return bookInfoBlackList.size() >= 20;
    }


}
