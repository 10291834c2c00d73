/*
 * Adds FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity, because starting an
 * activity from, say, the application context throws without it.
 */
package com.pritedor.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from any context; ActivityNotFoundException reaches the caller.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
