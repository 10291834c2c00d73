/*
 * Returns a folder under the app's private files folder, creating it first when it is missing.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;

import java.io.File;

/**
 * Named folders under the app's private files folder.
 */
public final class DirectoryUtils {
    private DirectoryUtils() {
    }

    /** The folder {@code files/<name>}, made when missing. */
    public static File getDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            // mkdirs also makes missing parent folders, so a name such as a/b works.
            dir.mkdirs();
        }
        return dir;
    }
}
