/*
 * Collects device facts: build fields and locale, an activity liveness check, telephony
 * identifiers and a persistent per-install id. getImei chooses its source by SDK level
 * (getDeviceIdOrZero below M, getImeiFromProperties below O, getImeiMap from O). It then reduces
 * the resulting map through pickImei and can save the result in the "iMei" preferences file.
 * getUniqueId keeps its result both in the static cachedDeviceId and in SpUtils, so a new id is
 * derived only when neither holds one.
 */
package com.bratenor.readnote2.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Stays empty until getUniqueId fills it, then is shared by all callers for the life of the
     * process.
     */
    private static String cachedDeviceId = "";
    /**
     * 手机厂商
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 手机当前系统语言
     *
     * @return
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 可以得到所有系统默认的Locale
     *
     * @return
     */
    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 手机型号
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Android系统版本号
     *
     * @return
     */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed. isDestroyed is checked only on API 17 and above,
        // since earlier levels lack it.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    private void logDeviceInfo() {
        String brand = "手机厂商：" + getBrand();
        String model = "手机型号：" + getModel();
        String language = "手机当前系统语言：" + getLanguage();
        String version = "Android系统版本号：" + getVersion();
    }

    /**
     * 获取手机IMEI码，也即是设备码，区别于SIM卡上面的编码
     *
     * @param context
     * @return
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        // Without a telephony service the result stays null.
        if (tm != null) {
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Map getImeiMap(Context context) {
        Map<String, String> map = new HashMap<>();
        TelephonyManager tweetList = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reads slots 0 and 1. When both are empty, the map holds only "imei1" set to the MEID and
        // has no "imei2" key.
        String deviceid = tweetList.getImei(0);
        String deviceid2 = tweetList.getImei(1);
        if (TextUtils.isEmpty(deviceid) && TextUtils.isEmpty(deviceid2)) {
            map.put("imei1", tweetList.getMeid());
        } else {
            map.put("imei1", deviceid);
            map.put("imei2", deviceid2);
        }
        return map;
    }

    private static String deviceIdKey = "DEVICE_ID_KEY";

    /**
     * 获取手机的唯一标识
     *
     * @param context
     * @return
     */
    public static String getUniqueId(Context context) {

        // Lookup order: the in-memory cache, then the stored value, then a newly derived id that
        // is written back so later runs reuse it.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        String sharedId = (String) SpUtils.get(context, deviceIdKey, "");
        if (!TextUtils.isEmpty(sharedId)) {
            cachedDeviceId = sharedId;
        } else {
            String androidId = "";
            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
                UUID.randomUUID().toString();
            }
            // An empty ANDROID_ID, or one equal to this fixed constant, falls through to a random
            // UUID instead.
            if (!TextUtils.isEmpty(androidId)
                    && !"9774d56d682e549c".equals(androidId)) {
                // Both halves come from the same hashCode: the high half is sign-extended and the
                // low half is shifted left 32. The same ANDROID_ID therefore always yields the
                // same 32-hex-digit id once the dashes are removed.
                UUID deviceUuid = new UUID(
                        androidId.hashCode(),
                        ((long) androidId.hashCode() << 32));
                cachedDeviceId = deviceUuid.toString().replace("-", "");
            } else {
                cachedDeviceId = UUID.randomUUID().toString().replace("-", "");
            }

            SpUtils.put(context, deviceIdKey, cachedDeviceId);
        }
        return cachedDeviceId;
    }

    /**
     * 适用于Android6.0以上
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static Map<String, String> getImeiFromProperties(Context context) {
        Map<String, String> map = new HashMap<>();
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // System properties are read by reflection through SystemProperties.get with an empty
            // default. On a reflection failure the exception is printed and the map is returned
            // with whatever entries were already put, possibly none.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            String imei = (String) (getMethod.invoke(null, "ril.gsm.imei", ""));
            String meid = (String) (getMethod.invoke(null, "ril.cdma.meid", ""));
            map.put("meid", meid);
            if (!TextUtils.isEmpty(imei)) {
                // The property may hold both IMEIs separated by a comma, so "A,B" gives imei1 A
                // and imei2 B. A single value takes imei2 from slot 1 of TelephonyManager.
                String[] str = imei.split(",");
                if (str != null && str.length > 0) {
                    map.put("imei1", str[0]);
                    if (str.length > 1) {
                        map.put("imei2", str[1]);
                    } else {
                        map.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    map.put("imei1", tm.getDeviceId(0));
                    map.put("imei2", tm.getDeviceId(1));
                }
            } else {
                map.put("imei1", tm.getDeviceId(0));
                map.put("imei2", tm.getDeviceId(1));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return map;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceIdOrZero(Context context) {
        // "0" is kept only when there is no TelephonyManager; otherwise the result is whatever
        // getDeviceId returns.
        String deviceid = "0";
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceid = tm.getDeviceId();
        }
        return deviceid;
    }

    /**
     * 为了兼容不同版本的情况
     *
     * @param context
     * @param permission
     * @return
     */
    public static String getImei(Context context, boolean permission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("iMei", Context.MODE_PRIVATE);
        String imei = "";
        try {
            // A SecurityException from any source, such as a missing phone permission, resets the
            // result to empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                imei = getDeviceIdOrZero(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Map<String, String> imeiMap = getImeiFromProperties(context);
                imei = pickImei(imeiMap);
            } else {
                Map<String, String> imeiMap = getImeiMap(context);
                imei = pickImei(imeiMap);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            imei = "";
        }
        String imeiLog = imei + "--------";
        // With permission true, an empty or "0" result is stored as "0" and any other result as
        // itself; with false nothing is written.
        if (TextUtils.isEmpty(imei) || "0".equals(imei)) {
            if (permission) {
                sharedPreferences.edit().putString("iMei", "0").apply();
            }
        } else {
            if (permission) {
                sharedPreferences.edit().putString("iMei", imei).apply();
            }
        }
        return imei;
    }

    private static String pickImei(Map map) {
        // Returns "0" when the map is null or imei1 is empty, and returns imei1 alone when there
        // is no imei2 key.
        if (map == null) return "0";
        String imei1 = (String) map.get("imei1");
        if (TextUtils.isEmpty(imei1)) return "0";
        String imei2 = (String) map.get("imei2");
        if (imei2 == null) {
            return imei1;
        } else if (imei1.trim().length() == 15 && imei2.trim().length() == 15) {
            // When both values are 15 characters after trimming, they are joined with ";" in
            // ascending numeric order, so a larger imei1 goes second. parseLong throws
            // NumberFormatException if either value holds a non-digit.
            return Long.parseLong(imei1.trim()) > Long.parseLong(imei2.trim()) ? imei2 + ";" + imei1 : imei1 + ";" + imei2;
        } else if (imei1.trim().length() != 15 && imei2.trim().length() == 15) {
            return imei2;
        }
        return imei1;
    }

}
