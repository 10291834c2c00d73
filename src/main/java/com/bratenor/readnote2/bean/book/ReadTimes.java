/*
 * Holds a book's reading summary: totals for days, times, counts, words and notes, a start date,
 * an overall progress value and a list of DetailBean entries. Each DetailBean records one session
 * with its own id, start time, start and end progress, progress type and counts. All fields are
 * plain mutable values with matching getters and setters, and nothing checks that the totals agree
 * with the detail list.
 */
package com.bratenor.readnote2.bean.book;

import java.util.List;

public class ReadTimes {

    private String add_date;
    private int read_days;
    /**
     * read_progress is a long here while DetailBean.read_progress is a double, so a fractional
     * value cannot be stored at this summary level.
     */
    private long read_progress;
    private int read_times;
    private int read_nums;
    private int words;
    private String read_start_date;
    private int note_nums;
    /**
     * detail stays null until setDetail is called, and getDetail returns the stored reference as
     * it is.
     */
    private List<DetailBean> detail;

    public String getAdd_date() {
        return add_date;
    }

    public int getRead_days() {
        return read_days;
    }

    public long getRead_progress() {
        return read_progress;
    }

    public int getRead_times() {
        return read_times;
    }

    public int getRead_nums() {
        return read_nums;
    }

    public int getWords() {
        return words;
    }

    public String getRead_start_date() {
        return read_start_date;
    }

    public int getNote_nums() {
        return note_nums;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setRead_days(int read_days) {
        this.read_days = read_days;
    }

    public void setRead_progress(long read_progress) {
        this.read_progress = read_progress;
    }

    public void setRead_times(int read_times) {
        this.read_times = read_times;
    }

    public void setRead_nums(int read_nums) {
        this.read_nums = read_nums;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public void setRead_start_date(String read_start_date) {
        this.read_start_date = read_start_date;
    }

    public void setNote_nums(int note_nums) {
        this.note_nums = note_nums;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Static nested class, so instances need no enclosing ReadTimes and can be created on their
     * own.
     */
    public static class DetailBean {

        private long id;
        private int read_times;
        private double read_progress;
        private String read_start_time;
        /**
         * start_progress and end_progress are independent doubles; the code neither checks that
         * end is not below start nor derives read_progress from them.
         */
        private double start_progress;
        private double end_progress;
        /**
         * progress_type is kept as a bare int and is not interpreted anywhere in this class.
         */
        private int progress_type;
        private int read_number;

        public long getId() {
            return id;
        }

        public int getRead_times() {
            return read_times;
        }

        public double getRead_progress() {
            return read_progress;
        }

        public String getRead_start_time() {
            return read_start_time;
        }

        public double getStart_progress() {
            return start_progress;
        }

        public double getEnd_progress() {
            return end_progress;
        }

        public int getProgress_type() {
            return progress_type;
        }

        public int getRead_number() {
            return read_number;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRead_times(int read_times) {
            this.read_times = read_times;
        }

        public void setRead_progress(double read_progress) {
            this.read_progress = read_progress;
        }

        public void setRead_start_time(String read_start_time) {
            this.read_start_time = read_start_time;
        }

        public void setStart_progress(double start_progress) {
            this.start_progress = start_progress;
        }

        public void setEnd_progress(double end_progress) {
            this.end_progress = end_progress;
        }

        public void setProgress_type(int progress_type) {
            this.progress_type = progress_type;
        }

        public void setRead_number(int read_number) {
            this.read_number = read_number;
        }
    }
}
