/*
 * Captures a HorizontalScrollView with a fresh HorizontalCapture engine, then passes the resulting
 * bitmap to deliver and returns it, so listeners and direct callers get the same image.
 */
package com.pritedor.appbase.view.capture;

import android.graphics.Bitmap;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import com.pritedor.appbase.view.screenshot.core.BitmapCapture;
import com.pritedor.appbase.view.screenshot.core.engine.HorizontalCapture;

public class HorizontalScrollViewCapturer extends BitmapCapture<HorizontalScrollView>
{
    @Override
    public Bitmap capture(@NonNull HorizontalScrollView view)
    {
        HorizontalCapture<HorizontalScrollView> capture = new HorizontalCapture<>();
        Bitmap image = capture.capture(view);
        deliver(image);
        return image;
    }
}
