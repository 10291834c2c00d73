/*
 * Holds a book's list position and a read-status string as a plain mutable pair with getters and
 * setters; nothing is validated.
 */
package com.bratenor.readnote2.bean.book;

public class AddOrDelBookBean {
    private int position;//需要新增或删除的书本位置
    private String readStatus;

    public int getPosition() {
        return position;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
