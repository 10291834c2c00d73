package data.repository;

import android.content.Context;

import com.pritedor.data.bean.MemoTodo;
import com.pritedor.data.bean.MemoTodoGroup;
import com.pritedor.data.bean.MemoTodoRecord;
import com.pritedor.data.bean.Reminder;

import java.util.ArrayList;
import java.util.Calendar;

public interface MemoTodoRepository {

    /**
     * 添加一个任务分组
     */
    long insertGroup(MemoTodoGroup Group);

    /**
     * 修改一个任务分组
     */
    void updateGroup(MemoTodoGroup Group);

    /**
     * 获取一个任务分组
     */
    MemoTodoGroup getGroup(Long GroupId);

    /**
     * 获取所有激活的任务分组
     */
    ArrayList<MemoTodoGroup> getActiveGroups();

    /**
     * 获取所有已归档的分组
     */
    ArrayList<MemoTodoGroup> getArchivedGroups();

    /**
     * 添加一个任务
     */
    long insertTodo(MemoTodo todo);

    /**
     * 修改一个任务
     */
    void updateTodo(MemoTodo todo);

    /**
     * 获取一个任务
     */
    MemoTodo getTodo(Long TodoId);


    /**
     * 删除任务
     */
    void deleteTodo(long todoId);


    /**
     * 获取任务分组下所有任务
     */
    ArrayList<MemoTodo> getTodosByGroup(Context context, long groupId, boolean excludeOutTime);


    /**
     * 根据分组获取指定状态的任务
     */
    ArrayList<MemoTodo> getTodosByGroupAndStatus(Context context, long groupId, int status);

    /**
     * 获取任务分组下的一个任务
     */
    MemoTodo getFirstTodo(long GroupId);

    /**
     * 获取指定时间需要显示的任务，根据传入的时间和task的重复标志来判断是否显示。
     */
    ArrayList<MemoTodo> getTodosForDate(Context context, Calendar date, long groupId, boolean excludeOutTime);

    /**
     * 获取当前需要显示的任务
     */
    ArrayList<MemoTodo> getTodayTodos(Context context, Calendar date, boolean excludeOutTime);

    //获取执行记录
    ArrayList<MemoTodoRecord> getRecords(long todoId, String excuteDate);

    //添加一条执行记录
    long insertRecord(MemoTodoRecord record);

    //获取一条提醒记录
    Reminder getReminder(long groupId, int type);

    //插入一个闹铃
    long insertReminder(Reminder reminder);

    ArrayList<MemoTodoRecord> getPendingRecords(long groupId);//获取属于指定分组的任务的需要执行的记录

    void deleteTodosByGroup(long groupId);//删除指定分组的待办

    void cancelGroupReminders(long groupId);//取消指定分组的闹铃

    void rescheduleTodo(MemoTodo item);//重置任务的提醒并重新添加日历事件

    void completeTodosOfGroup(long groupId);//完成指定分组下待办的闹铃

    void cancelReminder(long todoId);//取消todoId的任务的唯一一条闹铃提醒

    void deleteTodosOfGroup(long groupId);//重置指定分组下待办的闹铃

    void completeReminder(long todoId);//完成todoId的任务的唯一一条闹铃提醒

    void deleteReminder(Reminder reminder);//删除一条闹铃

    /**
     * In the implementation pages start at 1, since the offset is (page - 1) * size.
     */
    ArrayList<MemoTodoRecord> getRecordPage(int page, int size);//获取历史记录

    MemoTodoRecord getLatestRecord();//获取最新一条记录

    void updateReminder(Reminder reminder);//更新一条提醒记录

    /**
     * 创建一个任务
     */
    MemoTodo createTodo(long groupId, String todoContent, int repeatRule, String repeatConfig);

    /**
     * Removes one execution record entity.
     */
    void deleteRecord(MemoTodoRecord record);

    long countTodos();
}
