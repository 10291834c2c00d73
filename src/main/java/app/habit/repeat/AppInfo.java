/*
 * Static getters that read build constants, the package manager and secure settings. The version
 * and device id read AppContext, so AppContext.init must have run before they are called.
 */
package app.habit.repeat;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.pritedor.appbase.constants.AppConstants;

import app.common.base.AppContext;

/**
 * What signed requests tell the backend about this install: channel, device, platform and version.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getChannel() {
        return AppConstants.channelCode;
    }

    public static String getDeviceInfo() {
        // Manufacturer, model and OS release joined by single spaces, e.g. "M X 13" for
        // manufacturer M, model X and release 13.
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getAppVersion() {
        Context context = AppContext.getContext();
        try {
            // Any failure, a null context included, gives an empty version rather than an
            // exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes empty, so callers always get a string.
        return id == null ? "" : id;
    }
}
