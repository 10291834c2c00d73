/*
 * Opens the named preferences file through AppContext on each call, so AppContext must be
 * initialised first.
 */
package com.pritedor.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.base.AppContext;

/**
 * Booleans in a named SharedPreferences file.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    private static SharedPreferences prefs(String file) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return prefs(file).getBoolean(key, defValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read back from memory
        // at once.
        prefs(file).edit().putBoolean(key, value).apply();
    }
}
