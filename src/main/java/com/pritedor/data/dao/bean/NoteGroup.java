/*
 * A plain holder for a note group row, with a nullable id and a creation date kept as text, set by
 * either constructor or by setters and returned as given.
 */
package com.pritedor.data.dao.bean;

/**
 * A note group of table NOTE_GROUP.
 */
public class NoteGroup {
    private Long id;
    private String createDate;

    public NoteGroup() {
    }

    public NoteGroup(Long id, String createDate) {
        this.id = id;
        this.createDate = createDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
