/*
 * Base for capturers that render a T into a Bitmap; subclasses implement capture and hand results
 * to the registered callback via deliver.
 */
package com.pritedor.appbase.view.screenshot.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritedor.appbase.view.screenshot.core.engine.BitmapCallback;

public abstract class BitmapCapture<T> {
    private BitmapCallback callback;

    public void setCallback(@NonNull BitmapCallback callback) {
        this.callback = callback;
    }

    public abstract Bitmap capture(@NonNull T view);

    /**
     * Does nothing unless setCallback ran earlier.
     */
    protected void deliver(@Nullable Bitmap bitmap) {
        if (callback != null) {
            callback.onCaptured(bitmap);
        }
    }
}
