/*
 * Plain row holder that MemoTodoRecordDao fills and reads field by field, with no logic of its
 * own.
 */
package com.pritedor.data.bean;

/**
 * One execution record of a to-do, table MEMO_TODO_RECORD; excuteDate is "yyyy年MM月dd日".
 */
public class MemoTodoRecord {
    public long id;
    public long todoId;
    public int minites;
    public String createDate;
    public String excuteDate;
}
