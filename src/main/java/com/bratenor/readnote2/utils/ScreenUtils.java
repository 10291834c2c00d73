/*
 * Converts between dp, sp and pixels with the application's display metrics, and measures the
 * screen through the WindowManager. The conversions read AppContext.getContext(), so they take no
 * Context, while the screen-size methods take one.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.common.base.AppContext;

/**
 * ================================================
 * 描    述：屏幕相关辅助类
 * ================================================
 */
public class ScreenUtils {

    private ScreenUtils() {
        // Throwing here also stops instances made through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp to px
     *
     * @param dpValue
     * @return
     */
    public static int dp2px(float dpValue) {
        float scale = AppContext.getContext().getResources().getDisplayMetrics()
                .density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5+0.5,
        // so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dp
     *
     * @param pxValue
     * @return
     */
    public static int px2dp(float pxValue) {
        float scale = AppContext.getContext().getResources().getDisplayMetrics()
                .density;

        // The same rounding for pixels to dp: 28px at density 2.75 gives 10.18+0.5, so 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px to sp
     *
     * @param px
     * @return
     */
    public static int px2sp(float px) {
        // scaledDensity includes the user's font size setting, so sp values follow it while dp
        // values do not.
        float fontScale = AppContext.getContext().getResources().getDisplayMetrics()
                .scaledDensity;
        // Example: 46px at scaledDensity 3.3 gives 13.94+0.5, so 14.
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * sp to px
     *
     * @param sp
     * @return
     */
    public static int sp2px(float sp) {
        float fontScale = AppContext.getContext().getResources().getDisplayMetrics()
                .scaledDensity;
        // Example: 14sp at scaledDensity 3.3 gives 46.2+0.5, so 46.
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * 获取屏幕的高度（实际高度，存在导航栏时能获取导航栏高度）
     *
     * @return 设备屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // getRealSize counts system bars, so the height includes the navigation bar.
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRealSize(point);
        // The size follows the current rotation, so in landscape this is the short side.
        return point.y;
    }

    /**
     * 屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics leaves out system decorations, so width and height here do not match
        // getRealSize.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
