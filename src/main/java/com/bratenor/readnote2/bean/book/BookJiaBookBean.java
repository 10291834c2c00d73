/*
 * Serializable record for one book on a shelf view: ids, name, cover link and page counts, plus
 * three UI flags for edit mode, selection and enabled state. The flags start as false, false and
 * true, so a fresh instance is not in edit mode, is unselected and can be selected.
 */
package com.bratenor.readnote2.bean.book;

import java.io.Serializable;

public class BookJiaBookBean implements Serializable {

    /**
     * Fixed serialization version, so serialized copies stay readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and bookId are separate fields with separate accessors, and neither is set from the
     * other.
     */
    private long id;
    private long bookId;
    private String bookName;
    private String coverUrl;
    /**
     * Nothing ties currentPage to totalPages; either may hold any int, including zero or a
     * negative value.
     */
    private int totalPages;
    private int currentPage;
    private boolean isEdit = false;    //是否处于编辑状态
    private boolean isSelected = false;      //是否被选中
    private boolean isEnable = true;    //是否处于可选择的状态

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
