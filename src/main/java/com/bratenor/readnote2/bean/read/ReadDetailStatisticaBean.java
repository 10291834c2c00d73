/*
 * Holds a list of read records and a list of record notes as public fields, each null until set by
 * a caller.
 */
package com.bratenor.readnote2.bean.read;

import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;

import java.util.List;

public class ReadDetailStatisticaBean {
    public List<ReadRecordBean> readRecordBeans;
    public List<RecordNoteBean> recordNoteBeans;
}
