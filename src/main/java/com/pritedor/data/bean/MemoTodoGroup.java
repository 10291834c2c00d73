/*
 * Plain holder with public fields; only id has a getter.
 */
package com.pritedor.data.bean;

/**
 * A group of to-dos, table MEMO_TODO_GROUP: status 1 active, 0 archived.
 */
public class MemoTodoGroup {
    public long id;
    public int status;
    public int orderNum;
    public String createDate;

    public long getId() {
        return id;
    }
}
