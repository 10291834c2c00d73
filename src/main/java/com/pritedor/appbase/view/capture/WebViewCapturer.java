/*
 * Captures a WebView's content as a bitmap, choosing the approach by platform level. Up to KitKat
 * it records the content into a Picture and plays it onto an ARGB_8888 bitmap. On later levels it
 * measures the view without size limits and draws it into a bitmap of that size. When memory runs
 * out it steps down to RGB_565, then to a scaled draw or a copy of the drawing cache. Null from
 * any path is delivered and returned like a bitmap.
 */
package com.pritedor.appbase.view.capture;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.pritedor.appbase.view.screenshot.core.BitmapCapture;

public class WebViewCapturer extends BitmapCapture<WebView>
{
    private Bitmap captureWithPicture(WebView view)
    {
        Picture picture = view.capturePicture();
        int picWidth = picture.getWidth();
        int picHeight = picture.getHeight();
        // Bitmap.createBitmap rejects zero sizes, so an empty Picture yields null.
        if (picWidth > 0 && picHeight > 0)
        {
            Bitmap bitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            return bitmap;
        }
        else
        {
            return null;
        }
    }

    @SuppressLint("WrongCall")
    private Bitmap captureWithDrawing(@NonNull WebView view)
    {
        enableDrawingCache(view);
        // The same UNSPECIFIED spec serves for both dimensions, so the measured size is not
        // bounded by the view's current size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0)
        {
            Bitmap bitmap;
            try
            {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            }
            catch (OutOfMemoryError e)
            {
                // Retry with a smaller pixel format, then fall back to a scaled capture
                System.gc();
                try
                {
                    bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError e2)
                {
                    // The cache enabled at the start is released before falling back; the fallback
                    // enables it again only if its own draw fails.
                    releaseDrawingCache(view);
                    return captureScaledFallback(view);
                }
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
            view.draw(canvas);
            releaseDrawingCache(view);
            return bitmap;
        }
        else
        {
            return null;
        }
    }

    private Bitmap captureScaledFallback(WebView webView)
    {
        try
        {
            float scale = webView.getScale();
            // Content height is scaled to pixels and rounded to nearest: 1000 at scale 1.5 gives
            // (int) 1500.5 = 1500.
            int height = (int) ((webView.getContentHeight()) * scale + 0.5);
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            webView.draw(canvas);
            return bitmap;
        }
        catch (Exception | OutOfMemoryError e)
        {
            try
            {
                enableDrawingCache(webView);
                Bitmap bitmap = webView.getDrawingCache();
                // The cache bitmap belongs to the view and is destroyed in the finally block, so
                // an immutable copy is returned instead.
                return bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : null;
            }
            finally
            {
                // The cache is released once a copy of its bitmap has been taken for the caller.
                releaseDrawingCache(webView);
            }
        }
    }

    private void releaseDrawingCache(@NonNull WebView view)
    {
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
    }

    private void enableDrawingCache(@NonNull WebView view)
    {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
    }

    @Override
    public Bitmap capture(@NonNull WebView view)
    {
        Bitmap image;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            image = captureWithPicture(view);
        } else
        {
            image = captureWithDrawing(view);
        }
        deliver(image);
        return image;
    }
}
