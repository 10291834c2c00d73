package com.bratenor.readnote2.db.bean;

import java.io.Serializable;

/**
 * Holds every attribute of one book as fields, filled either in one call through the full
 * constructor or field by field after the no-argument constructor. Getters and setters pass values
 * straight through, so this class keeps no relation between fields, such as current page against
 * total pages. Implementing Serializable with a fixed serialVersionUID lets instances be written
 * and read back by standard Java serialization.
 */
public class BookInfoBean implements Serializable {

    /**
     * Java serialization compares this value on read; changing it makes instances serialized under
     * the old value fail with InvalidClassException, so change it only when the stored form is
     * meant to become incompatible.
     */
    static final long serialVersionUID = 40L;


    /**
     * 字段
     */
    private long id;
    private String coverUrl;            //封面路径
    private String bookName;            //书名
    private String bookDes;             //书介
    private String author;              //作者
    private String publisher;           //出版社
    private String publishDate;         //出版日期
    /**
     * Category is stored as an int; any value is accepted, including 0 from the no-argument
     * constructor.
     */
    private int bookType;                //图书分类
    private int wordNumber;             //字数
    private String isbn;                //ISBN
    private String originalAuthor;      //原作者
    private String translator;          //译者
    private int totalPages;             //总页码数
    /**
     * Current page is not checked against total pages; for example, a current page of 120 with 100
     * total pages is stored as given.
     */
    private int currentPage;            //当前阅读页码
    /**
     * Read state and progress type are bare ints with no range checks; a bean made by the
     * no-argument constructor holds 0 in both until set.
     */
    private int readState;
    /**
     * The shelf link is a long, the same type as BookShelfBean's id, and stays 0 until set when
     * the no-argument constructor is used.
     */
    private long bookShelfId;
    private int progressType;
    /**
     * Price is a String, so arithmetic or sorting by value needs parsing first, and non-numeric
     * text is kept as is.
     */
    private String price;               //书价
    /**
     * Tag names and tag ids are two independent Strings; nothing here keeps them in step when one
     * of them changes.
     */
    private String tags;                //自定义标签名
    private String tagsId;              //标签Id
    /**
     * All four dates are Strings with no format imposed here, so comparing them depends on the
     * format the writers use.
     */
    private String createDate;          //创建日期
    private String updateDate;          //更新日期
    private String readDate;            //阅读时间
    private String description;         //描述

    /**
     * Assigns all 24 values in parameter order; many neighbouring parameters share a type, so
     * swapping, for example, totalPages and currentPage, or two String dates, still compiles and
     * stores each value in the other's field.
     */
    public BookInfoBean(long id, String coverUrl, String bookName, String bookDes,
            String author, String publisher, String publishDate, int bookType,
            int wordNumber, String isbn, String originalAuthor, String translator,
            int totalPages, int currentPage, int readState, long bookShelfId,
            int progressType, String price, String tags, String tagsId,
            String createDate, String updateDate, String readDate,
            String description) {
        this.id = id;
        this.coverUrl = coverUrl;
        this.bookName = bookName;
        this.bookDes = bookDes;
        this.author = author;
        this.publisher = publisher;
        this.publishDate = publishDate;
        this.bookType = bookType;
        this.wordNumber = wordNumber;
        this.isbn = isbn;
        this.originalAuthor = originalAuthor;
        this.translator = translator;
        this.totalPages = totalPages;
        this.currentPage = currentPage;
        this.readState = readState;
        this.bookShelfId = bookShelfId;
        this.progressType = progressType;
        this.price = price;
        this.tags = tags;
        this.tagsId = tagsId;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.readDate = readDate;
        this.description = description;
    }

    /**
     * Leaves object fields null and numeric fields 0, so callers must set what they need before
     * reading it; for instance, getBookName returns null until setBookName runs.
     */
    public BookInfoBean() {
    }

    public String getAuthor() {
        return author;
    }

    public String getBookDes() {
        return bookDes;
    }

    public String getBookName() {
        return bookName;
    }

    public long getBookShelfId() {
        return bookShelfId;
    }

    public int getBookType() {
        return bookType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getOriginalAuthor() {
        return originalAuthor;
    }

    public String getPrice() {
        return price;
    }

    public int getProgressType() {
        return progressType;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getReadDate() {
        return readDate;
    }

    public int getReadState() {
        return readState;
    }

    public String getTags() {
        return tags;
    }

    public String getTagsId() {
        return tagsId;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getTranslator() {
        return translator;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getWordNumber() {
        return wordNumber;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookDes(String bookDes) {
        this.bookDes = bookDes;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookShelfId(long bookShelfId) {
        this.bookShelfId = bookShelfId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Stores the page as given, with no clamp to the range from 0 to totalPages.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setOriginalAuthor(String originalAuthor) {
        this.originalAuthor = originalAuthor;
    }

    /**
     * Takes the price as text and keeps it unchanged, including any whitespace or currency signs.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTagsId(String tagsId) {
        this.tagsId = tagsId;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setWordNumber(int wordNumber) {
        this.wordNumber = wordNumber;
    }
}
