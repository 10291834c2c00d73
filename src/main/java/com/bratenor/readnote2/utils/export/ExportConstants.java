/*
 * Holds the file extension used for JSON export files.
 */
package com.bratenor.readnote2.utils.export;

public class ExportConstants {
    public static final String JSON_EXTENSION = ".json";
}
