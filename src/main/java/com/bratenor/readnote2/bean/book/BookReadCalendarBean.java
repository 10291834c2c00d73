/*
 * Pairs a month string with an array of day strings, both set together through the constructor.
 */
package com.bratenor.readnote2.bean.book;

public class BookReadCalendarBean {
    private String yyyyMM;
    private String[] yyyyMMdd;

    public BookReadCalendarBean(String yyyyMM, String[] yyyyMMdd) {
        this.yyyyMM = yyyyMM;
        // The array is stored as given, not copied, so later changes to the caller's array show
        // through getYyyyMMdd.
        this.yyyyMMdd = yyyyMMdd;
    }

    public String getYyyyMM() {
        return yyyyMM;
    }

    public String[] getYyyyMMdd() {
        return yyyyMMdd;
    }

    public void setYyyyMM(String yyyyMM) {
        this.yyyyMM = yyyyMM;
    }

    public void setYyyyMMdd(String[] yyyyMMdd) {
        this.yyyyMMdd = yyyyMMdd;
    }
}
