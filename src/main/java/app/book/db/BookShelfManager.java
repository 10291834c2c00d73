package app.book.db;

import com.xiaorichang.greendao.diarynotes.BookShelfBeanDao;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;
import com.bratenor.readnote2.utils.DateUtils;

import java.util.List;

/**
 * 书架处理
 */
public class BookShelfManager {
    /**
     * Singleton through the lazy holder class below.
     */
    private static final String TAG = "f";

    private BookShelfManager() {
    }

    private BookShelfBeanDao getShelfDao() {
        return DatabaseManager.getInstance().getDaoSession().getBookShelfBeanDao();
    }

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
        return getShelfDao().queryBuilder().build().list();
    }

    public List<BookShelfBean> getRecentShelves() {
        // Returns up to five shelves, in whatever order the query yields since no order is set.
        return getShelfDao().queryBuilder()
                .a(5).build().list();
    }

    /**
     * 保存【书架】
     *
     * @param bookShelfBean
     */
    public boolean saveShelf(BookShelfBean bookShelfBean) {
        // Any DAO exception is swallowed and reported as false.
        try {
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
                // Each call adds one to the book count on top of setting the cover, so calling it
                // twice for one book counts that book twice.
                shelfBean.setBookNum(shelfBean.getBookNum() + 1);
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
                // Sets the count outright, unlike updateShelfCover.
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

        // Throws if no shelf has this id.
        shelfBean.setName(shelfName);

        getShelfDao().update(shelfBean);
    }

    /**
     * 删除【书架】
     *
     * @param shelfId
     */
    public void deleteShelf(long shelfId) {
        // Books are moved to shelf 0 (no shelf) before the shelf row is removed, so none are left
        // pointing at a deleted shelf.
        List<BookInfoBean> bookList = BookInfoManager.getInstance().getBooksByShelf(shelfId);
        for (BookInfoBean bookInfoBean : bookList) {
            bookInfoBean.setBookShelfId(0L);
            BookInfoManager.getInstance().saveBook(bookInfoBean);
        }

        //获取指定id【书架】
        BookShelfBean shelfBean = getShelfDao().queryBuilder().where(
                BookShelfBeanDao.Properties.Id.eq(shelfId)
        ).build().unique();

        if (shelfBean != null) {
            getShelfDao().delete(shelfBean);
        }
    }
}
