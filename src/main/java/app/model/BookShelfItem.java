/*
 * Holds a book, a shelf, an addedAt time value and a Type code. DEFAULT and ADD are both 0, so a
 * freshly created item matches either constant.
 */
package app.model;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.BookShelfBean;

public class BookShelfItem {
    public interface Type {
        int DEFAULT = 0;
        int ADD = 0;
        int UPDATE = 1;
        int DELETE = 2;
        int ADD_BOOK = 3;
        int REMOVE_BOOK = 4;
    }
    public int type = 0;
    public BookInfoBean book;
    public BookShelfBean shelf;
    public long addedAt = 0L;
}
