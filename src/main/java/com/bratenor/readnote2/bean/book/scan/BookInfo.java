/*
 * Holds scanned book details as public strings only, so values such as page count and price arrive
 * unparsed and callers must convert them.
 */
package com.bratenor.readnote2.bean.book.scan;

public class BookInfo {
    public String author;
    public String authorIntro;
    public String average;
    public String bookIntro;
    public String image;
    public String isbn;
    public String largeImage;
    public String page;
    public String price;
    public String pubdate;
    public String publisher;
    public String subtitle;
    public String tags;
    public String title;
    public String translator;
}
