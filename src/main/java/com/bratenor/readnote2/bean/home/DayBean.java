/*
 * Plain bean for a month grid. The four-argument constructor sets every field at once, and the
 * empty constructor leaves all fields at 0.
 */
package com.bratenor.readnote2.bean.home;

/**
 * One calendar cell: a day (type 0) or a blank cell (type 1); month is 1-based.
 */
public class DayBean {
    private int year;
    private int month;
    private int day;
    /**
     * Nothing here checks that type is 0 or 1.
     */
    private int type;

    public DayBean() {
    }

    public DayBean(int year, int month, int day, int type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
