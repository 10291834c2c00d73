/*
 * All methods share one Handler on the main looper, so posted work runs in order with other
 * main-thread messages.
 */
package com.pritedor.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs work on the main looper.
 */
public final class MainThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void postDelayedWithToken(Runnable runnable, Object token, long delayMillis) {
        // The token lets removeCallbacks cancel this runnable later. The run time is uptime plus
        // the delay, e.g. 500 runs half a second from now.
        HANDLER.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Object token) {
        // Removes every pending runnable and message posted with this token; a null token clears
        // all of them.
        HANDLER.removeCallbacksAndMessages(token);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline and finishes before this method returns;
        // from other threads it is only queued.
        if (AppUtils.isMainThread()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
