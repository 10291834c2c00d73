package com.bratenor.readnote2.db.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a shelf with its cover paths; both fields start non-null and empty.
 */
public class BookShelfShowBean {

    public BookShelfBean bookShelf = new BookShelfBean();
    public List<String> bookCoverUrl = new ArrayList<String>();

}
