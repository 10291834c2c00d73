package app.habit.repeat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.pritedor.data.bean.MemoTodo;
import com.pritedor.data.bean.MemoTodoRecord;
import com.pritedor.data.bean.RepeatRule;
import com.pritedor.data.dao.local.DatabaseManager;

import app.habit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 日期工具类
 */
public class RepeatDateUtils {

    //日期格式
    public static final String datePattern = "yyyy年MM月dd日";
    //一周的日期名称
    public static final String[] weekNames = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Single-character weekday names for the compact summary, indexed by the Monday-first weekday
     * numbers stored in a rule's weekCheckList.
     */
    public static final String[] dayDigits = new String[]{"一", "二", "三", "四", "五", "六", "日"};
    /**
     * One formatter instance is shared by every static method here, and date strings passed to
     * them or stored in a rule are expected in this pattern.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);//年月日
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");//时分

    /**
     * 两个日期之间相差的周数
     */
    public static int weeksBetween(String date1, String date2) {
        // Counts calendar weeks rather than seven-day spans, so two dates in adjacent
        // Monday-to-Sunday weeks differ by one even when they are a single day apart. Returns 0
        // when either string is empty or fails to parse.
        long between_days = 0;
        try {
            if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)) {
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal1.setTime(dateFormat.parse(date1));
                cal2.setTime(dateFormat.parse(date2));
                //设置周一为起始日
                cal1.setFirstDayOfWeek(Calendar.MONDAY);
                cal2.setFirstDayOfWeek(Calendar.MONDAY);
                //日期所在位置
                cal1.set(Calendar.DAY_OF_WEEK, 0);
                cal2.set(Calendar.DAY_OF_WEEK, 0);
                // Positive when date1 lies in a later week than date2. Rounding absorbs the hour a
                // DST change adds or removes.
                between_days = Math.round((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000.0 * 3600 * 24 * 7));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 两个日期之间相差的月数
     */
    public static int monthsBetween(String date1, String date2) {
        // Compares only the year and month fields and ignores the day, so the last day of one
        // month and the first of the next differ by 1. For example, January against the December
        // before gives 0 - 11 + 1 * 12 = 1. Null or unparseable input is caught and yields 0.
        int betweenMonths = 0;
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(dateFormat.parse(date1));
            cal2.setTime(dateFormat.parse(date2));
            int betweenYears = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
            betweenMonths = cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH);
            betweenMonths += betweenYears * 12;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return betweenMonths;
    }

    //变成string <- date
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }


    //解析"yyyy-MM-dd HH:mm:ss"格式的时间，为空或失败时返回当前时间
    public static Date parseDateTime(String date) {
        if (TextUtils.isEmpty(date))
            return new Date();
        Date timeDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeDate = simpleDateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeDate;
    }

    /**
     * 根据规则得到重复描述
     */

    public static SpannableString buildRepeatSummary(RepeatRule rule) {
        // Builds the compact label with no spans, and a null rule gives an empty label.
        if (rule == null) {
            return new SpannableString("");
        }

        StringBuilder sb = new StringBuilder();
        sb.append("每");
        // num holds the interval minus one: 0 prints no number, while num 2 with type 0 produces
        // 每3天.
        if (rule.num != 0) {
            sb.append(rule.num + 1);
        }
        switch (rule.type) {
            case 0:
                sb.append("天");
                break;
            case 1:
                sb.append("周");
                if (rule.weekCheckList != null) {
                    for (int i = 0; i < rule.weekCheckList.size(); i++) {
                        // Each stored weekday indexes dayDigits directly, so a list of 0 and 2
                        // renders as 每周一、三.
                        sb.append(dayDigits[rule.weekCheckList.get(i)]);
                        if (i < rule.weekCheckList.size() - 1) {
                            sb.append("、");
                        }
                    }
                }
                break;
            case 2:
                if (rule.monthType == 1) {
                    sb.append("月");
                    if (rule.monthCheckList != null) {
                        for (int i = 0; i < rule.monthCheckList.size(); i++) {
                            // Stored month days are zero-based, so 14 prints as 15, while 31 marks
                            // the month's last day and prints as 最后.
                            if (rule.monthCheckList.get(i) != 31) {
                                sb.append(rule.monthCheckList.get(i) + 1);
                                if (i < rule.monthCheckList.size() - 1) {
                                    sb.append("、");
                                }
                            } else {
                                sb.append("最后");
                            }
                        }
                    }
                } else {
                    sb.append("月");
                }
                break;
        }
        SpannableString ss = new SpannableString(sb.toString());

        return ss;
    }

    /**
     * Tints each non-empty keyword with the core_dark_gray color and leaves the rest of the text
     * unstyled.
     */
    private static SpannableString highlightKeywords(List<String> keywords, String text, Context context) {
        SpannableString ss = new SpannableString(text);
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword)) {
                ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.core_dark_gray));
                // indexOf finds only the first occurrence, so a keyword that appears twice is
                // colored once. Every keyword passed in must occur in the text, because setSpan
                // rejects a start of -1.
                ss.setSpan(foregroundColorSpan, text.indexOf(keyword), text.indexOf(keyword) + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Follows the same wording rules as buildRepeatSummary but uses full weekday names, a 于
     * connector and a trailing 重复, and tints those connector words. For example, num 0, type 1 and
     * weekdays 0 and 4 give 每周于周一、周五重复.
     */
    public static SpannableString buildRepeatSummaryWithContext(RepeatRule rule, Context context) {
        if (rule == null) {
            return new SpannableString("");
        }

        StringBuilder sb = new StringBuilder();
        List<String> keyWords = new ArrayList<>();
        sb.append("每");
        if (rule.num != 0) {
            sb.append(rule.num + 1);
        }
        switch (rule.type) {
            case 0:
                sb.append("天");
                break;
            case 1:
                String str1 = "于";
                sb.append("周").append(str1);
                keyWords.add(str1);
                if (rule.weekCheckList != null) {
                    for (int i = 0; i < rule.weekCheckList.size(); i++) {
                        sb.append(weekNames[rule.weekCheckList.get(i)]);
                        if (i < rule.weekCheckList.size() - 1) {
                            sb.append("、");
                        }
                    }
                }
                break;
            case 2:
                if (rule.monthType == 1) {
                    String str2 = "于";
                    sb.append("月").append(str2);
                    keyWords.add(str2);
                    if (rule.monthCheckList != null) {
                        for (int i = 0; i < rule.monthCheckList.size(); i++) {
                            if (rule.monthCheckList.get(i) != 31) {
                                // Each listed day is written as 第 plus its one-based number, and 天
                                // closes only the last entry, so days 0 and 30 read 第1、第31天 and
                                // the marker 31 reads 最后一天.
                                sb.append("第").append(rule.monthCheckList.get(i) + 1);
                                if (i < rule.monthCheckList.size() - 1) {
                                    sb.append("、");
                                } else {
                                    sb.append("天");
                                }
                            } else {
                                sb.append("最后一天");
                            }
                        }
                    }
                } else {
                    sb.append("月");
                }
                break;
        }
        String str = "重复";
        sb.append(str);
        keyWords.add(str);
        return highlightKeywords(keyWords, sb.toString(), context);
    }

    /**
     * Extends the contextual summary with a start clause and an end clause. It reads rule fields
     * without a null check, so the caller must pass a rule.
     */
    public static SpannableString buildRepeatDescription(RepeatRule rule, Context context) {
        List<String> keyWords = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        String str1 = "从";
        sb.append(str1);
        keyWords.add(str1);
        sb.append(rule.startDate);
        String str2 = "开始，每";
        sb.append(str2);
        // Only 开始， is tinted, which leaves the following 每 in normal color even though both were
        // appended together.
        keyWords.add("开始，");
        if (rule.num != 0) {
            sb.append(rule.num + 1);
        }
        switch (rule.type) {
            case 0:
                sb.append("天");
                break;
            case 1:
                String str3 = "于";
                sb.append("周").append(str3);
                keyWords.add("于");
                if (rule.weekCheckList != null) {
                    for (int i = 0; i < rule.weekCheckList.size(); i++) {
                        sb.append(weekNames[rule.weekCheckList.get(i)]);
                        if (i < rule.weekCheckList.size() - 1) {
                            sb.append("、");
                        }
                    }
                }
                break;

            case 2:
                if (rule.monthType == 1) {
                    String str4 = "于";
                    sb.append("月").append(str4);
                    keyWords.add(str4);
                    if (rule.monthCheckList != null) {
                        for (int i = 0; i < rule.monthCheckList.size(); i++) {
                            if (rule.monthCheckList.get(i) != 31) {
                                sb.append("第").append(rule.monthCheckList.get(i) + 1);
                                if (i < rule.monthCheckList.size() - 1) {
                                    sb.append("、");
                                } else {
                                    sb.append("天");
                                }
                            } else {
                                sb.append("最后一天");
                            }
                        }
                    }
                } else {
                    sb.append("月");
                }
                break;

        }
        String str5 = "重复";
        sb.append(str5);
        keyWords.add(str5);
        // endDateType 0 adds nothing, 1 appends the stored end date, and 2 appends the occurrence
        // count, which repeatTimes stores minus one.
        switch (rule.endDateType) {
            case 0:
                break;
            case 1:
                String str6 = "直至";
                sb.append(" ").append(str6);
                keyWords.add(str6);
                sb.append(rule.endDate);
                break;
            case 2:
                String str7 = "直至";
                sb.append(" ").append(str7);
                keyWords.add(str7);
                // With num 2 and repeatTimes 4 the text ends in 每3天重复 直至重复5次, and because 重复
                // appears twice only its first occurrence is tinted.
                sb.append(str5).append((rule.repeatTimes + 1)).append("次");
                break;
        }
        return highlightKeywords(keyWords, sb.toString(), context);
    }

    /**
     * Rejects dates before the start date, and with endDateType 1 dates after the end date. Then
     * it runs the interval check for the rule's unit. With endDateType 2 it also counts the
     * occurrences before this date and rejects dates past the allowed total.
     */
    public static boolean matchesRepeatRule(Calendar calendar, RepeatRule repeatRule) {
        if (null == repeatRule)
            return false;

        // If startDate is empty or fails to parse, startC keeps the current moment, and
        // daysBetween treats the empty start as the same day as any date.
        Calendar startC = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(repeatRule.startDate)) {
                startC.setTime(dateFormat.parse(repeatRule.startDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This also changes the first day of the week on the caller's calendar object.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        startC.setFirstDayOfWeek(Calendar.MONDAY);
        int currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 0为周日，下面转换为0为周一
        int currentMonthDay = calendar.get(Calendar.DAY_OF_MONTH) - 1; // 0,1,2,3,4,...
        int startWeekDay = startC.get(Calendar.DAY_OF_WEEK) - 1;
        int startMonthDay = startC.get(Calendar.DAY_OF_MONTH) - 1;
        // Calendar counts Sunday=1 to Saturday=7, and after the subtraction above this remaps to
        // the rule's Monday=0 to Sunday=6: Wednesday goes 4 → 3 → 2 and Sunday goes 1 → 0 → 6.
        if (currentWeekDay == 0) {
            currentWeekDay = 7 - 1;
        } else {
            currentWeekDay = currentWeekDay - 1;
        }
        if (startWeekDay == 0) {
            startWeekDay = 7 - 1;
        } else {
            startWeekDay = startWeekDay - 1;
        }

        String currentDate = dateFormat.format(calendar.getTime());
        String startDate = repeatRule.startDate;
        //从开始日期到当前日期的时间差
        if (daysBetween(startDate, currentDate) > 0) {
            return false;
        }

        if (repeatRule.endDateType == 1) {
            //从结束日期到当前日期的时间差
            int differ3 = daysBetween(repeatRule.endDate, currentDate);
            // A negative difference means this date is after the end date, and the end date itself
            // still matches.
            if (differ3 < 0) {
                return false;
            }
        }
        // Turns the stored offset into the real interval, so num 0 repeats every unit.
        int num = repeatRule.num + 1;
        switch (repeatRule.type) {
            //按天
            case 0:
                //到开始日期的天数
                int differ1 = daysBetween(currentDate, startDate);
                // With interval 3, days 0, 3 and 6 after the start match, while days 1, 2 and 4 do
                // not.
                if (differ1 % num != 0) {
                    return false;
                }
                // On a matching day the quotient is the zero-based occurrence index. With interval
                // 3 and repeatTimes 4 (five occurrences), day 12 gives 4 and passes, while day 15
                // gives 5 and is rejected.
                if (repeatRule.endDateType == 2) {
                    //除一下次数
                    //判断是否超过重复次数
                    if (daysBetween(currentDate, startDate) / (repeatRule.num + 1) >= repeatRule.repeatTimes +
                        1) {
                        return false;
                    }
                }
                return true;
            //按周
            case 1:
                if (repeatRule.endDateType == 2) {
                    // targetCount counts the rule's occurrences strictly before this date. If it
                    // already reaches repeatTimes + 1, the allowed total is used up and this date
                    // is rejected.
                    int targetCount = 0;
                    //判断是否同一周
                    int differ2 = weeksBetween(currentDate, startDate);
                    if (differ2 > 0) {
                        // In an active week the total is the selected days on or after the start
                        // weekday in the start week, plus the full active weeks in between, plus
                        // the selected days before this weekday in the current week.
                        if (differ2 % num == 0) {
                            for (int weekDay : repeatRule.weekCheckList) {
                                if (weekDay >= startWeekDay) {
                                    targetCount++;
                                }
                            }
                            // Example: weekdays 0, 2 and 4, start on a Wednesday (2), interval 1,
                            // and this date the Friday (4) of the next week. That gives 2
                            // start-week days (Wed, Fri) + 0 full weeks + 2 days before Friday
                            // (Mon, Wed) = 4, so repeatTimes 3 rejects it.
                            targetCount += (differ2 / num - 1) * repeatRule.weekCheckList.size();
                            for (int weekDay : repeatRule.weekCheckList) {
                                if (weekDay < currentWeekDay) {
                                    targetCount++;
                                }
                            }
                        } else {
                            // In a week the interval skips, differ2 / num is the number of active
                            // weeks after the start week so far; for example, differ2 5 with
                            // interval 2 counts weeks 2 and 4.
                            for (int weekDay : repeatRule.weekCheckList) {
                                if (weekDay >= startWeekDay) {
                                    targetCount++;
                                }
                            }
                            targetCount += (differ2 / num) * repeatRule.weekCheckList.size();
                        }
                    } else {
                        // Within the start week, only selected days from the start weekday up to,
                        // but not including, this date's weekday count.
                        if (weeksBetween(currentDate, startDate) == 0) {
                            for (int weekDay : repeatRule.weekCheckList) {
                                if (weekDay < currentWeekDay && weekDay >= startWeekDay) {
                                    targetCount++;
                                }
                            }
                        } else {
                            for (int weekDay : repeatRule.weekCheckList) {
                                if (weekDay >= startWeekDay) {
                                    targetCount++;
                                }
                            }
                        }
                    }
                    //判断目标次数是否大于重复总数
                    if (targetCount >= repeatRule.repeatTimes + 1) {
                        return false;
                    }
                }
                //判断跨周
                if (weeksBetween(currentDate, startDate) % num == 0 &&
                    repeatRule.weekCheckList != null &&
                    repeatRule.weekCheckList.contains(currentWeekDay)) {
                    // After the count check, the date matches when its week is a multiple of the
                    // interval after the start week and its weekday is selected.
                    return true;
                }
                break;
            //按月
            case 2:
                if (repeatRule.endDateType == 2) {
                    int targetCount2 = 0;
                    // Monthly counting uses the selected zero-based days, or for other month types
                    // only the start date's own day of month.
                    List<Integer> monthDays = repeatRule.monthType == 1 ? repeatRule.monthCheckList :
                        Collections.singletonList(startMonthDay);
                    //判断是否同一月
                    int differ2 = monthsBetween(currentDate, startDate);
                    if (differ2 > 0) {
                        if (differ2 % num == 0) {
                            for (int monthDay : monthDays) {
                                if (monthDay >= startMonthDay) {
                                    targetCount2++;
                                }
                            }
                            targetCount2 += (differ2 / num - 1) * monthDays.size();
                            for (int monthDay : monthDays) {
                                if (monthDay < currentMonthDay) {
                                    targetCount2++;
                                }
                            }
                        } else {
                            for (int monthDay : monthDays) {
                                if (monthDay >= startMonthDay) {
                                    targetCount2++;
                                }
                            }
                            targetCount2 += (differ2 / num) * monthDays.size();
                        }
                    } else {
                        if (monthsBetween(currentDate, startDate) == 0) {
                            for (int monthDay : monthDays) {
                                if (monthDay < currentMonthDay && monthDay >= startMonthDay) {
                                    targetCount2++;
                                }
                            }
                        } else {
                            for (int monthDay : monthDays) {
                                if (monthDay >= startMonthDay) {
                                    targetCount2++;
                                }
                            }
                        }
                    }
                    //判断目标次数是否大于重复总数
                    if (targetCount2 >= repeatRule.repeatTimes + 1) {
                        return false;
                    }
                }
                //判断跨月
                if (monthsBetween(currentDate, startDate) % num == 0) {
                    // monthType 1 matches listed days, while any other month type matches the
                    // start date's day of month, so months lacking that day have no occurrence.
                    if (repeatRule.monthType == 1) {
                        //按日期
                        if (repeatRule.monthCheckList != null) {
                            if (repeatRule.monthCheckList.contains(currentMonthDay)) {
                                return true;
                            } else if (repeatRule.monthCheckList.contains(31)) {
                                // Marker 31 stands for the month's last day. In a 30-day month,
                                // day 30 has index 29 and is not listed, but it equals
                                // getActualMaximum and so matches.
                                int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                                if (calendar.get(Calendar.DAY_OF_MONTH) == lastDay) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        //按月
                        if (currentMonthDay == startMonthDay) {
                            return true;
                        }
                    }
                }
        }
        return false;
    }

    //两个日期之间相差的天数
    public static int daysBetween(String date1, String date2) {
        // Returns 0 when either string is empty or cannot be parsed, so callers read such input as
        // the same day.
        long between_days = 0;
        try {
            if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateFormat.parse(date1));
                long time1 = cal.getTimeInMillis();
                cal.setTime(dateFormat.parse(date2));
                long time2 = cal.getTimeInMillis();
                // Rounding absorbs the hour a DST change adds or removes. The result is
                // positive when date1 is later.
                between_days = Math.round((time1 - time2) / (1000.0 * 3600 * 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(between_days));
    }

    //两个时间之间相差的分钟数
    public static int minutesBetween(Date date1, Date date2) {
        long between_minute = 0;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            long time1 = cal.getTimeInMillis();
            cal.setTime(date2);
            long time2 = cal.getTimeInMillis();

            // Integer division truncates toward zero, so 90 seconds gives 1 and -90 seconds gives
            // -1.
            between_minute = (time1 - time2) / (1000 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(between_minute));
    }

    public static boolean isTodoDue(Context context, Calendar calendar, MemoTodo todo, boolean isCheckNeed) {

        if (todo.getRepeatType() == 0) {
            String todoKD = dateFormat.format(parseDateTime(todo.getStartDate()));
            if (daysBetween(dateFormat.format(calendar.getTime()), dateFormat.format(new Date())) == 0) {
                if (daysBetween(dateFormat.format(calendar.getTime()), todoKD) >= 0) {
                    boolean hash = false;
                    boolean matched = false;
                    List<MemoTodoRecord> recordList =
                        DatabaseManager.getInstance().getUnfinishedRecords(todo.getId());
                    if (recordList != null && recordList.size() > 0) {
                        hash = true;
                        //以最后一条记录为准
                        for (MemoTodoRecord memoTodoRecord : recordList) {
                            matched = daysBetween(memoTodoRecord.excuteDate,
                                dateFormat.format(calendar.getTime())) == 0;
                        }
                    }
                    if (!hash) {
                        todo.setStatus(0);
                        return daysBetween(dateFormat.format(calendar.getTime()), todoKD) >= 0;
                    }
                    todo.setStatus(1);
                    // With records, it shows only when checks are not needed and the last record's
                    // date is today.
                    if (!isCheckNeed && matched) {
                        return true;
                    }
                }
                return false;
            }
            if (daysBetween(dateFormat.format(calendar.getTime()), todoKD) == 0 &&
                daysBetween(dateFormat.format(new Date()), todoKD) < 0) {
                boolean hash = false;
                boolean matched = false;
                List<MemoTodoRecord> recordList =
                    DatabaseManager.getInstance().getUnfinishedRecords(todo.getId());
                if (recordList != null && recordList.size() > 0) {
                    hash = true;
                    for (MemoTodoRecord memoTodoRecord : recordList) {
                        // Unlike the today branch, any record on the date sets matched, not only
                        // the last one.
                        if (daysBetween(memoTodoRecord.excuteDate, dateFormat.format(calendar.getTime())) == 0) {
                            matched = true;
                        }
                    }
                }
                if (!hash) {
                    todo.setStatus(0);
                    return daysBetween(dateFormat.format(calendar.getTime()), todoKD) == 0 &&
                        daysBetween(dateFormat.format(new Date()), todoKD) < 0;
                }
                todo.setStatus(1);
                return !isCheckNeed && matched;
            }
        }
        //重复任务
        if (todo.getRepeatType() == 1) {
            RepeatRule replyRule = JSON.parseObject(todo.getRepeatRule(), RepeatRule.class);
            //符合当天的重复
            if (RepeatDateUtils.matchesRepeatRule(calendar, replyRule)) {
                List<MemoTodoRecord> repeatTodoRecordList =
                    DatabaseManager.getInstance().getUnfinishedRecordsByTag(todo.getId(),
                        dateFormat.format(calendar.getTime()));
                if (repeatTodoRecordList != null && repeatTodoRecordList.size() > 0) {
                    todo.setStatus(1);
                    if (!isCheckNeed) {
                        return true;
                    }
                    return false;
                } else {
                    todo.setStatus(0);
                }
                return true;
            }
        }
        return false;
    }

    public static int getThemeColorPrimary(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so value.data holds the final color
        // value of the theme's colorPrimary.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * Style 0 gives the weekday name, and styles 1 to 6 select fixed patterns; for example, style
     * 5 gives month and day with Chinese units. An unknown style or a ParseException yields an
     * empty string.
     */
    public static String formatDateStyle(String date1, int style) {
        StringBuilder sb = new StringBuilder();
        try {
            Date date = dateFormat.parse(date1);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            switch (style) {
                case 0:
                    // Subtracting 1 maps Calendar's Sunday=1..Saturday=7 to the Sunday=0 numbering
                    // that weekdayName expects.
                    sb.append(weekdayName(cal.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 1:
                    sb.append(new SimpleDateFormat("MM/dd").format(date));
                    break;
                case 2:
                    sb.append(new SimpleDateFormat("MM月").format(date));
                    break;
                case 3:
                    sb.append(new SimpleDateFormat("dd").format(date));
                    break;
                case 4:
                    sb.append(new SimpleDateFormat("MM月yyyy").format(date));
                    break;
                case 5:
                    sb.append(new SimpleDateFormat("MM月dd日").format(date));
                    break;

                case 6:
                    sb.append(new SimpleDateFormat("yyyy年MM月").format(date));
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sb.toString();

    }

    public static Date parseDate(String date) {
        // Starts as the current time, so an unparseable string returns now instead of null.
        Date timeDate = new Date();
        try {
            timeDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(Date date) {
        // A local formatter shadows the shared dateFormat and writes the same dash-separated
        // pattern that parseDateTime reads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    //获取星期几
    public static String weekdayName(int week) {
        // Expects Sunday=0 to Saturday=6, unlike the Monday-first weekNames array used for rules;
        // any other value gives 未知.
        String name;
        switch (week) {
            case 0:
                name = "周日";
                break;
            case 1:
                name = "周一";
                break;
            case 2:
                name = "周二";
                break;
            case 3:
                name = "周三";
                break;
            case 4:
                name = "周四";
                break;
            case 5:
                name = "周五";
                break;
            case 6:
                name = "周六";
                break;
            default:
                name = "未知";
        }
        return name;
    }
}
