/*
 * Restores backup rows. The constructor loads the whole JSON file and keeps the object stored
 * under the given name. writeTable then copies one table's array of row objects into the database.
 */
package com.bratenor.readnote2.utils.export;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * Reads back a file written by {@link JsonExportWriter} ({@code dir/<name>.json}) and puts the rows
 * of a table into the database.
 */
public class BackupWriter {
    private final JSONObject tables;

    public BackupWriter(SQLiteDatabase database, String name, File dir) throws Exception {
        File file = new File(dir, name + ExportConstants.JSON_EXTENSION);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Throws when the file is missing or holds no object under name.
        tables = new JSONObject(text).getJSONObject(name);
    }

    /** Inserts (or replaces by key) every row the file holds for the table. */
    public void writeTable(SQLiteDatabase database, String table, ProgressListener listener) throws Exception {
        JSONArray rows = tables.optJSONArray(table);
        if (rows == null) {
            // A table missing from the file is skipped without touching the listener.
            return;
        }
        if (listener != null) {
            listener.setMax(rows.length());
        }
        // One transaction per table: if any row fails, none of that table's rows are kept.
        database.beginTransaction();
        try {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String column = keys.next();
                    if (row.isNull(column)) {
                        values.putNull(column);
                    } else {
                        // Every value goes in as text, and SQLite's column affinity turns numbers
                        // back for INTEGER or REAL columns; each key must be a column of the
                        // table, or the insert throws.
                        values.put(column, row.getString(column));
                    }
                }
                // Replace removes any row with the same primary or unique key before inserting.
                database.replaceOrThrow(table, null, values);
                if (listener != null) {
                    listener.setProgress(i + 1);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
