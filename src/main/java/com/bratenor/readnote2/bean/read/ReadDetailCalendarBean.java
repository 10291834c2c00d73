/*
 * Carries read records and record notes side by side in two public lists that start null until
 * assigned.
 */
package com.bratenor.readnote2.bean.read;

import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;

import java.util.List;

public class ReadDetailCalendarBean {
    public List<ReadRecordBean> readRecordBeans;
    public List<RecordNoteBean> recordNoteBeans;
}
