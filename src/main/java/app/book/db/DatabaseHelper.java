package app.book.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xiaorichang.greendao.diarynotes.DiaryNotesDatabase;

/**
 * Only passes its arguments to the generated table-creation helper.
 */
public class DatabaseHelper extends DiaryNotesDatabase.CreateTablesHelper {

    /**
     * @param context Context
     * @param name    file name
     */
    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * @param context Context
     * @param name    file name
     * @param factory An optional SQLiteDatabase.CursorFactory.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // A null factory falls back to the default cursor.
        super(context, name, factory);
    }
}
