package com.bratenor.readnote2.bean.book.request;

/**
 * 书本搜索请求信息
 */
public class BookSearchBean {
    public String bookName;//书名
    public int pageNo;//页码
    public int pageSize;//页大小
}
