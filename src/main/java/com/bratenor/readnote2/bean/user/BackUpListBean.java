package com.bratenor.readnote2.bean.user;

/**
 * Wraps one BackUpList under a data field that is public and also reachable through accessors.
 */
public class BackUpListBean {

    public BackUpList data;

    public BackUpList getData() {
        return data;
    }

    public void setData(BackUpList data) {
        this.data = data;
    }
}
