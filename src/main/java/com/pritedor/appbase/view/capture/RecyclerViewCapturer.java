/*
 * Renders every item of a RecyclerView into one tall bitmap. The first pass creates and binds a
 * new ViewHolder for each position, then measures it, lays it out and caches its drawing. Each
 * item is stored in an LruCache keyed by its position while the heights and vertical margins are
 * summed. The second pass paints the background, then draws each item offset by its margins and
 * frees its cache.
 */
package com.pritedor.appbase.view.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.appbase.view.screenshot.core.BitmapCapture;

public class RecyclerViewCapturer extends BitmapCapture<RecyclerView> {
    
    
    @Override
    public Bitmap capture(@NonNull RecyclerView view) {
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            int itemCount = adapter.getItemCount();
            int height = view.getPaddingTop() + view.getPaddingBottom();
            // maxMemory is in bytes, so this value is in kilobytes. LruCache counts each entry as
            // 1 unless sizeOf is overridden, so the eighth taken below caps the number of stored
            // views. Example: a 256 MB heap gives 262144, and 262144 / 8 = 32768 entries.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            int cacheSize = maxMemory / 8;
            LruCache<String, View> lruCache = new LruCache<>(cacheSize);
            int measuredWidth = view.getMeasuredWidth() + view.getPaddingLeft() + view.getPaddingRight();
            for (int i = 0; i < itemCount; i++) {
                int itemViewType = adapter.getItemViewType(i);
                // Calling createViewHolder and onBindViewHolder directly gives each position its
                // own view instead of one from the recycler's pool.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, itemViewType);
                adapter.onBindViewHolder(holder, i);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpec, heightSpec);
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                lruCache.put(String.valueOf(i), holder.itemView);
                int itemHeight = holder.itemView.getMeasuredHeight();
                int[] margins = getVerticalMargins(holder.itemView);
                // Example: padding of 8 + 8 and two 100px items with 4px top and bottom margins
                // give 16 + 2 * 108 = 232px.
                height += itemHeight + margins[0] + margins[1];
            }
            bitmap = Bitmap.createBitmap(measuredWidth, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = view.getBackground();
            Rect bounds = new Rect();
            bounds.set(0, 0, measuredWidth, height);
            if (background != null) {
                background.setBounds(bounds);
                background.draw(canvas);
            }
            Paint paint = new Paint();
            int drawY = view.getPaddingTop();
            for (int i = 0; i < itemCount; i++) {
                try {
                    View child = lruCache.get(String.valueOf(i));
                    int[] margins = getVerticalMargins(child);
                    int topMargin = margins[0];
                    int bottomMargin = margins[1];
                    Bitmap bitmapDrawingCache = child.getDrawingCache();
                    int drawX = view.getPaddingLeft();
                    canvas.drawBitmap(bitmapDrawingCache, drawX, drawY + topMargin, paint);
                    // Advances by the item's laid-out height plus both margins, the same amount
                    // added per item in the first pass.
                    drawY += child.getHeight() + topMargin + bottomMargin;
                    child.setDrawingCacheEnabled(false);
                    child.destroyDrawingCache();
                    bitmapDrawingCache.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        // A null or empty adapter delivers and returns null.
        deliver(bitmap);
        return bitmap;
    }
    
    
    // Returns the item's top and bottom margins
    private int[] getVerticalMargins(View view) {
        // The cast requires MarginLayoutParams: other params throw ClassCastException and null
        // params throw NullPointerException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        int bottomMargin = layoutParams.bottomMargin;
        return new int[] {topMargin, bottomMargin};
    }
}
