package com.pritedor.core.utils;

import android.content.Context;
import android.os.Looper;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
