package com.bratenor.readnote2.db.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds a date string and the minutes read, and turns the date into a short label for display.
 */
public class ReadRecordDurationInfo {
    public String date;
    public int readMinute;

    /**
     * Parses date as yyyy-MM-dd and compares only its day of month with today's. If they are equal
     * it returns "今天"; otherwise it returns the day number followed by "日", such as "5日" for day
     * 5. On a ParseException it prints the stack trace and returns the raw string.
     */
    public String getShowDate(){
        String showDate = date;
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            if (date1.getDate() == new Date().getDate()){
                showDate = "今天";
            } else {
                showDate = date1.getDate()+"日";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showDate;
    }
}
