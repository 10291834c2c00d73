/*
 * Reads and writes one int, the theme index, in the private preferences file "app_settings"
 * reached through AppContext, so AppContext.init must run first.
 */
package app.habit.repeat;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.base.AppContext;

/**
 * App-wide settings kept in SharedPreferences.
 */
public final class SettingsStore {
    private static final String PREFS = "app_settings";
    private static final String KEY_THEME_INDEX = "themeIndex";

    private SettingsStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The theme the screens apply: the index the colour picker saved. */
    public static int getAppTheme() {
        return getThemeIndex();
    }

    public static int getThemeIndex() {
        // Returns 0 until an index has been saved.
        return prefs().getInt(KEY_THEME_INDEX, 0);
    }

    public static void setThemeIndex(int index) {
        // apply writes to disk in the background; a read that follows already sees the new value.
        prefs().edit().putInt(KEY_THEME_INDEX, index).apply();
    }
}
