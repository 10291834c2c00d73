/*
 * Builds the export as an in-memory JSON tree of named sections, named lists inside the current
 * section, and row objects of string fields, then renders it as text. The hooks share
 * current-section, current-list and current-row state, so the calls must go in order: section,
 * list, item start, fields, item end.
 */
package com.bratenor.readnote2.utils.export;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonExportWriter extends ExportWriter {
    private JSONObject currentGroup;
    private JSONObject currentRow;
    private JSONArray currentArray;
    private JSONObject root = new JSONObject();

    public JsonExportWriter(SQLiteDatabase database, File file) {
        super(database, file);
    }

    @Override
    protected void startSection(String name) throws Exception {
        currentGroup = new JSONObject();
        // A repeated section name replaces the earlier section in root.
        root.put(name, currentGroup);
    }

    @Override
    protected void startList(String name) throws Exception
    {
        currentArray = new JSONArray();
        currentGroup.put(name, currentArray);
    }

    @Override
    protected String render() throws Exception {
        // Serializes with one space of indent per nesting level.
        return root.toString(1);
    }

    @Override
    protected void startItem() throws Exception {
        currentRow = new JSONObject();
    }

    @Override
    protected void putField(String name, String value) throws Exception {
        currentRow.put(name, value);
    }

    @Override
    protected void finish() throws Exception {

    }

    @Override
    protected void endItem() throws Exception {
        // A row joins the array only here, so a row that is started but never ended is left out.
        currentArray.put(currentRow);
    }
}
