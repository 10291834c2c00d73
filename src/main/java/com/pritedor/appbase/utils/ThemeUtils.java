/*
 * Maps a stored index to a Theme and sets that theme's style on an activity; the enum's order
 * decides which index means which theme.
 */
package com.pritedor.appbase.utils;

import android.app.Activity;

import com.pritedor.appbase.R;

/**
 * The colour themes the user can pick; THEME_COLORS is in the same order as Theme.
 */
public final class ThemeUtils {
    /**
     * Index 2 is GREEN both here and in Theme.values(), so a new theme must go in at the same
     * position in both.
     */
    public static final Integer[] THEME_COLORS = {R.drawable.theme_color_pink, R.drawable.theme_color_blue,
            R.drawable.theme_color_green, R.drawable.theme_color_brown};

    private ThemeUtils() {
    }

    public enum Theme {
        PINK(R.style.AppTheme), BLUE(R.style.AppTheme_Blue), GREEN(R.style.AppTheme_Green), BROWN(R.style.AppTheme_Brown);

        final int styleRes;

        Theme(int styleRes) {
            this.styleRes = styleRes;
        }

        /** An index outside the table gives the default theme. */
        public static Theme mapValueToTheme(int index) {
            // Example: with four themes, index 4 or -1 falls outside the range and gives PINK.
            return index >= 0 && index < values().length ? values()[index] : PINK;
        }
    }

    /** Must run before super.onCreate. */
    public static void applyTheme(Activity activity, Theme theme) {
        activity.setTheme(theme.styleRes);
    }
}
