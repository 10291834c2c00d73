/*
 * A plain holder for one note row, with an id, a status and a creation date, set by the full
 * constructor or by setters and read back unchanged.
 */
package com.pritedor.data.dao.bean;

/**
 * A note of table NOTE; status 0 notes are the ones listed.
 */
public class Note {
    /**
     * Boxed, so it can hold null.
     */
    private Long id;
    /**
     * Zero after the empty constructor, which is the value the class comment ties to listed notes.
     */
    private int status;
    private String createDate;

    public Note() {
    }

    public Note(Long id, int status, String createDate) {
        this.id = id;
        this.status = status;
        this.createDate = createDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
