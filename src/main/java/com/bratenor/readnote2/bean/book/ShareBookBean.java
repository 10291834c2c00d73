/*
 * Serializable share payload: a DataBean describing one book plus a time stamp string. DataBean
 * gathers author, cover, name, type, progress values, read dates, status, score and reading
 * totals. The outer field data is public and also reachable through getDataBean and setDataBean,
 * so both paths read and write the same reference.
 */
package com.bratenor.readnote2.bean.book;

import java.io.Serializable;

public class ShareBookBean implements Serializable {

    /**
     * Both fields are public, so callers can bypass the accessors; the accessor names for data are
     * getDataBean and setDataBean rather than matching the field name.
     */
    public DataBean data;
    public String time_stamp;

    public DataBean getDataBean() {
        return data;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setDataBean(DataBean data) {
        this.data = data;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * DataBean implements Serializable itself because serializing a ShareBookBean also serializes
     * the object held in data; without it, writing would fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public String book_author;
        public String book_cover;
        public String book_name;
        public int books_type;
        /**
         * current_progress and start_progress are doubles while total_progress is an int, so a
         * fractional progress can be stored against a whole-number total.
         */
        public double current_progress;
        /**
         * Fields mix public and private access; the private ones (id, read_end, read_start,
         * read_status, score) are reachable only through their getters and setters.
         */
        private long id;
        public int notes_number;//笔记数量
        public int progress_type;
        /**
         * Both read dates are plain strings, so no date format is enforced when they are set.
         */
        private String read_end;//阅读结束日期
        private String read_start;//阅读开始日期
        private int read_status;//阅读状态
        private int score;//评分
        public double start_progress;
        public int total_progress;//总页数/百分比
        public int total_read_days;//总阅读天数
        public int total_read_times;//总阅读次数

        public String getBook_author() {
            return book_author;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getBook_name() {
            return book_name;
        }

        public int getBooks_type() {
            return books_type;
        }

        public double getCurrent_progress() {
            return current_progress;
        }

        public long getId() {
            return id;
        }

        public int getNotes_number() {
            return notes_number;
        }

        public int getProgress_type() {
            return progress_type;
        }

        public String getRead_end() {
            return read_end;
        }

        public String getRead_start() {
            return read_start;
        }

        public int getRead_status() {
            return read_status;
        }

        public int getScore() {
            return score;
        }

        public double getStart_progress() {
            return start_progress;
        }

        public int getTotal_progress() {
            return total_progress;
        }

        public int getTotal_read_days() {
            return total_read_days;
        }

        public int getTotal_read_times() {
            return total_read_times;
        }

        public void setBook_author(String book_author) {
            this.book_author = book_author;
        }

        public void setBook_cover(String book_cover) {
            this.book_cover = book_cover;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public void setBooks_type(int books_type) {
            this.books_type = books_type;
        }

        public void setCurrent_progress(double current_progress) {
            this.current_progress = current_progress;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNotes_number(int notes_number) {
            this.notes_number = notes_number;
        }

        public void setProgress_type(int progress_type) {
            this.progress_type = progress_type;
        }

        public void setRead_end(String read_end) {
            this.read_end = read_end;
        }

        public void setRead_start(String read_start) {
            this.read_start = read_start;
        }

        public void setRead_status(int read_status) {
            this.read_status = read_status;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStart_progress(double start_progress) {
            this.start_progress = start_progress;
        }

        public void setTotal_progress(int total_progress) {
            this.total_progress = total_progress;
        }

        public void setTotal_read_days(int total_read_days) {
            this.total_read_days = total_read_days;
        }

        public void setTotal_read_times(int total_read_times) {
            this.total_read_times = total_read_times;
        }
    }
}
