/*
 * show, showToast and showError all produce the same short toast.
 */
package com.pritedor.core.utils;

import android.widget.Toast;

import app.common.base.AppContext;

/**
 * Short toasts on the application context, so any class can show one.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String message) {
        // AppContext must be initialised first, and it must be called from a thread with a looper.
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }
}
