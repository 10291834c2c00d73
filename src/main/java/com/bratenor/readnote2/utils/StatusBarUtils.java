/*
 * Sets status bar colour, icon tint and edge-to-edge layout on a window. Several methods are
 * aliases over the same three steps.
 */
package com.bratenor.readnote2.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon tint for a screen.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The colour only shows when the window draws system bar backgrounds and the translucent
        // flag is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBar(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Dark icons on a light bar when {@code light} is true. */
    public static void setLightStatusBar(boolean light, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Changes only the light-status-bar bit and keeps the other visibility flags.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTextDark(boolean dark, Activity activity) {
        setLightStatusBar(dark, activity);
    }

    public static void setStatusBarDarkMode(Activity activity) {
        // Turns on dark icons, the same as setLightStatusBar(true).
        setLightStatusBar(true, activity);
    }

    public static void clearStatusBarDarkMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTranslucentWindow(Window window) {
        // This assigns rather than adds flags, so it clears an earlier light-status-bar setting;
        // call setLightStatusBar after it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public static void setupWindow(Window window) {
        setTranslucentWindow(window);
    }

    public static void setup(Activity activity) {
        setTranslucentWindow(activity.getWindow());
    }
}
