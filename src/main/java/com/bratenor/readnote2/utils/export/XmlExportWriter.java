/*
 * Builds the whole export as one XML string in memory. Two flags record whether a section and a
 * list are open, so each start call and finish can close whatever came before. render returns
 * everything appended so far.
 */
package com.bratenor.readnote2.utils.export;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Renders an export as XML: {@code <section name><list name><item><field name>value</field>}.
 */
public class XmlExportWriter extends ExportWriter {
    /**
     * Starts with the XML declaration, so render has a header even when no table is exported.
     */
    private final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    private boolean inSection;
    private boolean inList;

    public XmlExportWriter(SQLiteDatabase database, File file) {
        super(database, file);
    }

    @Override
    protected String extension() {
        return ".xml";
    }

    @Override
    protected void startSection(String name) {
        // Any open list is closed before the section changes, which keeps each list nested inside
        // its own section.
        closeList();
        if (inSection) {
            xml.append("</section>\n");
        }
        xml.append("<section name=\"").append(escape(name)).append("\">\n");
        inSection = true;
    }

    @Override
    protected void startList(String name) {
        closeList();
        xml.append(" <list name=\"").append(escape(name)).append("\">\n");
        inList = true;
    }

    @Override
    protected void startItem() {
        xml.append("  <item>");
    }

    @Override
    protected void putField(String name, String value) {
        // A null value becomes an empty field, so SQL NULL and empty text look the same in the
        // output.
        xml.append("<field name=\"").append(escape(name)).append("\">")
                .append(value == null ? "" : escape(value)).append("</field>");
    }

    @Override
    protected void endItem() {
        xml.append("</item>\n");
    }

    @Override
    protected void finish() {
        closeList();
        if (inSection) {
            xml.append("</section>\n");
            inSection = false;
        }
    }

    @Override
    protected String render() {
        return xml.toString();
    }

    private void closeList() {
        if (inList) {
            xml.append(" </list>\n");
            inList = false;
        }
    }

    /**
     * & is replaced first; doing it later would turn a just-produced &lt; into &amp;lt;.
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
