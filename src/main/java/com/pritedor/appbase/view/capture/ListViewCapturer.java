/*
 * Renders every row of a ListView, including rows off screen, into one tall bitmap. Each adapter
 * item is built anew, then measured, laid out and cached. The row heights plus padding and
 * dividers give the bitmap height. The list background is painted first, then the cached rows are
 * stacked downward from the top padding with dividers between them.
 */
package com.pritedor.appbase.view.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.pritedor.appbase.view.screenshot.core.BitmapCapture;

import java.util.ArrayList;
import java.util.List;

public class ListViewCapturer extends BitmapCapture<ListView>
{
    @Override
    public Bitmap capture(@NonNull ListView view)
    {
        List<View> list = new ArrayList<>();
        Bitmap image;
        try
        {
            ListAdapter adapter = view.getAdapter();
            Drawable divider = view.getDivider();
            Drawable background = view.getBackground();
            int height = view.getDividerHeight();
            int itemNumber = adapter.getCount();
            // An empty list has no rows to draw: like a missing adapter in RecyclerViewCapturer,
            // null is delivered and returned.
            if (itemNumber == 0)
            {
                deliver(null);
                return null;
            }
            int imageHeight = view.getPaddingTop() + view.getPaddingBottom();
            // The bitmap width adds horizontal padding to the measured width, while rows are
            // measured against getWidth() and drawn at the left padding.
            int imageWidth = view.getMeasuredWidth() + view.getPaddingLeft() + view.getPaddingRight();
            for (int position = 0; position < adapter.getCount(); ++position)
            {
                // Passing null as the convert view asks the adapter for a new row view instead of
                // a reused one.
                View child = adapter.getView(position, null, view);
                // EXACTLY fixes each row to the list's width, and UNSPECIFIED height lets it take
                // its full natural height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, heightSpec);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                child.setDrawingCacheEnabled(true);
                child.buildDrawingCache();
                list.add(child);
                imageHeight += child.getMeasuredHeight();
            }
            // Dividers sit only between items: 5 items with a 2px divider add 4 * 2 = 8px.
            imageHeight += ((itemNumber - 1) * height);
            image = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(image);
            Paint paint = new Paint();
            int y = view.getPaddingTop();
            Rect rect = new Rect();
            rect.set(0, 0, imageWidth, imageHeight);
            if (background != null)
            {
                background.setBounds(rect);
                background.draw(canvas);
            }
            for (int i = 0; i < list.size(); ++i)
            {
                View child = list.get(i);
                Bitmap bitmap = child.getDrawingCache();
                canvas.drawBitmap(bitmap, view.getPaddingLeft(), y, paint);
                y += bitmap.getHeight();
                // No divider follows the last row, and none is drawn when the divider is missing
                // or its height is not positive.
                if (i < list.size() - 1 && height > 0 && divider != null)
                {
                    rect.set(0, y, imageWidth, y + height);
                    divider.setBounds(rect);
                    divider.draw(canvas);
                    y += height;
                }
                child.setDrawingCacheEnabled(false);
                child.destroyDrawingCache();
                // Each row's cache is released right after it has been copied onto the canvas.
                bitmap.recycle();
            }
            deliver(image);
        } finally
        {
            // Clearing drops the references to the built rows whether or not drawing finished.
            list.clear();
        }
        return image;
    }
}
