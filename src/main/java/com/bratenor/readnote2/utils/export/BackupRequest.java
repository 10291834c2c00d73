/*
 * Carries one backup job: the database, a name, a target file and the set of table names to
 * process, with JSON as the default format.
 */
package com.bratenor.readnote2.utils.export;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class BackupRequest {
    private BackupRequest() {}
    public BackupRequest(SQLiteDatabase database, String name, File file) {
        this();
        this.database = database;
        this.file = file;
        this.name = name;
    }

    public enum BackupFormat {
        JSON,
        XML_NOT_SUPPORTED
    }

    BackupFormat format = BackupFormat.JSON;
    /**
     * A HashSet, so a name added twice is kept once, and iteration does not follow insertion
     * order.
     */
    Set<String> entries = new HashSet<>();
    SQLiteDatabase database;
    File file;
    String name;

    public void addEntry(String name) {
        entries.add(name);
    }

    public String getName() {
        return name;
    }
}
