/*
 * Returns the same file, pic.jpg in the app's private files directory, on every call.
 */
package com.bratenor.readnote2.ui.activity.book.ocr;

import android.content.Context;

import java.io.File;

public class PhotoFileHelper {

    public static File getPicFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
