/*
 * Drives the reading-timer screens end to end under Robolectric: the stopwatch, the countdown on
 * the second clock screen, the forms that turn a session into a record, and the ending of timer
 * threads. The static helpers, which ReadingStatsTest also uses, seed a book, start activities
 * from captured intents, read text, turn picker wheels and optionally write screenshots. Each test
 * seeds its own book, and dropBooks runs after it to delete books BOOK and 0 with their records
 * and reset the "daoJi" setting. Timed checks mix real waiting on the clock threads with advancing
 * the main looper's clock.
 */
package com.bratenor.readnote2.ui.activity.time;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bratenor.readnote2.R;
import com.bratenor.readnote2.db.bean.BookInfoBean;
import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.ui.activity.book.note.CatalogueNoteActivity;
import com.bratenor.readnote2.utils.DateUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.pritedor.appbase.Screens;
import com.pritedor.module.home.activity.HomeActivity;
import com.xiaorichang.greendao.diarynotes.ReadRecordBeanDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.book.db.BookInfoManager;
import app.book.db.DatabaseManager;
import app.book.db.ReadRecordManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading time from the home screen: the stopwatch, the countdown timer, the session screens and their records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingTimeTest {
    static final long BOOK = 81_000L;

    /** A book read up to page 50 of 200, the newest on the reading tab, with no records yet. */
    static BookInfoBean book(long id) {
        // One timestamp string fills all three time fields of the book.
        String now = DateUtils.getInstance().formatDateTime(System.currentTimeMillis());
        // The name is "计时之书" plus the id. The books-tab test searches for this text, and the note
        // intent must carry it.
        BookInfoBean book = new BookInfoBean(id, "", "计时之书" + id, "", "作者", "出版社", "2020-01", 0, 0, "", "", "",
                200, 50, 0, 0L, 0, "", "", "", now, now, now, "");
        // The book is saved before any screen is built, because the screens read it during setup.
        BookInfoManager.getInstance().saveBook(book);
        return book;
    }

    static List<ReadRecordBean> records(long bookId) {
        // Tests call get(0) right after a save, which expects exactly one record for the book.
        return ReadRecordManager.getInstance().getRecordsByBook(bookId);
    }

    @After
    public void dropBooks() {
        // Id 0 is cleared as well, so a book or records under id 0 never carry over into the next
        // test.
        for (long id : new long[]{BOOK, 0}) {
            BookInfoManager.getInstance().deleteBook(id);
            // Deletes all of the book's record rows in one statement.
            DatabaseManager.getInstance().getDaoSession().getReadRecordBeanDao().queryBuilder()
                    .where(ReadRecordBeanDao.Properties.BookId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // Resetting the stored countdown to 0 keeps a countdown set in one test from starting in
        // the next TimeActivity.
        SpUtils.put(RuntimeEnvironment.getApplication(), "daoJi", 0L);
    }

    static HomeActivity home() {
        // setup() runs create, start and resume. Idling the main looper then runs the work those
        // callbacks posted, so the screen is filled before the test reads it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so an intent without one fails
        // here. The intent itself is passed on so its extras reach the activity.
        T activity = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitText(Activity activity, int id, String text) {
        // Polls until the text matches exactly, relying on the clock threads to update the view.
        Screens.waitUntil(() -> text.equals(text(activity, id)));
    }

    /** Turns the wheels of the picker shown last (null keeps a wheel) and confirms or cancels it. */
    static void pick(String button, Integer... values) throws Exception {
        // Only the dialog shown last is searched, so the picker must be the newest dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new java.util.ArrayList<>();
        collect(root, wheels);
        // The value is set with the notify flag set to true, through reflection. The public
        // setValue does not fire the value-change listener.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        // Values map to wheels in the order collect finds them. A value past the last wheel throws
        // IndexOutOfBoundsException, and null leaves that wheel where it is.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) set.invoke(wheels.get(i), values[i], true);
        }
        shoot(root, "picker" + wheels.size() + "_" + values.length);
        // The button is found by its label, so the label must be shown in the dialog.
        Screens.click(Screens.findText(root, button));
    }

    private static void collect(View view, List<View> wheels) {
        // A NumberPicker is not searched further, so its inner views never count as wheels.
        if (view instanceof NumberPicker) wheels.add(view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    static void toast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** With -Dshots=DIR, a PNG of the view, drawn as AppStart does. */
    static void shoot(View root, String name) throws Exception {
        String dir = System.getProperty("shots");
        // Without the shots property nothing is drawn or written, so tests run the same with or
        // without screenshots.
        if (dir == null) return;
        com.pritedor.module.home.AppStart.shoot(root, new File(dir, name + ".png"));
    }

    @Test
    public void stopwatchFromReadingTab() throws Exception {
        book(BOOK);
        HomeActivity home = home();
        Screens.click(home.findViewById(R.id.btn_go_read));
        ReadTimingActivity timing = open(Screens.nextStarted(home));
        // The button reads "开始" both before the first start and after a pause.
        assertEquals("开始", text(timing, R.id.pauseTimeTv));
        Screens.click(timing.findViewById(R.id.pauseTimeTv));
        waitText(timing, R.id.timeTv, "00:00:01");
        Screens.click(timing.findViewById(R.id.pauseTimeTv));
        assertEquals("开始", text(timing, R.id.pauseTimeTv));
        // Real time is used, not looper time, because the clock ticks on its own thread. Waiting
        // 1.3 seconds would have moved a running clock past 00:00:01.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertEquals("00:00:01", text(timing, R.id.timeTv));
        Screens.click(timing.findViewById(R.id.pauseTimeTv));
        waitText(timing, R.id.timeTv, "00:00:02");
        shoot(timing.getWindow().getDecorView(), "timing");

        Screens.click(timing.findViewById(R.id.tvGoAddNote));
        Intent notes = Screens.nextStarted(timing);
        assertEquals(CatalogueNoteActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals(BOOK, notes.getLongExtra("bookId", 0));
        assertEquals("计时之书" + BOOK, notes.getStringExtra("bookName"));

        // After about two seconds, stop raises the short-session dialog. Confirming it hands the
        // seconds to AddReadRecordActivity and finishes this screen.
        Screens.click(timing.findViewById(R.id.stopTimeTv));
        assertTrue(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "时间太短了，确定要结束吗？") != null);
        Screens.clickDialogOk();
        Intent record = Screens.nextStarted(timing);
        assertEquals(AddReadRecordActivity.class.getName(), record.getComponent().getClassName());
        // At least 2, because the clock showed 00:00:02 and kept running until stop.
        assertTrue(record.getLongExtra("allTimeSecond", 0) >= 2);
        assertTrue(timing.isFinishing());
    }

    @Test
    public void recordSessionAfterStopwatch() throws Exception {
        book(BOOK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReadRecordActivity.class)
                .putExtra("allTimeSecond", 2L).putExtra("bookId", BOOK);
        AddReadRecordActivity add = open(intent);
        // The book stands at page 50, and this form starts at the next page, 51.
        assertEquals("从 51/200 读到了", text(add, R.id.tvReadProgressOld));
        Screens.click(add.findViewById(R.id.saveTv));
        // Two seconds is under the one-minute minimum, so nothing is saved.
        toast("计时不能小于1分钟");

        Screens.click(add.findViewById(R.id.clReadtime));
        // Wheel values 1 and 5 show "1小时30分钟", which is saved later as 90 minutes.
        pick("确定", 1, 5);
        assertEquals("1小时30分钟", text(add, R.id.tvReadtime));
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        Screens.click(add.findViewById(R.id.clReaddate));
        // Only the first wheel, the year, is turned, so the saved date must start with last year.
        pick("确定", lastYear);
        shoot(add.getWindow().getDecorView(), "addrecord");

        // Each pair holds an input and the toast it must raise. Empty and decimal input count as
        // missing, 50 is below the start page 51, and both 201 and an eleven-digit number exceed
        // the 200 total instead of failing to parse.
        String[][] refused = {{"", "请输入阅读进度"}, {"60.5", "请输入阅读进度"}, {"50", "不能小于已读页数51"}, {"201", "不能超过总页数200"}, {"99999999999", "不能超过总页数200"}};
        for (String[] input : refused) {
            ((TextView) add.findViewById(R.id.inputProgress)).setText(input[0]);
            Screens.click(add.findViewById(R.id.saveTv));
            toast(input[1]);
            // A refused save must leave the book with no records.
            assertTrue(records(BOOK).isEmpty());
        }
        ((TextView) add.findViewById(R.id.inputProgress)).setText("80");
        Screens.click(add.findViewById(R.id.saveTv));
        ReadRecordBean saved = records(BOOK).get(0);
        assertEquals(90, saved.getMinute());
        assertEquals(51, saved.getStartPage());
        // The page count includes both ends: 80 − 51 + 1 = 30.
        assertEquals(30, saved.getPages());
        assertTrue(saved.getDate().startsWith(lastYear + "-"));
        // Saving also moves the book's current page to the end page.
        assertEquals(80, BookInfoManager.getInstance().getBookById(BOOK).getCurrentPage());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }

    @Test
    public void recordWithoutBookClosesWithoutAddingABook() throws Exception {
        // Without a bookId extra the screen closes at once and creates no book.
        AddReadRecordActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddReadRecordActivity.class));
        assertTrue(add.isFinishing());
        assertNull(BookInfoManager.getInstance().getBookById(0));
    }

    @Test
    public void countdownTimerFromBooksTab() throws Exception {
        book(BOOK);
        HomeActivity home = home();
        ((ViewGroup) home.findViewById(com.pritedor.module.home.ResourceIds.id.home_tab_bar)).getChildAt(1).performClick();
        // Idles so the tab switch and its list are done before the search.
        ShadowLooper.idleMainLooper();
        shoot(home.getWindow().getDecorView(), "books_tab");
        // Finds the title first, then climbs parents to the row that holds readTv. A title outside
        // such a row would reach a null parent and throw.
        View row = Screens.findText(home.findViewById(R.id.recyclerView), "计时之书" + BOOK);
        while (row.findViewById(R.id.readTv) == null) row = (View) row.getParent();
        Screens.click(row.findViewById(R.id.readTv));
        TimeActivity time = open(Screens.nextStarted(home));
        Screens.click(time.findViewById(R.id.pauseTimeTv));
        // "暂停" on the button means the clock is running.
        assertEquals("暂停", text(time, R.id.pauseTimeTv));

        // A countdown of 10 minutes: the tip, then the session pauses when it ends.
        Screens.click(time.findViewById(R.id.daojishiLl));
        // Wheel value 0 gives a 10-minute countdown, stored as 600 seconds under "daoJi".
        pick("确定", 0);
        assertEquals(600L, (long) SpUtils.get(time, "daoJi", 0L));
        // Looper time, not real time: 300 of the 600 seconds have passed, so the tip shows between
        // 4 and 5 minutes left.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertTrue(text(time, R.id.tdaojishiTimeTv).matches("0[45]:\\d\\d后暂停"));
        shoot(time.getWindow().getDecorView(), "countdown");
        // 300 + 301 = 601 seconds passes the 600-second end, which pauses the clock and shows the
        // end dialog.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
        assertEquals("开始", text(time, R.id.pauseTimeTv));
        Dialog ended = ShadowDialog.getLatestDialog();
        assertTrue(Screens.findText(ended.getWindow().getDecorView(), "继续阅读") != null);
        shoot(ended.getWindow().getDecorView(), "countdown_end");
        // Confirming restarts the clock and clears the stored countdown.
        Screens.clickDialogOk();
        assertEquals("暂停", text(time, R.id.pauseTimeTv));
        assertEquals(0L, (long) SpUtils.get(time, "daoJi", 0L));

        // A cancelled countdown never pauses the session.
        Screens.click(time.findViewById(R.id.daojishiLl));
        pick("确定", 2);
        Screens.click(time.findViewById(R.id.daojishiLl));
        // With no values, the wheels stay put and only the cancel button is clicked.
        pick("取消倒计时");
        assertEquals(0L, (long) SpUtils.get(time, "daoJi", 0L));
        // 31 minutes of looper time pass and the clock must still run, so the cancelled countdown
        // left no pending pause.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertEquals("暂停", text(time, R.id.pauseTimeTv));

        // With notifications off, the countdown sends the user to the system settings.
        shadowOf((NotificationManager) time.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // With notifications disabled, tapping the countdown shows a permission dialog instead of
        // the picker.
        Screens.click(time.findViewById(R.id.daojishiLl));
        assertTrue(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "通知权限未开启") != null);
        shoot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "notify_dialog");
        Screens.clickDialogOk();
        Intent settings = Screens.nextStarted(time);
        // The intent opens the notification settings of this app, named by its package extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(time.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Stop hands the session to the confirm screen; "continue" brings it back to the clock.
        Screens.waitUntil(() -> !DateUtils.getInstance().formatClock(0).equals(text(time, R.id.timeTv)));
        Screens.click(time.findViewById(R.id.stopTimeTv));
        Intent confirm = Screens.nextStarted(time);
        assertEquals(TimeDesActivity.class.getName(), confirm.getComponent().getClassName());
        // allTime is in milliseconds, so dividing by 1000 gives whole seconds.
        long counted = confirm.getLongExtra("allTime", 0) / 1000;
        assertTrue(counted >= 1);
        TimeDesActivity des = open(confirm);
        Screens.click(des.findViewById(R.id.conTimeTv));
        // The continue result is delivered by hand, because the two activities were built
        // separately.
        shadowOf(time).receiveResult(confirm, shadowOf(des).getResultCode(), shadowOf(des).getResultIntent());
        assertEquals("暂停", text(time, R.id.pauseTimeTv));
        // The clock resumes from the handed seconds, so a later tick shows counted + 1.
        waitText(time, R.id.timeTv, DateUtils.getInstance().formatClock(counted + 1));

        // A clock the user paused stays paused when the session comes back.
        Screens.click(time.findViewById(R.id.pauseTimeTv));
        Screens.click(time.findViewById(R.id.stopTimeTv));
        Intent paused = Screens.nextStarted(time);
        TimeDesActivity back = open(paused);
        Screens.click(back.findViewById(R.id.conTimeTv));
        shadowOf(time).receiveResult(paused, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        // A pause the user made survives the round trip, so the button reads "开始" again.
        assertEquals("开始", text(time, R.id.pauseTimeTv));
    }

    @Test
    public void confirmAndAdjustTimedSession() throws Exception {
        book(BOOK);
        // A start one day back shows that the record is dated by the session start, not by the
        // save time.
        long start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        TimeDesActivity des = open(new Intent(RuntimeEnvironment.getApplication(), TimeDesActivity.class)
                .putExtra("bookId", BOOK).putExtra("startTime", start).putExtra("allTime", 45 * 60_000L));
        // This form starts at the current page, 50, unlike AddReadRecordActivity's 51.
        assertEquals("50", text(des, R.id.inputStartEdt));
        Screens.click(des.findViewById(R.id.timeDes_readtime_click));
        // Three wheels set to 0, 30 and 0 replace the 45 minutes handed in with 30.
        pick("确定", 0, 30, 0);
        shoot(des.getWindow().getDecorView(), "timedes");
        ((TextView) des.findViewById(R.id.inputEndEdt)).setText("80");
        Screens.click(des.findViewById(R.id.saveTv));
        ReadRecordBean saved = records(BOOK).get(0);
        assertEquals(30, saved.getMinute());
        // Here the page count is end minus start: 80 − 50 = 30, with no extra page.
        assertEquals(30, saved.getPages());
        assertEquals(DateUtils.getInstance().formatDateTime(start), saved.getDate());
        assertEquals(80, BookInfoManager.getInstance().getBookById(BOOK).getCurrentPage());
        assertTrue(des.isFinishing());
    }

    @Test
    public void enterSessionByHandFromReadingTab() throws Exception {
        BookInfoBean book = book(BOOK);
        book.setBookType(1);
        book.setProgressType(1);
        // Both types are set to 1 and saved before the home screen is built, which reads the book
        // during setup. The button then leads to the hand-entry form.
        BookInfoManager.getInstance().saveBook(book);
        HomeActivity home = home();
        Screens.click(home.findViewById(R.id.btn_go_pregress));
        Intent intent = Screens.nextStarted(home);
        assertTrue(intent.getBooleanExtra("formHand", false));
        TimeDesActivity des = open(intent);
        // The hand-entry form hides the continue button.
        assertEquals(View.GONE, des.findViewById(R.id.conTimeTv).getVisibility());
        Screens.click(des.findViewById(R.id.saveTv));
        // No time has been chosen yet, so the save is refused with a toast.
        toast("请选择阅读时间");
        Screens.click(des.findViewById(R.id.hand_cl_readtime));
        // Hours 0 and minute wheel 5 are saved as 30 minutes.
        pick("确定", 0, 5);
        Screens.click(des.findViewById(R.id.hand_cl_readdate));
        // Confirming the date picker untouched keeps today's date.
        pick("确定");
        shoot(des.getWindow().getDecorView(), "timedes_hand");
        ((TextView) des.findViewById(R.id.inputStartEdt)).setText("25");
        ((TextView) des.findViewById(R.id.inputEndEdt)).setText("37.5");
        Screens.click(des.findViewById(R.id.saveTv));
        ReadRecordBean saved = records(BOOK).get(0);
        assertEquals(30, saved.getMinute());
        // "37.5" is accepted here, with the fraction dropped to 37, while AddReadRecordActivity
        // refuses "60.5".
        assertEquals(37, saved.getEndPage());
        assertTrue(saved.getDate().startsWith(DateUtils.getInstance().formatDateDaysAgo(0)));
    }

    @Test
    public void timersStopWhenTheirScreenGoes() throws Exception {
        book(BOOK);
        // java.util.Timer threads are named "Timer-" plus a number by default. The snapshot holds
        // timers that existed before this test.
        Set<Thread> before = timerThreads();
        // The intent has no component, so buildActivity supplies each class.
        Intent intent = new Intent().putExtra("bookId", BOOK).putExtra("title", "t");
        ActivityController<ReadTimingActivity> timing = Robolectric.buildActivity(ReadTimingActivity.class, intent).setup();
        Screens.click(timing.get().findViewById(R.id.pauseTimeTv));
        ActivityController<TimeActivity> time = Robolectric.buildActivity(TimeActivity.class, intent).setup();
        Screens.click(time.get().findViewById(R.id.pauseTimeTv));
        Screens.click(time.get().findViewById(R.id.daojishiLl));
        // A 10-minute countdown, so a timer left running would show its dialog within the 11
        // minutes idled later.
        pick("确定", 0);
        ActivityController<TimeDesActivity> des = Robolectric.buildActivity(TimeDesActivity.class, intent).setup();
        // Starting the clocks and the countdown must have added timer threads.
        assertFalse(timerThreads().equals(before));
        timing.pause().stop().destroy();
        time.pause().stop().destroy();
        des.pause().stop().destroy();
        // After destroy, every added timer thread must end, so the set must equal the snapshot
        // exactly.
        Screens.waitUntil(() -> timerThreads().equals(before));
        Dialog last = ShadowDialog.getLatestDialog();
        // 11 minutes of looper time pass the 10-minute countdown. The latest dialog must still be
        // the same object, so no end dialog appeared.
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only live threads count, so a timer thread that is still listed but has ended does
            // not break the equality.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) timers.add(thread);
        }
        return timers;
    }
}
