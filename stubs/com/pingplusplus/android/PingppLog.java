/*
 * Stand-in for the Ping++ payment SDK's logger (the SDK is not served by a package registry):
 * writes to the Android log.
 */
package com.pingplusplus.android;

import android.util.Log;

public final class PingppLog {
    private static final String TAG = "PING++";

    private PingppLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
