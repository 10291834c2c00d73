/*
 * Formats, parses and compares dates and durations for display, mostly in Chinese, using the
 * device's default time zone. Relative-time text comes from app string resources, chosen by how
 * far a time lies in the past. In that choice a month is fixed at 30 days and a year at 365.
 * Calendar helpers shift the day of year and rely on lenient roll-over into neighbouring years.
 * getTodayDate and millisFromNow reach local midnight by formatting today as yyyy-MM-dd and
 * parsing it back.
 */
package com.bratenor.readnote2.utils.oss;

import android.annotation.SuppressLint;
import android.content.Context;

import b.r.a.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final long ONE_HOUR_MILLIS = 3600000L;
    public static final long HALF_HOUR_MILLIS = 1800000L;
    public static final long ONE_DAY_MILLIS =  86400000L;
    public static final long ONE_MONTH_MILLIS = 30 * ONE_DAY_MILLIS;
    public static final long ONE_YEAR_MILLIS = 365 * ONE_DAY_MILLIS;

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private DateUtils() {
        throw new AssertionError();
    }

    public static final SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");

    public static final SimpleDateFormat SLASH_TIME_FORMAT = new SimpleDateFormat("MM/dd HH:mm");

    public static final SimpleDateFormat DOT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public static final SimpleDateFormat CHINESE_MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日");

    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    public static final SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Most formatting helpers below route through here with one of the formats above.
     */
    public static String format(long timeMillis, SimpleDateFormat format) {
        return format.format(new Date(timeMillis));
    }

    public static String getTodayString() {
        return formatDate(currentTimeMillis());
    }

    public static String minutesToHours(int minutes){
        // Divides as a double, then rounds half-up to one decimal. So 90 gives "1.5", 100 (1.666…)
        // gives "1.7", and 120 gives "2.0" because the double keeps its trailing .0.
        return "" + new BigDecimal(minutes / 60.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatDate(long timeMillis) {
        return format(timeMillis, DOT_DATE_FORMAT);
    }

    public static String daysAgoCompact(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day of year below 1 rolls back into the previous
        // year. For example, day 3 minus 5 lands in late December.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - daysAgo);
        Date date = calendar.getTime();
        return COMPACT_DATE_FORMAT.format(date);
    }

    public static String relativeTime(long timeMillis, long now, Context context) {
        if(context == null) return "";
        String relativeTimeStr;
        // A negative delta, meaning a time in the future, falls through every branch to the
        // just-now text.
        long delta = now - timeMillis;
        if (delta >= ONE_YEAR_MILLIS) {
            int year = (int) (delta / ONE_YEAR_MILLIS);
            relativeTimeStr = context.getString(R.string.readnote2_before_year, year);
        } else if (delta >= ONE_MONTH_MILLIS) {
            // Counts are truncated: a 45-day delta gives 1 month, while 29 days drops to the day
            // branch.
            int month = (int) (delta / ONE_MONTH_MILLIS);
            relativeTimeStr = context.getString(R.string.readnote2_before_month, month);
        } else if (delta >= ONE_DAY_MILLIS) {
            int day = (int) (delta / ONE_DAY_MILLIS);
            relativeTimeStr = context.getString(R.string.readnote2_before_day, day);
        } else if (delta >= ONE_HOUR_MILLIS) {
            int hour = (int) (delta / ONE_HOUR_MILLIS);
            relativeTimeStr = context.getString(R.string.readnote2_before_hour, hour);
        } else if (delta >= HALF_HOUR_MILLIS) {
            relativeTimeStr = context.getString(R.string.readnote2_before_half_hour);
        } else {
            relativeTimeStr = context.getString(R.string.readnote2_just_now);
        }
        return relativeTimeStr;
    }

    /** 根据秒数显示 hh:mm:ss 或者 mm:ss，小时大于0时才显示小时*/
    public static String formatDuration(long seconds){
        // For example, 3725 seconds splits into 1 h, 2 min and 5 s and prints "01:02:05", while
        // 125 seconds prints "02:05".
        long second = (seconds) % 60;
        long minute = (seconds  % 3600) / 60;
        long hour = seconds / 3600;
        // Prefixing "00" and keeping the last two characters zero-pads each part to two digits.
        String secondStr = ("00" + second).substring(("00" + second).length() - 2);
        String minuteStr = ("00" + minute).substring(("00" + minute).length() - 2);
        String hourStr = ("00" + hour).substring(("00" + hour).length() - 2);
        if (hour > 0) {
            return hourStr + ":" + minuteStr + ":" + secondStr;
        } else {
            return minuteStr + ":" + secondStr;
        }
    }

    /** 将分钟数显示为 X小时Y分钟，为0时显示 0分钟*/
    public static String formatMinutes(int minutes){
        String str = "";
        // For example, 125 gives "2小时5分钟" and 60 gives "1小时". Zero or negative input leaves str
        // empty, so "0分钟" is returned.
        int hour = minutes / 60;
        int minute = minutes % 60;
        if (hour > 0) {
            str = hour + "小时";
        }

        if (minute > 0) {
            str += minute + "分钟";
        }

        return str.length() == 0 ? "0分钟" : str;
    }

    /**
     * 将时间格式化为 HH:mm
     */
    public static String formatTime(long timeMillis) {
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds.
        return TIME_FORMAT.format(timeMillis);
    }
    /**
     * 获取今天的日期
     *
     */
    public static Date getTodayDate()
    {
        try
        {
            // Formatting to yyyy-MM-dd drops the time of day, so parsing it back yields today's
            // local midnight. Any exception gives null.
            return parseDate(formatDashDate(new Date()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        // Uses the same lenient day-of-year arithmetic as daysAgoCompact, moving forward, so going
        // past the year's last day rolls into the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        Date date = calendar.getTime();
        return COMPACT_DATE_FORMAT.format(date);
    }

    public static String relativeTimeNow(long timeMillis, Context context) {
        return relativeTime(timeMillis, currentTimeMillis(), context);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatNow(SimpleDateFormat simpleDateFormat) {
        return format(currentTimeMillis(), simpleDateFormat);
    }

    // 返回指定日期与今天零点相差的毫秒数
    public static long millisFromNow(Date date){
        // Measures from local midnight rather than the current instant. A date at tomorrow's
        // midnight gives 86400000 when no clock change intervenes. Any exception, such as a null
        // date, gives 0.
        try {
            Date now = getTodayDate();
            long nowMillis = now.getTime();
            long millis = date.getTime();
            long ret = millis - nowMillis;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatDatePart(String dateStr,int extractType){
        String formatStr = "MM/dd";
        /*extractType :
        0 ： week : 周一
        1 ： MM/dd : 1/1
        2 ： MM 月：1月
        3 ： dd : 1
        4 ： MM月yyyy: 1月2016
        5 :  MM月dd日: 1月1日*/
        StringBuilder builder = new StringBuilder();
        try {
            // dateStr must match yyyyMMdd. A parse failure, or an extractType outside 0 to 5,
            // returns an empty string.
            Date date = DateUtils.COMPACT_DATE_FORMAT.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            switch (extractType){
                case 0:
                    //week
                    int week = c.get(Calendar.DAY_OF_WEEK)-1;
                    builder.append(weekdayName(week));
                    break;
                case 1:
                    //MM/dd
                    formatStr = "MM/dd";
                    SimpleDateFormat sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 2:
                    //MM
                    formatStr = "MM月";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 3:
                    //dd
                    formatStr = "dd";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 4:
                    //MM月yyyy
                    formatStr = "MM月yyyy";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 5:
                    //MM月dd日"
                    formatStr = "MM月dd日";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    public static String formatDatePartWith(SimpleDateFormat dateFormat,String dateStr,int extractType){
        String formatStr = "MM/dd";
        /*extractType :
        0 ： week : 周一
        1 ： MM/dd : 1/1
        2 ： MM 月：1月
        3 ： dd : 1
        4 ： MM月yyyy: 1月2016
        5 :  MM月dd日: 1月1日*/
        StringBuilder builder = new StringBuilder();
        try {
            // Works like formatDatePart, except the caller's format parses dateStr, so the same
            // six outputs work for any input pattern.
            Date date = dateFormat.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            switch (extractType){
                case 0:
                    //week
                    int week = c.get(Calendar.DAY_OF_WEEK)-1;
                    builder.append(weekdayName(week));
                    break;
                case 1:
                    //MM/dd
                    formatStr = "MM/dd";
                    SimpleDateFormat sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 2:
                    //MM
                    formatStr = "MM月";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 3:
                    //dd
                    formatStr = "dd";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 4:
                    //MM月yyyy
                    formatStr = "MM月yyyy";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;
                case 5:
                    //MM月dd日"
                    formatStr = "MM月dd日";
                    sim = new SimpleDateFormat(formatStr);
                    builder.append(sim.format(date));
                    break;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * 获取两个时间之间的间隔天数（from - to）
     * @return 两个时间之间的间隔天数
     */
    public static int daysBetween(long from, long to) {
        long days = 0;
        try {
            // Integer division truncates toward zero: 36 hours gives 1, and minus 36 hours gives
            // -1.
            days = (from - to) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converting through a string throws NumberFormatException when the day count falls
        // outside the int range.
        return Integer.parseInt(String.valueOf(days));
    }

    /**
     * 日期格式化，日期格式为yyyy-MM-dd
     *
     * @param date
     *            : 日期
     * @return 日期
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String date) {
        // Pairs with formatDashDate: a string it produced parses back to that day's local
        // midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = null;
        try {
            beginDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the result is the current date and time, not midnight and not
            // null.
            return new Date();
        }
        return beginDate;
    }

    /**
     * 时间格式化，日期格式为yyyy-MM-dd
     *
     * @param date
     *            : 日期
     * @return 日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDashDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String beginDate = simpleDateFormat.format(date);
        return beginDate;
    }

    public static int millisToDays(long millis){
        // Truncates toward zero, so 47 hours gives 1 day.
        return (int) (millis / ONE_DAY_MILLIS);
    }

    public static String weekdayName(int week){
        // 0 is Sunday through 6 for Saturday; any other value returns an empty string.
        switch (week){
            case 0:
                return "周日";
            case 1:
                return "周一";

            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
        }
        return "";
    }
}
