/*
 * Holds storage addresses and object-path pieces used to build upload keys and the URLs returned
 * to callers.
 */
package com.bratenor.readnote2.utils.oss;

public class AppConstants {
    /** A run may point storage at another server (setting "readnote.server", as ApiUrls reads it). */
    private static final String SERVER = System.getProperty("readnote.server");
    /**
     * When the property is unset, fixed defaults are used. When it is set, all three addresses
     * derive from it: a server value X gives X, X/oss/ and X/readingnote/.
     */
    public static final String READING_NOTES_ENDPOINT = SERVER == null ? "http://storage.example" : SERVER;
    public static final String OSS_BASE_URL = SERVER == null ? "https://credentials.example/oss/" : SERVER + "/oss/";
    public static final String BUCKET_NAME = "readingnote";
    public static final String HTTPS_BASE_URL = SERVER == null ? "https://storage.example/" : SERVER + "/" + BUCKET_NAME + "/";

    public static final String JPG_EXTENSION ="." + "jpg";
    public static final String JSON_EXTENSION ="." + "json";
    /**
     * Path pieces begin and end with a slash so they can sit directly between a member id or date
     * and a file name.
     */
    public static final String BOOK_COVER_PATH = "/bookcover/";

    public static final String BOOK_COVER_OBJECT_PREFIX = BUCKET_NAME + BOOK_COVER_PATH;
    public static final String BACKUP_FILE_PATH = "/backupfile/";
    public static final String AVATAR_PATH = "/avatar/";
}
