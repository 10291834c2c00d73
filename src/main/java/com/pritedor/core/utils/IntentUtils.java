/*
 * Unlike ActivityUtils, this catches ActivityNotFoundException and shows a toast, and it adds no
 * task flag.
 */
package com.pritedor.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen of another app without crashing when none can take the intent.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Any other exception still reaches the caller.
            ToastUtils.show("没有可以打开的应用");
        }
    }
}
