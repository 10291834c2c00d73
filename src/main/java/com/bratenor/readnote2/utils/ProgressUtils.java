/*
 * Turns a book's current page and total pages into a whole percent, using the same formula for two
 * book types.
 */
package com.bratenor.readnote2.utils;

import com.bratenor.readnote2.bean.book.BookJiaBookBean;
import com.bratenor.readnote2.db.bean.BookInfoBean;

public class ProgressUtils {

    public static int getReadProgress(BookInfoBean bookInfo){
        int progress = (int) ((bookInfo.getCurrentPage() * 100f) / bookInfo.getTotalPages());
        // Page 3 of 500 gives 0.6, which is cut to 0 and then raised to 1, so any started book
        // shows some progress.
        if (progress == 0 && bookInfo.getCurrentPage() > 0) progress = 1;
        return progress;
    }
    public static int getReadProgress(BookJiaBookBean bookInfo){
        int progress = (int) ((bookInfo.getCurrentPage() * 100f) / bookInfo.getTotalPages());
        if (progress == 0 && bookInfo.getCurrentPage() > 0) progress = 1;
        return progress;
    }
}
