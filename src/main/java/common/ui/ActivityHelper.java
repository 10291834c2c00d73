package common.ui;

import android.app.Activity;

import com.bratenor.readnote2.utils.StatusBarUtils;

/**
 * Screen setup shared by the activities: dark status-bar icons over their light title bars.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void init(Activity activity) {
        StatusBarUtils.setLightStatusBar(true, activity);
    }
}
