package com.bratenor.readnote2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders "yyyy-MM-dd" strings by date. Equal dates return 0, and unparseable input sorts after
 * all dates, ordered by its string value.
 */
public class DateComparator implements Comparator {
    public static final String TAG = "ComparatorDate";
    /**
     * SimpleDateFormat is not thread-safe, so one instance must not be shared between threads.
     */
    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

    public int compare(Object arg0, Object arg1) {

        Date d0 = parseOrNull(arg0);
        Date d1 = parseOrNull(arg1);
        if (d0 != null && d1 != null)
            return d0.compareTo(d1);
        if (d0 != null)
            return -1;
        if (d1 != null)
            return 1;
        return arg0.toString().compareTo(arg1.toString());

    }

    private Date parseOrNull(Object arg) {
        try {
            return dateformat.parse(arg.toString());
        } catch (ParseException e) {
            return null;
        }
    }
}
