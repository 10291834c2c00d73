/*
 * Debounces taps with one clock shared by every caller in the app.
 */
package com.bratenor.readnote2.utils;

import android.os.SystemClock;

/**
 * Tells a second tap that comes too soon after the first.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    /**
     * Starting at -500 makes the first call never fast; every call moves the mark, so taps at
     * 1000, 1300 and 1900 ms give false, true, false.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
