/*
 * Bundles one book's info record with its list of read records through two public fields, with no
 * constructor or accessors.
 */
package com.bratenor.readnote2.bean.book;

import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;

import java.util.List;

public class BookReadInfo {
    public BookInfoBean bookInfoBean;
    public List<ReadRecordBean> readRecords;
}
