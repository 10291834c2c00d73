/*
 * Static helpers: the app's package name, whether the caller runs on the main thread, and whether
 * another package is installed.
 */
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
        // A thread without a looper gets null here, which never equals the main looper, so it
        // returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True when the app with the given package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup succeeds or throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
