package data.repository.impl;

import android.content.Context;
import android.os.SystemClock;

import app.habit.repeat.CalendarHelper;
import app.habit.repeat.RepeatDateUtils;

import com.pritedor.data.bean.MemoTodo;
import com.pritedor.data.bean.MemoTodoGroup;
import com.pritedor.data.bean.MemoTodoRecord;
import com.pritedor.data.bean.Reminder;
import com.pritedor.data.dao.DaoSession;
import com.pritedor.data.dao.MemoTodoDao;
import com.pritedor.data.dao.MemoTodoGroupDao;
import com.pritedor.data.dao.MemoTodoRecordDao;
import com.pritedor.data.dao.ReminderDao;
import com.pritedor.data.dao.local.DatabaseManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import data.repository.MemoTodoRepository;

public class MemoTodoRepositoryImpl implements MemoTodoRepository{

    private final DaoSession daoSession;

    public MemoTodoRepositoryImpl() {
        daoSession = DatabaseManager.getInstance().getDaoSession();
    }

    @Override
    public MemoTodo createTodo(long groupId, String todoContent, int repeatRule, String repeatConfig) {
        // Builds the object only; the caller must pass it to insertTodo to store it. repeatRule
        // goes into status and repeatConfig into both create and start dates.
        MemoTodo item = new MemoTodo();
        item.setGroupId(groupId);
        item.setContent(todoContent);
        item.setStatus(repeatRule);
        item.setCreateDate(repeatConfig);
        item.setStartDate(repeatConfig);
        return item;
    }

    @Override
    public long insertTodo(MemoTodo todo) {
        // Ids are millisecond timestamps; sleeping 1 ms keeps two inserts in a row from getting
        // the same id.
        SystemClock.sleep(1);
        todo.setId(Calendar.getInstance().getTimeInMillis());
        return daoSession.getMemoTodoDao().h(todo);
    }

    @Override
    public void updateTodo(MemoTodo todo) {
        daoSession.getMemoTodoDao().n(todo);
    }

    @Override
    public void cancelReminder(long todoId) {
        // Only the type-0 reminder is touched. Calendar events are removed by title, so other
        // events with the same title are removed too.
        Reminder reminder = getReminder(todoId, 0);
        if (reminder != null) {
            deleteReminder(reminder);
            CalendarHelper.deleteEventsByTitle(DatabaseManager.getInstance().getContext(), reminder.title);
        }
    }

    @Override
    public void deleteTodosByGroup(long groupId) {
        cancelGroupReminders(groupId);
        daoSession.getMemoTodoDao().p().a(MemoTodoDao.Properties.groupId.a(groupId)).d().b();
    }

    @Override
    public void completeReminder(long todoId) {
        Reminder reminder = getReminder(todoId, 0);
        if (reminder != null) {
            // Status 1 means completed; rescheduleTodo sets it back to 0.
            reminder.status = 1;
            updateReminder(reminder);
            CalendarHelper.deleteEventsByTitle(DatabaseManager.getInstance().getContext(), reminder.title);
        }
    }

    @Override
    public ArrayList<MemoTodoRecord> getPendingRecords(long groupId) {
        ArrayList<MemoTodoRecord> records = new ArrayList<MemoTodoRecord>();
        records.addAll(daoSession.getMemoTodoRecordDao().p()
                .a(MemoTodoRecordDao.Properties.todoId.a(groupId),
                        MemoTodoRecordDao.Properties.minites.a(0))
                .b(MemoTodoRecordDao.Properties.createDate)
                .b(MemoTodoRecordDao.Properties.id)
                .g());
        return records;
    }

    @Override
    public void deleteTodosOfGroup(long groupId) {
        List<MemoTodo> mTodos = daoSession.getMemoTodoDao().p()
                .a(MemoTodoDao.Properties.groupId.a(groupId))
                .g();
        if (mTodos != null) {
            for (MemoTodo todo : mTodos) {
                rescheduleTodo(todo);
            }
        }
    }

    @Override
    public void completeTodosOfGroup(long groupId) {
        List<MemoTodo> mTodos = daoSession.getMemoTodoDao().p()
                .a(MemoTodoDao.Properties.groupId.a(groupId))
                .g();
        if (mTodos != null) {
            for (MemoTodo item : mTodos) {
                completeReminder(item.getId());
            }
        }
    }

    @Override
    public void cancelGroupReminders(long groupId) {
        List<MemoTodo> mTodos = daoSession.getMemoTodoDao().p()
                .a(MemoTodoDao.Properties.groupId.a(groupId))
                .g();
        if (mTodos != null) {
            for (MemoTodo mTodo : mTodos) {
                cancelReminder(mTodo.getId());
            }
        }
    }

    @Override
    public void deleteTodo(long todoId) {
        cancelReminder(todoId);
        daoSession.getMemoTodoDao().p().a(MemoTodoDao.Properties.id.a(todoId)).d().b();
    }

    @Override
    public ArrayList<MemoTodoGroup> getArchivedGroups() {
        // Status 0 selects archived groups; getActiveGroups uses 1.
        ArrayList<MemoTodoGroup> mGroups = new ArrayList<>();
        mGroups.addAll(daoSession.getMemoTodoGroupDao().p()
                .a(MemoTodoGroupDao.Properties.status.a(0))
                .a(MemoTodoGroupDao.Properties.orderNum)
                .a(MemoTodoGroupDao.Properties.createDate)
                .g());
        return mGroups;
    }

    @Override
    public long countTodos() {
        return daoSession.getMemoTodoDao().p().e();
    }

    @Override
    public void rescheduleTodo(MemoTodo item) {
        Reminder reminder = getReminder(item.getId(), 0);
        if (reminder != null) {
            reminder.status = 0;
            updateReminder(reminder);
            //添加新的闹铃
            CalendarHelper.addEvent(DatabaseManager.getInstance().getContext(), reminder.title, reminder.content,
                    CalendarHelper.getReminderTime(item, reminder), reminder.priDay,
                    CalendarHelper.buildRRule(item.getRepeatRule()));
        }
    }

    @Override
    public void deleteReminder(Reminder reminder) {
        daoSession.getReminderDao().b(reminder);
    }

    @Override
    public MemoTodo getTodo(Long TodoId) {
        MemoTodo todo = daoSession.getMemoTodoDao().p().a(MemoTodoDao.Properties.id.a(TodoId))
                .a(MemoTodoDao.Properties.orderNum)
                .a(MemoTodoDao.Properties.createDate)
                .n();

        return todo;
    }

    @Override
    public ArrayList<MemoTodo> getTodayTodos(Context context, Calendar today, boolean excludeOutTime) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao()
                .p().a(MemoTodoDao.Properties.groupId)
                .a(MemoTodoDao.Properties.status)
                .a(MemoTodoDao.Properties.orderNum)
                .b(MemoTodoDao.Properties.createDate)
                .b(MemoTodoDao.Properties.id)
                .g();
        ArrayList<MemoTodoGroup> groups = getActiveGroups();
        ArrayList<MemoTodo> ret = new ArrayList<>();
        for (MemoTodo todo : todos) {
            boolean isAdded = false;
            for (MemoTodoGroup group : groups) {
                // Compared with ==, so the two id types must agree for groups to match.
                if (todo.getGroupId() == group.getId()) {
                    isAdded = true;
                    break;
                }
            }
            if (isAdded) {
                continue;
            }

            if (RepeatDateUtils.isTodoDue(context, today, todo, excludeOutTime)) {//是否到期需要显示
                ret.add(todo);
            }
        }
        return ret;

    }

    @Override
    public ArrayList<MemoTodoGroup> getActiveGroups() {

        ArrayList<MemoTodoGroup> mGroups = new ArrayList<>();
        mGroups.addAll(daoSession.getMemoTodoGroupDao().p()
                .a(MemoTodoGroupDao.Properties.status.a(1))
                .a(MemoTodoGroupDao.Properties.orderNum)
                .a(MemoTodoGroupDao.Properties.createDate)
                .g());
        return mGroups;

    }

    @Override
    public void updateGroup(MemoTodoGroup group) {
        daoSession.getMemoTodoGroupDao().n(group);
    }

    @Override
    public void deleteRecord(MemoTodoRecord record) {
        daoSession.getMemoTodoRecordDao().b(record);
    }

    @Override
    public void updateReminder(Reminder reminder) {
        daoSession.getReminderDao().n(reminder);
    }

    @Override
    public ArrayList<MemoTodo> getTodosForDate(Context context, Calendar today, long groupId, boolean excludeOutTime) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao().p().a(MemoTodoDao.Properties.groupId.a(groupId),
                MemoTodoDao.Properties.active.a(0)).a(MemoTodoDao.Properties.orderNum).b(MemoTodoDao.Properties.updateDate).g();
        ArrayList<MemoTodoGroup> groups = getActiveGroups();
        ArrayList<MemoTodo> ret = new ArrayList<MemoTodo>();
        for (MemoTodo todo : todos) {
            boolean isAdded = false;
            for (MemoTodoGroup group : groups) {
                if (todo.getGroupId() == group.id) {
                    isAdded = true;
                    break;
                }
            }
            if (isAdded) {
                continue;
            }

            if (RepeatDateUtils.isTodoDue(context, today, todo, excludeOutTime)) {//是否到期需要显示
                ret.add(todo);
            }
        }
        return ret;
    }

    @Override
    public ArrayList<MemoTodo> getTodosByGroup(Context context, long groupId, boolean excludeOutTime) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao().p()
                .a(MemoTodoDao.Properties.groupId.a(groupId))
                .a(MemoTodoDao.Properties.orderNum)
                .b(MemoTodoDao.Properties.updateDate)
                .g();
        ArrayList<MemoTodo> data = new ArrayList<>();
        data.addAll(todos);
        return data;
    }

    @Override
    public ArrayList<MemoTodo> getTodosByGroupAndStatus(Context context, long groupId, int status) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao().p()
                .a(MemoTodoDao.Properties.groupId.a(groupId), MemoTodoDao.Properties.active.a(status))
                .a(MemoTodoDao.Properties.orderNum)
                .b(MemoTodoDao.Properties.updateDate)
                .g();
        ArrayList<MemoTodo> data = new ArrayList<>();
        data.addAll(todos);
        return data;
    }

    @Override
    public MemoTodo getFirstTodo(long GroupId) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao().p()
                .a(MemoTodoDao.Properties.groupId.a(GroupId))
                .a(MemoTodoDao.Properties.startDate)
                .a(1)
                .g();
        if (todos.size() > 0) {
            return todos.get(0);
        }
        return null;
    }

    @Override
    public long insertGroup(MemoTodoGroup Group) {
        // Same 1 ms pause as insertTodo so group ids from timestamps stay distinct.
        SystemClock.sleep(1);
        Group.id = Calendar.getInstance().getTimeInMillis();
        return daoSession.getMemoTodoGroupDao().h(Group);
    }

    @Override
    public MemoTodoGroup getGroup(Long GroupId) {
        MemoTodoGroup Group = daoSession.getMemoTodoGroupDao().p().a(MemoTodoGroupDao.Properties.id.a(GroupId)).a(MemoTodoGroupDao.Properties.orderNum)
                .a(MemoTodoGroupDao.Properties.createDate).n();
        return Group;
    }

    @Override
    public MemoTodoRecord getLatestRecord() {
        ArrayList<MemoTodoRecord> records = new ArrayList<>();
        records.addAll(daoSession.getMemoTodoRecordDao().p()
                .a(MemoTodoRecordDao.Properties.createDate)
                .a(1)
                .g());
        if (records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    @Override
    public ArrayList<MemoTodoRecord> getRecordPage(int page, int size) {
        ArrayList<MemoTodoRecord> records = new ArrayList<MemoTodoRecord>();
        records.addAll(daoSession.getMemoTodoRecordDao().p()
                .b(MemoTodoRecordDao.Properties.excuteDate)
                .b(MemoTodoRecordDao.Properties.createDate)
                .b((page - 1) * size)
                .a(size)
                .g());
        return records;
    }

    @Override
    public ArrayList<MemoTodoRecord> getRecords(long todoId, String excuteDate) {
        ArrayList<MemoTodoRecord> records = new ArrayList<MemoTodoRecord>();
        records.addAll(daoSession.getMemoTodoRecordDao().p()
                .a(MemoTodoRecordDao.Properties.todoId.a(todoId), MemoTodoRecordDao.Properties.excuteDate.a((Object) excuteDate), MemoTodoRecordDao.Properties.minites.a(0))
                .b(MemoTodoRecordDao.Properties.createDate)
                .b(MemoTodoRecordDao.Properties.id)
                .g());
        return records;
    }

    @Override
    public long insertRecord(MemoTodoRecord record) {
        // No pause here, so two records inserted within one millisecond get the same id.
        record.id = Calendar.getInstance().getTimeInMillis();
        return daoSession.getMemoTodoRecordDao().h(record);
    }

    @Override
    public Reminder getReminder(long ownerId, int type) {
        return daoSession.getReminderDao().p().a(ReminderDao.Properties.ownerId.a(ownerId), ReminderDao.Properties.type.a(type)).n();
    }

    @Override
    public long insertReminder(Reminder reminder) {
        // A positive id set by the caller is kept; otherwise the current time in milliseconds is
        // used.
        if (reminder.id <= 0) {
            reminder.id = Calendar.getInstance().getTimeInMillis();
        }
        return daoSession.getReminderDao().i(reminder);
    }
}
