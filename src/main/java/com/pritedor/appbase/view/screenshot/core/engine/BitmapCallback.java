package com.pritedor.appbase.view.screenshot.core.engine;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Receives the result of a capture; the bitmap may be null.
 */
public interface BitmapCallback {
    /**
     * Called with the captured bitmap
     *
     * @param bitmap the captured bitmap, may be null
     */
    void onCaptured(@Nullable Bitmap bitmap);
}
