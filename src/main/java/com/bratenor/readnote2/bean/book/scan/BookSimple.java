/*
 * Serializable short book record with author, cover link, ISBN and title as public strings.
 */
package com.bratenor.readnote2.bean.book.scan;

import java.io.Serializable;

public class BookSimple implements Serializable {

    public String author;//作者
    public String image;//封面链接
    public String isbn;
    public String title;

}
