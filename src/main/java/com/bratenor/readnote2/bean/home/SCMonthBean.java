/*
 * Pairs a month number with a list of DayBean entries, both stored and returned by plain accessors
 * with no checks.
 */
package com.bratenor.readnote2.bean.home;

import java.util.List;

public class SCMonthBean {
    private List<DayBean> list;
    private int month;

    public List<DayBean> getList() {
        return list;
    }

    public int getMonth() {
        return month;
    }

    public void setList(List<DayBean> list) {
        this.list = list;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
