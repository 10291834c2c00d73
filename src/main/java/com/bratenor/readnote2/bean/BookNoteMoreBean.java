/*
 * A row that holds only the book, in a public field set by whoever builds the list.
 */
package com.bratenor.readnote2.bean;

import com.bratenor.readnote2.db.bean.BookInfoBean;

/**
 * The "more notes" footer row of a book's page; it carries the book whose notes it opens.
 */
public class BookNoteMoreBean {
    public BookInfoBean bookInfoBean;
}
