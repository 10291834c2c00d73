package app.habit.repeat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.pritedor.appbase.constants.AppConstants;

import app.common.base.AppContext;

/**
 * What the app tells the backend about itself and the device in its request headers.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getChannel() {
        return AppConstants.channelCode;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getAppVersion() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
