/*
 * Stores and reads app settings in one private SharedPreferences file. The runtime type of the
 * value, or of the default, picks the typed putter or getter.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings in one SharedPreferences file. A value is read back with the type
 * of its default.
 */
public final class SpUtils {
    private static final String FILE_NAME = "readnote2_prefs";

    private SpUtils() {
    }

    public static SharedPreferences getUserPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getUserPrefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text; a null value goes
            // through putString with null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = getUserPrefs(context);
        Object value;
        // The default must have the type the value was put with: after put(ctx, "n", 3), get(ctx,
        // "n", 0) returns 3, but get(ctx, "n", 0L) makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // A null default reads a string, so the result is a String or null.
            value = sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
        return (T) value;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getUserPrefs(context).getString(key, defaultValue);
    }

    /** Forgets every stored value, as on logout. */
    public static void clear(Context context) {
        getUserPrefs(context).edit().clear().apply();
    }
}
