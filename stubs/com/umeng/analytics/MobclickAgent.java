/* Stand-in for the Umeng analytics agent (see UMConfigure): events go to the Android log only. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page mode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", eventId + " " + label);
    }
}
