/*
 * Holds one date's reading totals: a date string, an amount of pages and a count of times, all
 * plain mutable values.
 */
package com.bratenor.readnote2.bean.book;

/**
 * 阅读日历查询日期信息对象
 */
public class ReadDateCount {
    private String add_date;
    /**
     * pages is a double, so fractional page amounts are kept rather than rounded.
     */
    private double pages;
    private int times;

    public String getAdd_date() {
        return add_date;
    }

    public double getPages() {
        return pages;
    }

    public int getTimes() {
        return times;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setPages(double pages) {
        this.pages = pages;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
