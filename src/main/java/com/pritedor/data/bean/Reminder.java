/*
 * Plain row holder whose public fields ReminderDao binds and reads directly; it has no behaviour
 * of its own.
 */
package com.pritedor.data.bean;

/**
 * A reminder of an owner (a to-do), table REMINDER: status 1 completed; priDay is how many days
 * before the event it fires.
 */
public class Reminder {
    public long id;
    public long ownerId;
    public int type;
    public String title;
    public String content;
    public int status;
    public int priDay;
}
