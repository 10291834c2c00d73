/*
 * Contract for strategies that render a view into one Bitmap.
 */
package com.pritedor.appbase.view.screenshot.core.engine;

import android.graphics.Bitmap;
import android.view.View;

public interface ViewCapturer<T extends View> {
    Bitmap capture(T view);
}
