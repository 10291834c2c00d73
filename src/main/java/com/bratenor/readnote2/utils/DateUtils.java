/*
 * Formats and parses durations and calendar dates through one lazily created shared instance. The
 * duration helpers split a count of seconds into hours, minutes and seconds using /3600, %3600/60
 * and %60, while formatHoursMinutes and formatDuration take a count of minutes instead. The date
 * helpers build a new SimpleDateFormat on each call and return 0 or null when parsing fails. The
 * day-offset helpers step back from midnight today by setting a negative hour on a lenient
 * Calendar.
 */
package com.bratenor.readnote2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Takes seconds. With minute false only hours and minutes are shown, so 3725 gives "1时2分".
     * With minute true, 3725 gives "1时2分5秒", and 125 drops the hour part to give "2分5秒".
     */
    public String formatDurationText(long duration, boolean minute) {
        long t = duration;
        String hour = (t / 3600) + "";
        String minute2 = (t % 3600 / 60) + "";
        String second = (t % 3600 % 60) + "";
        if (!minute) {
            return hour + "时" + minute2 + "分";
        } else {
            if (t / 3600 > 0) {
                return hour + "时" + minute2 + "分" + second + "秒";
            } else {
                return minute2 + "分" + second + "秒";
            }
        }

    }

    public String formatSecondsString(long duration) {
        return ((duration % 3600) % 60) + "";
    }

    public String formatMinutesString(long duration) {
        return ((duration % 3600) / 60) + "";
    }

    public String formatHoursString(long duration) {
        return (duration / 3600) + "";
    }

    private static DateUtils instance;

    /**
     * Created on the first call and reused afterwards; the class holds no other state, so the
     * methods do not depend on call order.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    public String formatHoursMinutesInt(int duration) {
        return formatHoursMinutes((long) duration);
    }

    /**
     * Takes minutes, not seconds: 125 gives "2小时5分钟", 120 gives "2小时" and 5 gives "5分钟". Zero or
     * negative input returns "0分钟".
     */
    public String formatHoursMinutes(long duration) {
        if (duration > 0L) {
            long hours = duration / 60L;
            long minutes = duration % 60L;
            String hoursText = hours == 0L ? "" : (hours + "小时");
            String minutesText = minutes == 0L ? "" : (minutes + "分钟");
            return hoursText + minutesText;
        }
        return "0分钟";
    }

    /**
     * Same split as formatHoursMinutes but with caller-supplied unit strings: 65 with "h" and "m"
     * gives "1h5m", and zero or negative input gives "0" plus the minute unit.
     */
    public String formatDuration(int duration, String hourUnit, String minuteUnit) {
        if (duration > 0) {
            // 总共小时
            int totalHours = duration / 60;//minute
            // 总共分钟
            int totalMinutes = duration % 60;
            String hourText = totalHours == 0 ? "" : (totalHours + hourUnit);
            String minuteText = totalMinutes == 0 ? "" : (totalMinutes + minuteUnit);
            return hourText + minuteText;
        }
        return "0" + minuteUnit;
    }

    public int getSeconds(long duration) {
        return (int) (duration % 3600 % 60);
    }

    public int getMinutes(long duration) {
        return (int) (duration % 3600 / 60);
    }

    public int getHours(long duration) {
        return (int) (duration / 3600);
    }

    /**
     * After minutes, seconds and milliseconds are cleared, setting the hour to -144 makes the
     * lenient Calendar roll back from midnight today. The result is midnight six days ago in the
     * default time zone.
     */
    public long getSixDaysAgoMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, (-24) * 6);
        return calendar.getTime().getTime();
    }

    public String formatDateTime(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(dateTime));
    }

    public String formatChineseDate(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);
        return format.format(new Date(dateTime));
    }

    public long parseDateTimeMillis(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, with 0 as the failure value.
        return 0;
    }

    public String formatNow(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(System.currentTimeMillis()));
    }

    public String formatDate(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public String formatTimestamp(String timestamp) {
        // The string must hold epoch milliseconds as digits; anything else makes parseLong throw
        // NumberFormatException.
        long stmp = Long.parseLong(timestamp);
        return formatDate("yyyy-MM-dd HH:mm:ss", new Date(stmp));
    }

    /**
     * Expects "H:M:S" with two colons, so "01:02:03" gives 3600 + 120 + 3 = 3723. A string without
     * two colons makes substring or parseInt throw.
     */
    public long parseTimeToSeconds(String time) {
        int firstColon = time.indexOf(":");
        int secondColon = time.indexOf(":", firstColon + 1);
        int hours = Integer.parseInt(time.substring(0, firstColon));
        int minutes = Integer.parseInt(time.substring(firstColon + 1, secondColon));
        int seconds = Integer.parseInt(time.substring(secondColon + 1));
        return (long) (hours * 3600 + minutes * 60 + seconds);
    }

    /**
     * Rolls back from midnight today by -24 times days hours, so 1 gives yesterday's date as
     * "yyyy-MM-dd" and 0 gives today's.
     */
    public String formatDateDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, (-24) * days);
        long timestamp = calendar.getTime().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timestamp));
    }

    /**
     * Uses the same rollback as formatDateDaysAgo but returns the day of the month, from 1 to 31,
     * of the resulting date.
     */
    public int getDayOfMonthOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, (-24) * days);
        return calendar.getTime().getDate();
    }

    /**
     * An empty string means today, and an unparseable one also leaves the calendar at the current
     * time. The result uses Calendar numbering, where Sunday is 1 and Saturday is 7.
     */
    public int getWeekdayOfDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (date.equals("")) {
            calendar.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date d = null;
            try {
                d = fm.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (d != null) {
                calendar.setTime(new Date(d.getTime()));
            }
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getDaysInMonth(int year, int month) {
        // Applies the Gregorian leap rule: 2024 and 2000 give 29 days for February, while 1900
        // gives 28. Any month outside 1 to 12 returns 0.
        int leapDays = ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) ? 29 : 28;
        switch (month) {
            case 2:
                return leapDays;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
    }

    public long parseDateMillis(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only on a ParseException, so null marks a failed parse.
        return null;
    }

    /**
     * Takes seconds and pads each part to two digits. Minutes are not capped at 59, so 125 gives
     * "02:05" and 3700 gives "61:40".
     */
    public String formatMinutesClock(int duration) {
        String durationText = "";
        // 总共分钟
        int totalMinutes = duration / 60;
        if (totalMinutes > 9) {
            durationText = durationText + totalMinutes + "";
        } else {
            durationText = durationText + "0" + totalMinutes;
        }
        durationText = durationText + ":";
        int totalSeconds = duration % 3600 % 60;
        if (totalSeconds > 9) {
            durationText = durationText + totalSeconds;
        } else {
            durationText = durationText + "0" + totalSeconds;
        }
        return durationText;
    }

    /**
     * Takes seconds and zero-pads each part, so 3725 gives "01:02:05"; hours above 99 print with
     * more digits.
     */
    public String formatClock(long duration) {
        String durationText = "";
        // 总共小时
        long totalHours = duration / 3600;
        if (totalHours > 9) {
            durationText = durationText + totalHours + "";
        } else {
            durationText = durationText + "0" + totalHours;
        }
        durationText = durationText + ":";
        long totalMinutes = duration % 3600 / 60;
        if (totalMinutes > 9) {
            durationText = durationText + totalMinutes + "";
        } else {
            durationText = durationText + "0" + totalMinutes;
        }
        durationText = durationText + ":";
        long totalSeconds = duration % 3600 % 60;
        if (totalSeconds > 9) {
            durationText = durationText + totalSeconds;
        } else {
            durationText = durationText + "0" + totalSeconds;
        }
        return durationText;
    }

    /**
     * Turns "yyyy-MM-dd" into "yyyy年MM月dd日". An unparseable input becomes 0 and therefore formats
     * as the epoch date.
     */
    public String formatChineseDateString(String date) {
        return formatChineseDate(parseDateMillis(date));
    }

    /**
     * Divides by 86400, so both values are treated as seconds. Inputs 172800 apart give 2.0, and
     * an earlier thisDateTime gives a negative result.
     */
    public double getDaysBetween(long timestamp, long thisDateTime) {
        return (thisDateTime - timestamp) / (3600.0 * 24.0);
    }
}
