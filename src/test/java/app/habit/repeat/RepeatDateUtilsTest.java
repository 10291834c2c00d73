/*
 * Checks which calendar days RepeatDateUtils lets a RepeatRule fall on, and the summary and RRULE
 * text built from the same rule; the expected text shows how each field is read.
 */
package app.habit.repeat;

import com.alibaba.fastjson.JSON;
import com.pritedor.data.bean.RepeatRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dates a repeat rule gives: by day over a month end, by month with the last day, by week with a count. */
@RunWith(RobolectricTestRunner.class)
public class RepeatDateUtilsTest {

    @Test
    public void everyThirdDayCrossesTheMonthEnd() {
        RepeatRule rule = new RepeatRule();
        // num is one less than the step: with num 2 the summary reads 每3天, so from 30 Jan the
        // matches are 30 Jan and 2 Feb, while 31 Jan and 29 Jan (before the start) are not.
        rule.num = 2;
        rule.startDate = "2025年01月30日";
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2025, Calendar.JANUARY, 29), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2025, Calendar.JANUARY, 30), rule));
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2025, Calendar.JANUARY, 31), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2025, Calendar.FEBRUARY, 2), rule));
        assertEquals("每3天", RepeatDateUtils.buildRepeatSummary(rule).toString());
    }

    @Test
    public void monthlyOnTheFifteenthAndLastDayUntilAnEndDate() {
        RepeatRule rule = new RepeatRule();
        rule.type = 2;
        rule.monthType = 1;
        // The summary reads 14 as the 15th and 31 as the last day, so in leap 2024 the last-day
        // entry matches 29 Feb and not 28 Feb.
        rule.monthCheckList = Arrays.asList(14, 31);
        rule.startDate = "2024年01月15日";
        rule.endDateType = 1;
        // The end date counts as a match day; 15 Mar, past it, does not match.
        rule.endDate = "2024年02月29日";
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 31), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.FEBRUARY, 15), rule));
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.FEBRUARY, 28), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.FEBRUARY, 29), rule));
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.MARCH, 15), rule));
        assertEquals("每月于第15、最后一天重复",
                RepeatDateUtils.buildRepeatSummaryWithContext(rule, RuntimeEnvironment.getApplication()).toString());
    }

    @Test
    public void weeklyOnMondayAndWednesdayThreeTimes() {
        RepeatRule rule = new RepeatRule();
        rule.type = 1;
        // Entries count from Monday at 0, so 0 and 2 read as 周一 and 周三.
        rule.weekCheckList = Arrays.asList(0, 2);
        rule.startDate = "2024年01月01日";
        rule.endDateType = 2;
        // repeatTimes is one less than the count, and single days are counted: 1, 3 and 8 Jan
        // match, and 10 Jan, the fourth, does not.
        rule.repeatTimes = 2;
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 1), rule));
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 2), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 3), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 8), rule));
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 10), rule));
        assertEquals("从2024年01月01日开始，每周于周一、周三重复 直至重复3次",
                RepeatDateUtils.buildRepeatDescription(rule, RuntimeEnvironment.getApplication()).toString());
        // buildRRule takes the rule as its JSON string.
        assertEquals("FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE;COUNT=3", CalendarHelper.buildRRule(JSON.toJSONString(rule)));
    }

    @Test
    public void monthlyOnTheStartDayTwice() {
        RepeatRule rule = new RepeatRule();
        rule.type = 2;
        rule.startDate = "2024年01月15日";
        rule.endDateType = 2;
        // With no month list the start date's day is used; repeatTimes 1 allows two months.
        rule.repeatTimes = 1;
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.JANUARY, 15), rule));
        assertTrue(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.FEBRUARY, 15), rule));
        assertFalse(RepeatDateUtils.matchesRepeatRule(day(2024, Calendar.MARCH, 15), rule));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so only the date is compared.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
