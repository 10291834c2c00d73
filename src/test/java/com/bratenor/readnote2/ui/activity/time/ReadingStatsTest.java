/*
 * Seeds one book with five reading records spread over eight days, then checks the book's record
 * list and the weekly statistics screens against them. seed reads the weekly durations and the
 * minute count before inserting anything, so the statistics test compares differences rather than
 * absolute values when other books already have records in the database. bookRecordsFromBookPage
 * follows the book page to the record list and deletes one record through its dialog;
 * weekStatisticsFromReadingTab checks the seven chart bars and the calendar marks. drop removes
 * the book, its records and the stored countdown through ReadingTimeTest.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.ReadRecordDurationInfo;
import com.bratenor.readnote2.utils.DateUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.pritedor.appbase.Screens;
import com.pritedor.module.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.book.db.ReadRecordManager;

import static com.bratenor.readnote2.ui.activity.time.ReadingTimeTest.open;
import static com.bratenor.readnote2.ui.activity.time.ReadingTimeTest.shoot;
import static com.bratenor.readnote2.ui.activity.time.ReadingTimeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A book's reading records and the 7-day statistics: totals, per-day sums, the 7-day window, the
 * chart and the calendar. Records of other books may be in the database: the week's figures are
 * compared with what was there before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingStatsTest {
    /**
     * Shares the book id with ReadingTimeTest, so ReadingTimeTest.dropBooks also deletes this
     * file's book and records.
     */
    private static final long BOOK = ReadingTimeTest.BOOK;
    /**
     * Seven entries, indexed like the chart's bars; each bar has its matching entry subtracted to
     * strip minutes that other books already had.
     */
    private List<ReadRecordDurationInfo> weekBefore;
    private int minutesBefore;

    /** Minutes and pages on days 0 (twice), 2, 6 (the oldest day of the week) and 7 (outside it). */
    private static final int[][] RECORDS = {{0, 30, 10}, {0, 15, 5}, {2, 45, 20}, {6, 20, 8}, {7, 60, 30}};

    @Before
    public void seed() {
        // Read before the book and its records exist; reading after seeding would fold the new
        // minutes into the baseline and make every difference zero.
        weekBefore = ReadRecordManager.getInstance().getWeeklyDurations();
        minutesBefore = ReadRecordManager.getInstance().getTodayMinutes();
        ReadingTimeTest.book(BOOK);
        for (int i = 0; i < RECORDS.length; i++) {
            // Hours 01 to 05 keep the five times distinct. With more than nine rows the " 0"
            // prefix would give a three-digit hour. Example: row 2 becomes the date two days ago
            // at 03:00:00.
            String date = DateUtils.getInstance().formatDateDaysAgo(RECORDS[i][0]) + " 0" + (i + 1) + ":00:00";
            // Ids run from 82000 to 82004. Each row passes its minutes and pages, then 50 and 50
            // plus the pages.
            ReadRecordManager.getInstance().saveRecord(new ReadRecordBean(82_000L + i, BOOK, RECORDS[i][1], date, 0,
                    RECORDS[i][2], 50, 50 + RECORDS[i][2], date, date));
        }
    }

    @After
    public void drop() {
        new ReadingTimeTest().dropBooks();
    }

    @Test
    public void bookRecordsFromBookPage() throws Exception {
        HomeActivity home = ReadingTimeTest.home();
        Screens.click(home.findViewById(R.id.bookcover));
        Activity detail = open(Screens.nextStarted(home));
        Screens.click(detail.findViewById(R.id.v_read_progress));
        Intent intent = Screens.nextStarted(detail);
        assertEquals(BOOK, intent.getLongExtra("bookId", 0));
        ReadTimesActivity times = open(intent);
        shoot(times.getWindow().getDecorView(), "readtimes");
        // All five records count here: 30+15+45+20+60 = 170 minutes, shown as 2 hours and 50
        // minutes.
        assertEquals("2", text(times, R.id.times_item_tv_readtime_hour));
        assertEquals("50", text(times, R.id.times_item_tv_readtime_min));
        RecyclerView list = times.findViewById(R.id.times_item_rv_record);
        assertEquals(5, list.getAdapter().getItemCount());

        // The totals then fall from 170 to 110 minutes, so the first row must be the 60-minute
        // record of day 7.
        Screens.click(list.getChildAt(0));
        assertTrue(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否要删除该数据") != null);
        Screens.clickDialogOk();
        // The dialog's confirm deletes the database row, not only the list row.
        assertEquals(4, ReadRecordManager.getInstance().getRecordsByBook(BOOK).size());
        assertEquals("1", text(times, R.id.times_item_tv_readtime_hour));
        assertEquals("50", text(times, R.id.times_item_tv_readtime_min));
        assertEquals(4, ((RecyclerView) times.findViewById(R.id.times_item_rv_record)).getAdapter().getItemCount());
    }

    @Test
    public void weekStatisticsFromReadingTab() throws Exception {
        HomeActivity home = ReadingTimeTest.home();
        // The figure grows by 110, the sum of days 0, 2 and 6 (30+15+45+20), not just today's 45.
        // Day 7's 60 minutes fall outside it.
        assertEquals(110, ReadRecordManager.getInstance().getTodayMinutes() - minutesBefore);
        Screens.click(home.findViewById(R.id.text_left));
        Activity week = open(Screens.nextStarted(home));
        RecyclerView list = week.findViewById(R.id.rvList);
        // An exact 720 by 4000 pass binds rows past a normal screen height, so they can be drawn
        // and searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        shoot(list, "readdetail");

        // Per-day sums over the 7 days, oldest first: today's two sessions add up, day 7 is left out.
        BarDataSet bars = ((BarChart) week.findViewById(R.id.readinfo_histogram)).getData().getDataSets().get(0);
        // Index 0 is day 6 (20), index 4 is day 2 (45) and index 6 is today (30+15). Days 1, 3, 4
        // and 5 add nothing.
        int[] expected = {20, 0, 0, 0, 45, 0, 45};
        assertEquals(7, bars.getEntryCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(expected[i], bars.getEntryForIndex(i).getY() - weekBefore.get(i).readMinute, 0.01);
        }
        // The label shows absolute minutes, so it is only checked when no earlier records fell in
        // the week.
        if (minutesBefore == 0) {
            assertEquals("1小时50分钟", text(week, R.id.tvWeekReadDurationVal));
        }

        // The calendar marks the reading days of the week.
        Set<Integer> marked = new TreeSet<>();
        collectMarked(week.findViewById(R.id.readinfo_rv_readcalendar), marked);
        // Only day-of-month numbers are compared, so each reading day's number must be among the
        // marked ones.
        for (int days : new int[]{0, 2, 6}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -days);
            assertTrue(marked.contains(day.get(Calendar.DAY_OF_MONTH)));
        }
        Calendar day7 = Calendar.getInstance();
        day7.add(Calendar.DAY_OF_MONTH, -7);
        // Day 7's number must stay unmarked, because the window holds only days 0 to 6.
        assertTrue(!marked.contains(day7.get(Calendar.DAY_OF_MONTH)));
    }

    private static void collectMarked(View view, Set<Integer> marked) {
        // Selected tvDay views are the marked days. Their text must parse as an integer, or
        // parseInt throws.
        if (view.getId() == R.id.tvDay && view.isSelected()) marked.add(Integer.parseInt(((TextView) view).getText().toString()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectMarked(((ViewGroup) view).getChildAt(i), marked);
        }
    }
}
