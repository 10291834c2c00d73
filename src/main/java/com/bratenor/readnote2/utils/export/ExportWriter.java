/*
 * Dumps chosen tables of an SQLite database into one file. export first reads table names from
 * sqlite_master. It then drives the subclass in a fixed order: startSection once; per table
 * startList; per row startItem, one putField per column, then endItem; and finally finish.
 * Subclasses only build text in memory. The base class creates the folder and writes render()'s
 * result as UTF-8 after every table is read. An optional listener gets the table count first, then
 * the number done after each table.
 */
package com.bratenor.readnote2.utils.export;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the tables of a database into one file under the export folder: a section named after the
 * request, one list per table and one item of string fields per row. Subclasses render the format.
 */
public abstract class ExportWriter {
    /**
     * Only read by export; neither export nor close closes it.
     */
    protected final SQLiteDatabase database;
    protected final File dir;

    protected ExportWriter(SQLiteDatabase database, File dir) {
        this.database = database;
        this.dir = dir;
    }

    protected abstract void startSection(String name) throws Exception;

    protected abstract void startList(String name) throws Exception;

    protected abstract void startItem() throws Exception;

    protected abstract void putField(String name, String value) throws Exception;

    protected abstract void endItem() throws Exception;

    protected abstract void finish() throws Exception;

    protected abstract String render() throws Exception;

    /** The file name ending of this format. */
    protected String extension() {
        return ExportConstants.JSON_EXTENSION;
    }

    /**
     * Exports the request's tables (all user tables when it names none) into
     * {@code dir/<name><extension>}.
     */
    public void export(ExportRequest request, ProgressListener listener) throws Exception {
        List<String> tables = new ArrayList<>();
        // Names come back sorted by name, so tables are exported alphabetically, e.g. books before
        // notes.
        try (Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
            while (c.moveToNext()) {
                String table = c.getString(0);
                // SQLite's internal tables and Android's locale table are skipped even when the
                // request names them.
                if (table.startsWith("sqlite_") || table.equals("android_metadata")) {
                    continue;
                }
                // A null entries list selects every remaining table; otherwise only names hasEntry
                // accepts are kept.
                if (request.entries == null || request.hasEntry(table)) {
                    tables.add(table);
                }
            }
        }
        if (listener != null) {
            listener.setMax(tables.size());
        }
        startSection(request.getName());
        for (int i = 0; i < tables.size(); i++) {
            String table = tables.get(i);
            if (listener != null) {
                listener.setMessage(table + " (" + (i + 1) + "/" + tables.size() + ")");
            }
            startList(table);
            try (Cursor rows = database.rawQuery("SELECT * FROM \"" + table + "\"", null)) {
                String[] columns = rows.getColumnNames();
                while (rows.moveToNext()) {
                    startItem();
                    for (int col = 0; col < columns.length; col++) {
                        // SQL NULL reaches putField as null; every other value arrives as its
                        // string form from getString.
                        putField(columns[col], rows.isNull(col) ? null : rows.getString(col));
                    }
                    endItem();
                }
            }
            if (listener != null) {
                listener.setProgress(i + 1);
            }
        }
        // finish runs before the folder check, so a failed table read throws before anything
        // touches the disk.
        finish();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("Cannot create " + dir);
        }
        // The name is the request name plus the subclass's extension, e.g. notes and .xml gives
        // dir/notes.xml. FileOutputStream overwrites an existing file.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, request.getName() + extension())), StandardCharsets.UTF_8)) {
            out.write(render());
        }
    }

    public void close() {
    }
}
