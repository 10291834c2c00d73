package com.bratenor.readnote2.db.bean;

import java.io.Serializable;

/**
 * Holds one note on a book: the page, an excerpt, the reader's own thoughts and a catalog link. It
 * is built whole by the full constructor or filled through setters. Values pass through unchanged,
 * and no field is checked against another.
 */
public class RecordNoteBean implements Serializable {

    /**
     * Serialization version marker; changing it stops notes serialized under the old value from
     * deserializing.
     */
    static final long serialVersionUID = 42L;

    /**
     * 字段
     */
    private long id;
    private long bookId;                    //书籍Id
    /**
     * Page is a String, so it can hold ranges or text, and sorting by page number needs parsing
     * first.
     */
    private String page;                    //页码
    private String excerpt;                 //摘抄
    private String experience;              //心得
    /**
     * The catalog id and the custom catalog name are separate fields; nothing here keeps the name
     * in step with the id or requires either to be set.
     */
    private long catalogId;                 //目录Id
    private String cataName;                //自定义目录名
    private String createDate;              //创建日期
    private String updateDate;              //更新日期

    /**
     * Fields are assigned in parameter order; page, excerpt and experience are adjacent Strings,
     * so swapping them compiles and stores text in the wrong field.
     */
    public RecordNoteBean(long id, long bookId, String page, String excerpt,
            String experience, long catalogId, String cataName, String createDate,
            String updateDate) {
        this.id = id;
        this.bookId = bookId;
        this.page = page;
        this.excerpt = excerpt;
        this.experience = experience;
        this.catalogId = catalogId;
        this.cataName = cataName;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    /**
     * Leaves ids at 0 and all Strings null until setters run.
     */
    public RecordNoteBean() {
    }

    public long getBookId() {
        return bookId;
    }

    public String getCataName() {
        return cataName;
    }

    public long getCatalogId() {
        return catalogId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getExperience() {
        return experience;
    }

    public long getId() {
        return id;
    }

    public String getPage() {
        return page;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
    }

    public void setCatalogId(long catalogId) {
        this.catalogId = catalogId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
