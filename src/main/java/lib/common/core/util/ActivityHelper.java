/*
 * Static helper only, with a private constructor; init sets the status bar colour first and then
 * the light status bar flag.
 */
package lib.common.core.util;

import android.app.Activity;
import android.graphics.Color;

import com.bratenor.readnote2.utils.StatusBarUtils;

/**
 * Prepares a screen's window once at the start of its setup: a white status bar with dark icons.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void init(Activity activity) {
        StatusBarUtils.setStatusBarColor(activity, Color.WHITE);
        StatusBarUtils.setLightStatusBar(true, activity);
    }
}
