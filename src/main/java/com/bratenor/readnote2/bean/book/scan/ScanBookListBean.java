/*
 * Serializable list of BookSimple entries plus a total count, which is not checked against the
 * list size.
 */
package com.bratenor.readnote2.bean.book.scan;

import java.io.Serializable;
import java.util.List;

public class ScanBookListBean implements Serializable {

    public List<BookSimple> bookSimpleList;
    public int total;
}
