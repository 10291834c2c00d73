/*
 * Groups read records and record notes in two public lists, which stay null until a caller assigns
 * them.
 */
package com.bratenor.readnote2.bean.read;

import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;

import java.util.List;

public class ReadDetailAnalysBean {
    public List<ReadRecordBean> readRecordBeans;
    public List<RecordNoteBean> recordNoteBeans;
}
