/*
 * Shows centered toasts through one static Toast that is reused for every message, so a new
 * message replaces the text on screen instead of queueing. The public methods switch to the
 * application context, and any exception raised while showing is swallowed.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * toast帮助类
 **/
public class ToastUtils {
    private ToastUtils() {
    }

    private static View toastView;
    private static Toast toast;

    /**
     * Creates the shared Toast on first use and gives it the default view borrowed from a makeText
     * toast, since setText requires a view. That view is cached too and reattached on each call.
     */
    private static void ensureToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        if (toastView == null) {
            Toast t = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toastView = t.getView();
        }
        toast.setView(toastView);
    }

    public static void showToastLong(Context context, CharSequence text) {

        showText(context.getApplicationContext(), text, 1500);
    }

    public static void showToastRes(Context context, int resId) {
        showRes(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
    }

    public static void showToastResShort(Context context, int resId) {
        showRes(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        showText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }


    private static void showText(Context context, CharSequence text, int duration) {
        try {
            ensureToast(context);
            toast.setText(text);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {

        }
    }

    private static void showRes(Context context, int resId, int duration) {
        // A zero resource id is ignored without touching the toast.
        if (resId == 0) {
            return;
        }
        try {
            ensureToast(context);
            toast.setText(resId);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
        }
    }


    /**
     * Cancels only the shared toast, and only if one has been created.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
