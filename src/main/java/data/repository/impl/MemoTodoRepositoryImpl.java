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

    /**
     * Fetched once at construction and shared by every method.
     */
    private final DaoSession daoSession;

    public MemoTodoRepositoryImpl() {
        daoSession = DatabaseManager.getInstance().getDaoSession();
    }

    @Override
    public MemoTodo createTodo(long groupId, String todoContent, int repeatRule, String repeatConfig) {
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
        // Sleeping 1 ms ensures the clock has moved since any earlier key taken on this thread.
        SystemClock.sleep(1);
        // Any id the caller set is replaced. A plain insert, unlike insertOrReplace, makes the
        // database reject a key that already exists instead of overwriting the row.
        todo.setId(Calendar.getInstance().getTimeInMillis());
        return daoSession.getMemoTodoDao().insert(todo);
    }

    @Override
    public void updateTodo(MemoTodo todo) {
        daoSession.getMemoTodoDao().update(todo);
    }

    @Override
    public void cancelReminder(long todoId) {
        Reminder reminder = getReminder(todoId, 0);
        if (reminder != null) {
            deleteReminder(reminder);
            // Events are matched by title, so every calendar event with that title is removed.
            CalendarHelper.deleteEventsByTitle(DatabaseManager.getInstance().getContext(), reminder.title);
        }
    }

    @Override
    public void deleteTodosByGroup(long groupId) {
        cancelGroupReminders(groupId);
        // Deletes in one SQL statement without detaching entities already loaded into the
        // session's cache.
        daoSession.getMemoTodoDao().queryBuilder().where(MemoTodoDao.Properties.groupId.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void completeReminder(long todoId) {
        Reminder reminder = getReminder(todoId, 0);
        if (reminder != null) {
            // Status 1 marks the reminder completed; rescheduleTodo sets it back to 0.
            reminder.status = 1;
            updateReminder(reminder);
            CalendarHelper.deleteEventsByTitle(DatabaseManager.getInstance().getContext(), reminder.title);
        }
    }

    @Override
    public ArrayList<MemoTodoRecord> getPendingRecords(long groupId) {
        ArrayList<MemoTodoRecord> records = new ArrayList<MemoTodoRecord>();
        records.addAll(daoSession.getMemoTodoRecordDao().queryBuilder()
                .where(MemoTodoRecordDao.Properties.todoId.eq(groupId),
                        MemoTodoRecordDao.Properties.minites.eq(0))
                .orderDesc(MemoTodoRecordDao.Properties.createDate)
                .orderDesc(MemoTodoRecordDao.Properties.id)
                .list());
        return records;
    }

    @Override
    public void deleteTodosOfGroup(long groupId) {
        List<MemoTodo> mTodos = daoSession.getMemoTodoDao().queryBuilder()
                .where(MemoTodoDao.Properties.groupId.eq(groupId))
                .list();
        if (mTodos != null) {
            for (MemoTodo todo : mTodos) {
                rescheduleTodo(todo);
            }
        }
    }

    @Override
    public void completeTodosOfGroup(long groupId) {
        List<MemoTodo> mTodos = daoSession.getMemoTodoDao().queryBuilder()
                .where(MemoTodoDao.Properties.groupId.eq(groupId))
                .list();
        if (mTodos != null) {
            for (MemoTodo item : mTodos) {
                completeReminder(item.getId());
            }
        }
    }

    @Override
    public void cancelGroupReminders(long groupId) {
        List<MemoTodo> mTodos = daoSession.getMemoTodoDao().queryBuilder()
                .where(MemoTodoDao.Properties.groupId.eq(groupId))
                .list();
        if (mTodos != null) {
            for (MemoTodo mTodo : mTodos) {
                cancelReminder(mTodo.getId());
            }
        }
    }

    @Override
    public void deleteTodo(long todoId) {
        cancelReminder(todoId);
        daoSession.getMemoTodoDao().queryBuilder().where(MemoTodoDao.Properties.id.eq(todoId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public ArrayList<MemoTodoGroup> getArchivedGroups() {
        ArrayList<MemoTodoGroup> mGroups = new ArrayList<>();
        // Archived groups have status 0 and active groups status 1; createDate breaks ties in
        // orderNum.
        mGroups.addAll(daoSession.getMemoTodoGroupDao().queryBuilder()
                .where(MemoTodoGroupDao.Properties.status.eq(0))
                .orderAsc(MemoTodoGroupDao.Properties.orderNum)
                .orderAsc(MemoTodoGroupDao.Properties.createDate)
                .list());
        return mGroups;
    }

    @Override
    public long countTodos() {
        return daoSession.getMemoTodoDao().queryBuilder().count();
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
        daoSession.getReminderDao().delete(reminder);
    }

    @Override
    public MemoTodo getTodo(Long TodoId) {
        MemoTodo todo = daoSession.getMemoTodoDao().queryBuilder().where(MemoTodoDao.Properties.id.eq(TodoId))
                .orderAsc(MemoTodoDao.Properties.orderNum)
                .orderAsc(MemoTodoDao.Properties.createDate)
                .unique();

        return todo;
    }

    @Override
    public ArrayList<MemoTodo> getTodayTodos(Context context, Calendar today, boolean excludeOutTime) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao()
                .queryBuilder().orderAsc(MemoTodoDao.Properties.groupId)
                .orderAsc(MemoTodoDao.Properties.status)
                .orderAsc(MemoTodoDao.Properties.orderNum)
                .orderDesc(MemoTodoDao.Properties.createDate)
                .orderDesc(MemoTodoDao.Properties.id)
                .list();
        ArrayList<MemoTodoGroup> groups = getActiveGroups();
        ArrayList<MemoTodo> ret = new ArrayList<>();
        for (MemoTodo todo : todos) {
            boolean isAdded = false;
            for (MemoTodoGroup group : groups) {
                if (todo.getGroupId() == group.getId()) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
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
        mGroups.addAll(daoSession.getMemoTodoGroupDao().queryBuilder()
                .where(MemoTodoGroupDao.Properties.status.eq(1))
                .orderAsc(MemoTodoGroupDao.Properties.orderNum)
                .orderAsc(MemoTodoGroupDao.Properties.createDate)
                .list());
        return mGroups;

    }

    @Override
    public void updateGroup(MemoTodoGroup group) {
        daoSession.getMemoTodoGroupDao().update(group);
    }

    @Override
    public void deleteRecord(MemoTodoRecord record) {
        daoSession.getMemoTodoRecordDao().delete(record);
    }

    @Override
    public void updateReminder(Reminder reminder) {
        daoSession.getReminderDao().update(reminder);
    }

    @Override
    public ArrayList<MemoTodo> getTodosForDate(Context context, Calendar today, long groupId, boolean excludeOutTime) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao().queryBuilder().where(MemoTodoDao.Properties.groupId.eq(groupId),
                MemoTodoDao.Properties.active.eq(0)).orderAsc(MemoTodoDao.Properties.orderNum).orderDesc(MemoTodoDao.Properties.updateDate).list();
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
            if (!isAdded) {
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
        List<MemoTodo> todos = daoSession.getMemoTodoDao().queryBuilder()
                .where(MemoTodoDao.Properties.groupId.eq(groupId))
                .orderAsc(MemoTodoDao.Properties.orderNum)
                .orderDesc(MemoTodoDao.Properties.updateDate)
                .list();
        ArrayList<MemoTodo> data = new ArrayList<>();
        data.addAll(todos);
        return data;
    }

    @Override
    public ArrayList<MemoTodo> getTodosByGroupAndStatus(Context context, long groupId, int status) {
        // The status argument is compared with the active column.
        List<MemoTodo> todos = daoSession.getMemoTodoDao().queryBuilder()
                .where(MemoTodoDao.Properties.groupId.eq(groupId), MemoTodoDao.Properties.active.eq(status))
                .orderAsc(MemoTodoDao.Properties.orderNum)
                .orderDesc(MemoTodoDao.Properties.updateDate)
                .list();
        ArrayList<MemoTodo> data = new ArrayList<>();
        data.addAll(todos);
        return data;
    }

    @Override
    public MemoTodo getFirstTodo(long GroupId) {
        List<MemoTodo> todos = daoSession.getMemoTodoDao().queryBuilder()
                .where(MemoTodoDao.Properties.groupId.eq(GroupId))
                .orderAsc(MemoTodoDao.Properties.startDate)
                .limit(1)
                .list();
        if (todos.size() > 0) {
            return todos.get(0);
        }
        return null;
    }

    @Override
    public long insertGroup(MemoTodoGroup Group) {
        SystemClock.sleep(1);
        // Same time-based key scheme as insertTodo.
        Group.id = Calendar.getInstance().getTimeInMillis();
        return daoSession.getMemoTodoGroupDao().insert(Group);
    }

    @Override
    public MemoTodoGroup getGroup(Long GroupId) {
        MemoTodoGroup Group = daoSession.getMemoTodoGroupDao().queryBuilder().where(MemoTodoGroupDao.Properties.id.eq(GroupId)).orderAsc(MemoTodoGroupDao.Properties.orderNum)
                .orderAsc(MemoTodoGroupDao.Properties.createDate).unique();
        return Group;
    }

    @Override
    public MemoTodoRecord getLatestRecord() {
        // Record with the latest createDate, or null when no records exist.
        ArrayList<MemoTodoRecord> records = new ArrayList<>();
        records.addAll(daoSession.getMemoTodoRecordDao().queryBuilder()
                .orderDesc(MemoTodoRecordDao.Properties.createDate)
                .limit(1)
                .list());
        if (records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    @Override
    public ArrayList<MemoTodoRecord> getRecordPage(int page, int size) {
        ArrayList<MemoTodoRecord> records = new ArrayList<MemoTodoRecord>();
        // Example: page 2 with size 20 gives offset 20, so rows 21 to 40 are returned, newest
        // execute date first.
        records.addAll(daoSession.getMemoTodoRecordDao().queryBuilder()
                .orderDesc(MemoTodoRecordDao.Properties.excuteDate)
                .orderDesc(MemoTodoRecordDao.Properties.createDate)
                .offset((page - 1) * size)
                .limit(size)
                .list());
        return records;
    }

    @Override
    public ArrayList<MemoTodoRecord> getRecords(long todoId, String excuteDate) {
        ArrayList<MemoTodoRecord> records = new ArrayList<MemoTodoRecord>();
        records.addAll(daoSession.getMemoTodoRecordDao().queryBuilder()
                .where(MemoTodoRecordDao.Properties.todoId.eq(todoId), MemoTodoRecordDao.Properties.excuteDate.eq(excuteDate), MemoTodoRecordDao.Properties.minites.eq(0))
                .orderDesc(MemoTodoRecordDao.Properties.createDate)
                .orderDesc(MemoTodoRecordDao.Properties.id)
                .list());
        return records;
    }

    @Override
    public long insertRecord(MemoTodoRecord record) {
        SystemClock.sleep(1);
        record.id = Calendar.getInstance().getTimeInMillis();
        return daoSession.getMemoTodoRecordDao().insert(record);
    }

    @Override
    public Reminder getReminder(long ownerId, int type) {
        // Null when there is no match; unique() accepts at most one reminder per ownerId and type.
        return daoSession.getReminderDao().queryBuilder().where(ReminderDao.Properties.ownerId.eq(ownerId), ReminderDao.Properties.type.eq(type)).unique();
    }

    @Override
    public long insertReminder(Reminder reminder) {
        // A positive id from the caller is kept. No sleep happens here, and insertOrReplace
        // overwrites any row that has the same id.
        if (reminder.id <= 0) {
            reminder.id = Calendar.getInstance().getTimeInMillis();
        }
        return daoSession.getReminderDao().insertOrReplace(reminder);
    }
}
