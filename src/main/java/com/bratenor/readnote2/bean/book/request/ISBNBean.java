/*
 * Request body with one public isbn string field and no accessors.
 */
package com.bratenor.readnote2.bean.book.request;

public class ISBNBean {
    public String isbn;//书号ISBN
}
