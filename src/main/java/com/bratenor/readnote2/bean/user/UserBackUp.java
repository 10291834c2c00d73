package com.bratenor.readnote2.bean.user;

/**
 * Describes one stored backup as plain fields with accessors; setters store values unchanged, and
 * nothing here fetches or checks the backup location.
 */
public class UserBackUp {

    private String app;
    /**
     * Backup location is kept as a plain String; no URL parsing or validation happens in this
     * class.
     */
    private String backUpUrl;
    private String createTime;
    private int id;
    private String userId;

    public String getApp() {
        return app;
    }

    public String getBackUpUrl() {
        return backUpUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setBackUpUrl(String backUpUrl) {
        this.backUpUrl = backUpUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
