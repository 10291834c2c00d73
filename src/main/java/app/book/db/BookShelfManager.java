/*
 * Creates, reads, updates and deletes bookshelf rows through the shared DatabaseManager session.
 * Every read that returns shelves passes them through withBookNum, which replaces each bookNum
 * with a live count of the books whose bookShelfId is that shelf. Counts therefore come from the
 * book table, not from what updateShelf stored. Deleting a shelf first moves its books to shelf 0
 * through BookInfoManager, then removes the shelf row.
 */
package app.book.db;

import com.xiaorichang.greendao.diarynotes.BookInfoBeanDao;
import com.xiaorichang.greendao.diarynotes.BookShelfBeanDao;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.List;

/**
 * 书架处理
 */
public class BookShelfManager {
    private static final String TAG = "f";

    private BookShelfManager() {
    }

    private BookShelfBeanDao getShelfDao() {
        return DatabaseManager.getInstance().getDaoSession().getBookShelfBeanDao();
    }

    /**
     * Holder idiom: INSTANCE is created once, on the first getInstance call.
     */
    private static class BookShelfHolder {
        static BookShelfManager INSTANCE = new BookShelfManager();
    }

    public static BookShelfManager getInstance() {
        return BookShelfHolder.INSTANCE;
    }

    /**
     * 获取全部的【书架】
     *
     * @return
     */
    public List<BookShelfBean> getAllShelves() {
        // No order is set. Counts are then filled in with one COUNT query per shelf.
        return withBookNum(getShelfDao().queryBuilder().build().list());
    }

    public List<BookShelfBean> getRecentShelves() {
        // Every shelf, in whatever order the query yields since no order is set.
        return getAllShelves();
    }

    /**
     * Sets each shelf's book count to the books that stand on it now, so moves, removals and
     * deletions of books show in the count.
     */
    private List<BookShelfBean> withBookNum(List<BookShelfBean> shelves) {
        // Counts are set on the beans only and nothing is written back, so the stored bookNum
        // column keeps its old value.
        for (BookShelfBean shelf : shelves) {
            shelf.setBookNum((int) DatabaseManager.getInstance().getDaoSession().getBookInfoBeanDao().queryBuilder()
                    .where(BookInfoBeanDao.Properties.BookShelfId.eq(shelf.getId())).count());
        }
        return shelves;
    }

    /**
     * 保存【书架】
     *
     * @param bookShelfBean
     */
    public boolean saveShelf(BookShelfBean bookShelfBean) {
        try {
            // insert throws if the row cannot be added, for example when a shelf with the same id
            // exists; the exception is printed and false is returned.
            getShelfDao().insert(bookShelfBean);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取指定id【书架】
     *
     * @param shelfId
     * @return
     */
    public BookShelfBean getShelfById(long shelfId) {
        BookShelfBean bookShelfBean = getShelfDao().queryBuilder().where(
                BookShelfBeanDao.Properties.Id.eq(shelfId)
        ).build().unique();

        if (bookShelfBean != null) {
            // Wrapped in a one-element list so the same count step can be reused.
            withBookNum(java.util.Collections.singletonList(bookShelfBean));
        }
        return bookShelfBean;
    }

    /**
     * 更新【书架】的封面
     *
     * @param shelfId
     * @param coverUrl
     * @return
     */
    public boolean updateShelfCover(long shelfId, String coverUrl) {
        try {
            //获取指定id【书架】
            BookShelfBean shelfBean = getShelfDao().queryBuilder().where(
                    BookShelfBeanDao.Properties.Id.eq(shelfId)
            ).build().unique();

            if (shelfBean != null) {
                shelfBean.setCoverUrl(coverUrl);
                // Also stamps updateDate with the current time; false means no shelf has this id.
                shelfBean.setUpdateDate(DateUtils.getInstance().formatTimestamp(System.currentTimeMillis() + ""));
                getShelfDao().update(shelfBean);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean updateShelf(long shelfId, String coverUrl, int bookNum) {
        try {
            BookShelfBean shelfBean = getShelfDao().queryBuilder().where(
                    BookShelfBeanDao.Properties.Id.eq(shelfId)
            ).build().unique();

            if (shelfBean != null) {
                shelfBean.setCoverUrl(coverUrl);
                // This stored count is replaced in memory by withBookNum whenever the shelf is
                // read back.
                shelfBean.setBookNum(bookNum);
                shelfBean.setUpdateDate(DateUtils.getInstance().formatTimestamp(System.currentTimeMillis() + ""));
                getShelfDao().update(shelfBean);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void renameShelf(long shelfId, String shelfName) {
        //获取指定id【书架】
        BookShelfBean shelfBean = getShelfDao().queryBuilder().where(
                BookShelfBeanDao.Properties.Id.eq(shelfId)
        ).build().unique();

        // Only the name changes; updateDate is left as it was.
        shelfBean.setName(shelfName);

        getShelfDao().update(shelfBean);
    }

    /**
     * 删除【书架】
     *
     * @param shelfId
     */
    public void deleteShelf(long shelfId) {
        // Books are moved off first, each set to shelf 0 and saved, so none points at the removed
        // id; they then show in BookInfoManager.getUnshelvedBooks.
        List<BookInfoBean> bookList = BookInfoManager.getInstance().getBooksByShelf(shelfId);
        for (BookInfoBean bookInfoBean : bookList) {
            bookInfoBean.setBookShelfId(0L);
            BookInfoManager.getInstance().saveBook(bookInfoBean);
        }

        //获取指定id【书架】
        BookShelfBean shelfBean = getShelfDao().queryBuilder().where(
                BookShelfBeanDao.Properties.Id.eq(shelfId)
        ).build().unique();

        // A missing shelf row is skipped, but any books with that id were still moved to 0.
        if (shelfBean != null) {
            getShelfDao().delete(shelfBean);
        }
    }
}
