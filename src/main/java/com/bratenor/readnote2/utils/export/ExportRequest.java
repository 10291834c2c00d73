/*
 * Describes one export job: source database, name, target file, output format and an optional set
 * of entry names.
 */
package com.bratenor.readnote2.utils.export;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ExportRequest {
    private ExportRequest() {}
    public ExportRequest(SQLiteDatabase database, String name, File file, ExportFormat exportFormat) {
        this();
        this.database = database;
        this.file = file;
        this.format = exportFormat;
        this.name = name;
    }

    public enum ExportFormat {
        JSON,
        XML
    }

    ExportFormat format = ExportFormat.JSON;
    /**
     * Stays null until the first addEntry, so hasEntry returns false for every name on a request
     * with no entries added.
     */
    Set<String> entries = null;
    SQLiteDatabase database;
    File file;
    String name;

    public boolean hasEntry(String name) {
        if (entries == null)
            return false;
        return entries.contains(name);
    }

    /**
     * Duplicate names are kept once.
     */
    public void addEntry(String name) {
        if (entries == null) {
            entries = new HashSet<>();
        }
        entries.add(name);
    }

    public String getName() {
        return name;
    }
}
