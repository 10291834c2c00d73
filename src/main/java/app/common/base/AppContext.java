/*
 * Static holder of one Context, set by init and read by both getters, which return the same value;
 * before init both return null.
 */
package app.common.base;

import android.content.Context;

/**
 * The application context for code that has no Context of its own. AppDelegate fills it when the
 * process starts.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        // Prefers the application context so the holder does not keep an Activity alive. A null
        // argument throws here.
        AppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }
}
