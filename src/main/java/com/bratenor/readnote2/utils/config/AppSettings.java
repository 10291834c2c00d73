/*
 * Mutable holder for share, book, login and user-profile values, with no logic beyond plain
 * getters and setters. Setters store whatever they are given, null included, and do no checks, so
 * an unset string reads back as null and an unset int as 0. The share fields targetUrl, imageUrl,
 * imageLocalUrl, appName, title and summary use the same names as the keys QqShareHelper writes
 * into its Bundle. The profile fields openId, nickname, avatar, sex, city, province, country and
 * language are all plain strings.
 */
package com.bratenor.readnote2.utils.config;

public class AppSettings {
    /**
     * Link for a share; stored as given, with no URL check.
     */
    private String targetUrl;

    private String imageUrl;

    /**
     * Local image path, as opposed to imageUrl, which is a remote address.
     */
    private String imageLocalUrl;

    private String chapter;

    private String appName;

    private String bookName;

    private String author;

    private String coverUrl;

    /**
     * Stays 0 until setPages is called; any int is accepted, negatives included.
     */
    private int pages;

    /**
     * Token kept as an opaque string; nothing here reads or parses it.
     */
    private String token;

    private String openId;
    private String nickname;
    private String avatar;
    private String sex;
    private String city;
    private String province;
    private String country;
    private String language;
    /**
     * Plain int with no range enforced; it stays 0 until set.
     */
    private int status;
    private String title;
    private String summary;


    public String getImageLocalUrl() {
        return imageLocalUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getChapter() {
        return chapter;
    }

    public int getPages() {
        return pages;
    }

    public String getToken() {
        return token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public int getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setImageLocalUrl(String imageLocalUrl) {
        this.imageLocalUrl = imageLocalUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
