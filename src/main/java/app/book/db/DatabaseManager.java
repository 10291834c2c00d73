/*
 * Opens the book_db database once through DatabaseHelper and keeps one greenDAO session on it.
 * Every manager in this package reaches that session through getInstance.
 */
package app.book.db;

import android.database.sqlite.SQLiteDatabase;

import com.xiaorichang.greendao.diarynotes.DiaryNotesDatabase;
import com.xiaorichang.greendao.diarynotes.DiaryNotesSession;

import app.common.base.AppContext;

public class DatabaseManager {
    public static final String DB_NAME = "book_db";
    private DiaryNotesDatabase daoMaster;
    private DiaryNotesSession daoSession;

    /**
     * Runs when DatabaseHolder is initialized on the first getInstance call. AppContext must
     * already return a Context by then, and getWritableDatabase creates the file if it does not
     * exist.
     */
    private DatabaseManager() {
        SQLiteDatabase database = new DatabaseHelper(AppContext.getContext(), DB_NAME, null).getWritableDatabase();
        daoMaster = new DiaryNotesDatabase(database);
        daoSession = daoMaster.newSession();
    }

    public static DatabaseManager getInstance() {
        return DatabaseHolder.INSTANCE;
    }

    private static class DatabaseHolder {
        static DatabaseManager INSTANCE = new DatabaseManager();
    }

    /**
     * One session for the process, so its entity cache is shared by all the managers.
     */
    public DiaryNotesSession getDaoSession() {
        return daoSession;
    }

    /**
     * The database the session holds: a backup exports, and a restore replaces, what the managers read.
     */
    public SQLiteDatabase openWritableDb() {
        return (SQLiteDatabase) daoSession.getDatabase().getRawDatabase();
    }
}
