/*
 * Holds one note bean and an int code from Type; new items start at 0, ADD.
 */
package app.model;

import com.bratenor.readnote2.db.bean.RecordNoteBean;

public class RecordNoteItem {
    public interface Type {
        int ADD = 0;
        int UPDATE = 1;
        int DELETE = 2;
    }
    public int type = 0;
    public RecordNoteBean note;
}
