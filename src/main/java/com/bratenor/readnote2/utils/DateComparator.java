package com.bratenor.readnote2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * Orders "yyyy-MM-dd" strings by date. Equal dates return 1, not 0, and unparseable input returns
 * 0.
 */
public class DateComparator implements Comparator {
    public static final String TAG = "ComparatorDate";
    /**
     * SimpleDateFormat is not thread-safe, so one instance must not be shared between threads.
     */
    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

    public int compare(Object arg0, Object arg1) {

        try {

            if (dateformat.parse(arg0.toString()).before(dateformat

                    .parse(arg1.toString())))

                return -1;

            else

                return 1;

        } catch (ParseException e) {

            return 0;

        }

    }
}
