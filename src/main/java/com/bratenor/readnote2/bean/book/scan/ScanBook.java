/*
 * A Serializable bean of fifteen String fields with plain getters and setters. Being Serializable
 * lets it travel as an Intent extra. Every number, date or rating in it stays text, so callers
 * must parse it and handle null or bad values themselves.
 */
package com.bratenor.readnote2.bean.book.scan;

import java.io.Serializable;

/**
 * One book as the backend's ISBN lookup answers it (data.bookInfo). Every field is text;
 * passed between screens as the extra "bean".
 */
public class ScanBook implements Serializable {
    private String author;
    private String authorIntro;
    /**
     * Kept as text, just as received; parse it before comparing it or showing it as a number.
     */
    private String average;
    private String bookIntro;
    /**
     * Two separate image addresses, each set on its own; nothing here derives one from the other.
     */
    private String image;
    private String isbn;
    private String largeImage;
    /**
     * Page count and price hold whatever text the reply carried, unchecked.
     */
    private String page;
    private String price;
    /**
     * Publication date as text, with no format imposed.
     */
    private String pubdate;
    private String publisher;
    private String subtitle;
    /**
     * All tags in one string, not a list; splitting them is up to the reader.
     */
    private String tags;
    private String title;
    private String translator;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorIntro() {
        return authorIntro;
    }

    public void setAuthorIntro(String authorIntro) {
        this.authorIntro = authorIntro;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }
}
