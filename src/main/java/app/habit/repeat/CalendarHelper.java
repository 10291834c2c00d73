/*
 * Writes to-dos into the Android calendar provider and turns repeat rules into recurrence strings.
 * buildRRule makes the rule text, and addEvent inserts one event on the first calendar the
 * provider lists, then a reminder row pointing at that event. deleteEventsByTitle removes events
 * whose title matches exactly, and getReminderTime gives the start time from the to-do's start
 * date. All provider work runs through the given context's content resolver on the calling thread.
 */
package app.habit.repeat;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.pritedor.data.bean.MemoTodo;
import com.pritedor.data.bean.Reminder;
import com.pritedor.data.bean.RepeatRule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * To-do reminders as events of the system calendar, with an alarm priDay days ahead. Without the
 * calendar permissions, or without a calendar on the device, nothing is written.
 */
public final class CalendarHelper {
    /**
     * BYDAY codes by index, 0 for Monday through 6 for Sunday. weekCheckList entries index into
     * this array, so a value outside 0..6 throws.
     */
    private static final String[] BY_DAY = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

    private CalendarHelper() {
    }

    public static void addEvent(Context context, String title, String content, long time, int priDay, String rrule) {
        if (!granted(context, Manifest.permission.WRITE_CALENDAR) || !granted(context, Manifest.permission.READ_CALENDAR)) {
            return;
        }
        long calendarId;
        // The query has no filter or order, so the event lands on whichever calendar comes first.
        // try-with-resources closes the cursor even on the early return.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            calendarId = cursor.getLong(0);
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, content);
        event.put(CalendarContract.Events.DTSTART, time);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // A recurring event gets a one-hour DURATION instead of DTEND, because the provider
        // expects DURATION for repeating events. A single event ends one hour (3,600,000 ms) after
        // it starts.
        if (rrule != null) {
            event.put(CalendarContract.Events.RRULE, rrule);
            event.put(CalendarContract.Events.DURATION, "PT1H");
        } else {
            event.put(CalendarContract.Events.DTEND, time + 60 * 60 * 1000L);
        }
        Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // If the event insert failed, no reminder is added.
        if (uri == null) {
            return;
        }
        ContentValues alarm = new ContentValues();
        alarm.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
        // Minutes before the start: priDay 1 gives 1440, and priDay 0 alerts at the start time.
        alarm.put(CalendarContract.Reminders.MINUTES, priDay * 24 * 60);
        alarm.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, alarm);
    }

    public static void deleteEventsByTitle(Context context, String title) {
        if (!granted(context, Manifest.permission.WRITE_CALENDAR)) {
            return;
        }
        // Deletes every event with exactly this title in every calendar, including events this
        // code did not create. Only the write permission is checked.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }

    /** The event of a reminder starts at its to-do's start date and time. */
    public static long getReminderTime(MemoTodo todo, Reminder reminder) {
        return RepeatDateUtils.parseDateTime(todo.getStartDate()).getTime();
    }

    /** The calendar recurrence (RFC 5545 RRULE) of a repeat rule's JSON; null for none. */
    public static String buildRRule(String repeatRuleJson) {
        // Empty or null JSON, or JSON that parses to null, means no repeat.
        RepeatRule rule = TextUtils.isEmpty(repeatRuleJson) ? null : JSON.parseObject(repeatRuleJson, RepeatRule.class);
        if (rule == null) {
            return null;
        }
        // type 0 is daily, 1 is weekly, and any other value is monthly. num counts extra
        // intervals, so num 0 gives INTERVAL=1. Example: type 1, num 1 and weekCheckList [0, 2]
        // give FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE.
        StringBuilder sb = new StringBuilder("FREQ=").append(rule.type == 0 ? "DAILY" : rule.type == 1 ? "WEEKLY" : "MONTHLY");
        sb.append(";INTERVAL=").append(rule.num + 1);
        if (rule.type == 1 && rule.weekCheckList != null && !rule.weekCheckList.isEmpty()) {
            sb.append(";BYDAY=");
            for (int i = 0; i < rule.weekCheckList.size(); i++) {
                sb.append(i > 0 ? "," : "").append(BY_DAY[rule.weekCheckList.get(i)]);
            }
        }
        // Month days are added only for monthType 1. Entries are 0-based, so 0 becomes 1 and 30
        // becomes 31, while 31 becomes -1, the month's last day. Example: [0, 14, 31] gives
        // BYMONTHDAY=1,15,-1.
        if (rule.type == 2 && rule.monthType == 1 && rule.monthCheckList != null && !rule.monthCheckList.isEmpty()) {
            sb.append(";BYMONTHDAY=");
            for (int i = 0; i < rule.monthCheckList.size(); i++) {
                int day = rule.monthCheckList.get(i);
                sb.append(i > 0 ? "," : "").append(day == 31 ? -1 : day + 1);
            }
        }
        // endDateType 1 ends at 23:59:59 local time on endDate, written in UTC as UNTIL requires;
        // in a UTC+8 zone that end becomes 15:59:59Z of the same date. endDateType 2 allows
        // repeatTimes + 1 occurrences. Any other value repeats with no end.
        if (rule.endDateType == 1) {
            Calendar end = Calendar.getInstance();
            end.setTime(RepeatDateUtils.parseDate(rule.endDate));
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            sb.append(";UNTIL=").append(utc.format(end.getTime()));
        } else if (rule.endDateType == 2) {
            sb.append(";COUNT=").append(rule.repeatTimes + 1);
        }
        return sb.toString();
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
