/*
 * Holds one book record and an int code from Type; a new item starts at 0, ADD.
 */
package app.model;

import com.bratenor.readnote2.db.bean.BookInfoBean;

public class BookInfoItem {
    public interface Type {
        int ADD = 0;
        int UPDATE = 1;
        int DELETE = 2;
    }

    public int type = 0;
    public BookInfoBean book;
}
