package com.bratenor.readnote2.db.bean;

import java.io.Serializable;

/**
 * Holds one shelf's id, name, cover path, book count and dates, built either whole by the full
 * constructor or empty and then filled by setters; values pass through unchanged.
 */
public class BookShelfBean implements Serializable{

    /**
     * Fixed version id checked by Java serialization; changing it breaks reading instances saved
     * under the old value.
     */
    static final long serialVersionUID = 45L;

    /**
     * 字段
     */
    private long id;
    private String name;            //名称
    private String coverUrl;        //封面路径
    /**
     * The book count is stored, not counted; nothing here updates it when books are added to or
     * removed from the shelf.
     */
    private int bookNum;            //书本数
    private String createDate;      //创建日期
    private String updateDate;      //更新日期

    /**
     * Parameters map to fields in declaration order; createDate and updateDate are both Strings,
     * so swapping them compiles unnoticed.
     */
    public BookShelfBean(long id, String name, String coverUrl, int bookNum,
            String createDate, String updateDate) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.bookNum = bookNum;
        this.createDate = createDate;
        this.updateDate = updateDate;
    }

    public BookShelfBean() {
    }

    public int getBookNum() {
        return bookNum;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
