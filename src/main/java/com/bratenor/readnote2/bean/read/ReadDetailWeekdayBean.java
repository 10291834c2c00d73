/*
 * Bundles read records with record notes in two public lists; neither list is created here, so
 * both start null.
 */
package com.bratenor.readnote2.bean.read;

import com.bratenor.readnote2.db.bean.ReadRecordBean;
import com.bratenor.readnote2.db.bean.RecordNoteBean;

import java.util.List;

public class ReadDetailWeekdayBean {
    public List<ReadRecordBean> readRecordBeans;
    public List<RecordNoteBean> recordNoteBeans;
}
