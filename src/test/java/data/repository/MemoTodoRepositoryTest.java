/*
 * Runs one to-do scenario through MemoTodoRepositoryImpl: an active and an archived group, a
 * repeating to-do, a one-off to-do in each group, then completion records, a reminder and
 * deletion. Assertions count relative to countTodos and test membership with contains, so rows
 * already present do not break them. Each insert is followed by realMillisecond so that the next
 * row gets a later id.
 */
package data.repository;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.pritedor.data.bean.MemoTodo;
import com.pritedor.data.bean.MemoTodoGroup;
import com.pritedor.data.bean.MemoTodoRecord;
import com.pritedor.data.bean.Reminder;
import com.pritedor.data.bean.RepeatRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import data.repository.impl.MemoTodoRepositoryImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** To-dos in groups: due dates from a repeat rule over a month end, records, reminders, delete. */
@RunWith(RobolectricTestRunner.class)
public class MemoTodoRepositoryTest {

    @Test
    public void todosRecordsAndReminders() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        MemoTodoRepository repository = new MemoTodoRepositoryImpl();
        long before = repository.countTodos();
        MemoTodoGroup active = new MemoTodoGroup();
        // Only status 1 is set on this group. The other group keeps its default status and must
        // then appear in getArchivedGroups.
        active.status = 1;
        repository.insertGroup(active);
        realMillisecond();
        MemoTodoGroup archived = new MemoTodoGroup();
        repository.insertGroup(archived);
        realMillisecond();
        assertTrue(ids(repository.getActiveGroups()).contains(active.id));
        assertTrue(ids(repository.getArchivedGroups()).contains(archived.id));

        RepeatRule everyThirdDay = new RepeatRule();
        everyThirdDay.num = 2;
        // Rule dates use the yyyy年MM月dd日 form, unlike the yyyy-MM-dd HH:mm:ss form of to-do and
        // record times.
        everyThirdDay.startDate = "2025年01月30日";
        // createTodo only builds the to-do and insertTodo stores it, so the repeat type and the
        // JSON rule are set in between.
        MemoTodo run = repository.createTodo(active.id, "跑步", 0, "2025-01-30 07:00:00");
        run.setRepeatType(1);
        run.setRepeatRule(JSON.toJSONString(everyThirdDay));
        repository.insertTodo(run);
        realMillisecond();
        MemoTodo shop = repository.createTodo(active.id, "买菜", 0, "");
        repository.insertTodo(shop);
        realMillisecond();
        MemoTodo read = repository.createTodo(archived.id, "读书", 0, "");
        repository.insertTodo(read);
        realMillisecond();
        assertEquals(before + 3, repository.countTodos());

        // Three days on from January 30 is February 2, since January has 31 days. February 1 is
        // only two days on, so that date lists nothing.
        assertEquals(1, repository.getTodosForDate(context, day(2025, Calendar.FEBRUARY, 2), active.id, false).size());
        assertEquals(0, repository.getTodosForDate(context, day(2025, Calendar.FEBRUARY, 1), active.id, false).size());
        // an empty start date stands for today; to-dos of archived groups are left out
        List<Long> today = new ArrayList<>();
        for (MemoTodo todo : repository.getTodayTodos(context, Calendar.getInstance(), false)) {
            today.add(todo.getId());
        }
        assertTrue(today.contains(shop.getId()));
        assertFalse(today.contains(read.getId()));

        MemoTodoRecord done = record(run.getId(), "2025年02月02日", "2025-02-02 07:30:00");
        repository.insertRecord(done);
        realMillisecond();
        MemoTodoRecord later = record(shop.getId(), "2025年02月03日", "2025-02-03 10:00:00");
        repository.insertRecord(later);
        realMillisecond();
        assertEquals(1, repository.getRecords(run.getId(), "2025年02月02日").size());
        // later is both inserted last and created last, so this check holds whether the newest
        // record is chosen by insertion or by createDate.
        assertEquals(later.id, repository.getLatestRecord().id);
        // With true, a to-do that has a record on the day is left out. With false it stays in the
        // list and carries status 1.
        assertEquals(0, repository.getTodosForDate(context, day(2025, Calendar.FEBRUARY, 2), active.id, true).size());
        MemoTodo shown = repository.getTodosForDate(context, day(2025, Calendar.FEBRUARY, 2), active.id, false).get(0);
        assertEquals(1, shown.getStatus());

        Reminder reminder = new Reminder();
        reminder.ownerId = run.getId();
        reminder.title = "跑步";
        repository.insertReminder(reminder);
        repository.completeReminder(run.getId());
        assertEquals(1, repository.getReminder(run.getId(), 0).status);
        // rescheduleTodo sets the reminder that completeReminder marked 1 back to status 0.
        repository.rescheduleTodo(run);
        assertEquals(0, repository.getReminder(run.getId(), 0).status);

        repository.deleteTodo(run.getId());
        assertNull(repository.getTodo(run.getId()));
        // Deleting a to-do also removes its reminder.
        assertNull(repository.getReminder(run.getId(), 0));
    }

    /**
     * Ids are the real clock's milliseconds, and the code pauses 1 ms between inserts with
     * SystemClock.sleep, which under Robolectric only moves its own clock.
     */
    private static void realMillisecond() throws InterruptedException {
        // Two milliseconds leave room for the clock's granularity, so the next insert reads a
        // later millisecond.
        Thread.sleep(2);
    }

    private static List<Long> ids(List<MemoTodoGroup> groups) {
        List<Long> ids = new ArrayList<>();
        for (MemoTodoGroup group : groups) {
            ids.add(group.id);
        }
        return ids;
    }

    private static MemoTodoRecord record(long todoId, String excuteDate, String createDate) {
        MemoTodoRecord record = new MemoTodoRecord();
        record.todoId = todoId;
        record.excuteDate = excuteDate;
        record.createDate = createDate;
        return record;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so the Calendar is midnight of the given date.
        // The month is zero-based, as the Calendar.FEBRUARY arguments show.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
