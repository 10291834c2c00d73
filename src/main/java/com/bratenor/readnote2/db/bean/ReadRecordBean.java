package com.bratenor.readnote2.db.bean;

import java.io.Serializable;

/**
 * Records one reading session for a book: its duration, date, a type code and the page range. It
 * is built whole by the full constructor or piece by piece through setters. No field is derived
 * from another, and no setter validates its input.
 */
public class ReadRecordBean implements Serializable {

    /**
     * Java serialization checks this id; a different value makes previously serialized records
     * unreadable.
     */
    static final long serialVersionUID = 41L;

    /**
     * 字段
     */
    private long id;
    /**
     * The book id is a long, matching BookInfoBean's id type; nothing here checks that the book
     * exists.
     */
    private long bookId;            //书本Id
    /**
     * Minutes are an int; zero and negative values are accepted unchanged.
     */
    private int minute;             //分钟
    private String date;            //日期
    private int type;               //类型
    /**
     * Pages is stored independently of startPage and endPage: a record with start 10 and end 30
     * can hold any pages value, so code reading it must not assume 20.
     */
    private int pages;              //页数
    private int startPage;          //起始页
    private int endPage;            //结束页
    private String createDate;      //创建日期
    private String updateDate;      //更新日期

    /**
     * Parameter order matters: minute, type, pages, startPage and endPage are all ints, so two
     * swapped arguments compile and land in each other's fields.
     */
    public ReadRecordBean(long id, long bookId, int minute, String date, int type,
            int pages, int startPage, int endPage, String createDate,
            String updateDate) {
        this.id = id;
        this.bookId = bookId;
        this.minute = minute;
        this.date = date;
        this.type = type;
        this.pages = pages;
        this.startPage = startPage;
        this.endPage = endPage;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    public ReadRecordBean() {
    }

    public long getBookId() {
        return bookId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDate() {
        return date;
    }

    public int getEndPage() {
        return endPage;
    }

    public long getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public int getPages() {
        return pages;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
