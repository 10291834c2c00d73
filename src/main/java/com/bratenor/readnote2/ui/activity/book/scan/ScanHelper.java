/*
 * Two static screen helpers for sizing the scanning frame; they read only the context's display
 * metrics and keep no state.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.content.Context;

/**
 * Screen sizes for the scanning frame.
 */
final class ScanHelper {
    private ScanHelper() {
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A length in pixels as the scanner view's frame size, which is given in dp. */
    static int computeScanSize(Context context, float px) {
        // Divides by density and rounds half up: 720 px at density 2.0 gives 360.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
