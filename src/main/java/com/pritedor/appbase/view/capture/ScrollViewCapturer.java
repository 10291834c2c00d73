package com.pritedor.appbase.view.capture;

import android.graphics.Bitmap;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.pritedor.appbase.view.screenshot.core.BitmapCapture;
import com.pritedor.appbase.view.screenshot.core.engine.VerticalCapture;

/**
 * Captures the full scroll height of a ScrollView through a VerticalCapture engine and delivers
 * the result.
 */
public class ScrollViewCapturer extends BitmapCapture<ScrollView>
{
    @Override
    public Bitmap capture(@NonNull ScrollView view)
    {
        VerticalCapture<ScrollView> capture = new VerticalCapture<>();
        Bitmap image = capture.capture(view);
        deliver(image);
        return image;
    }
}
