/*
 * Adds a fixed-size coloured gap after every list item. getItemOffsets reserves the space and
 * onDraw paints it, so both must use the same orientation and size. Orientation 0 puts the gap
 * below each row; any other value puts it to the right of each item.
 */
package com.bratenor.readnote2.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height and colour between list rows: orientation 0 = under each row of a
 * vertical list, otherwise right of each item of a horizontal list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        // Size is in pixels, used both as the reserved gap and as the painted thickness.
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == 0) {
            // Reserving size pixels below each row leaves the band that onDraw paints; without it
            // the line would cover the next row.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only children currently attached are drawn, so the pass covers the visible items, the
        // last one included.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // Paints the reserved band from the child's bottom edge: with size 2 and a child
                // ending at y = 100, it fills 100 to 102 across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
