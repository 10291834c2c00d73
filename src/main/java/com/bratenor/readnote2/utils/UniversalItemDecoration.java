/*
 * Draws per-item borders in a RecyclerView, with the style for each adapter position supplied by a
 * subclass through getItemStyle. During layout, getItemOffsets reserves the style's four widths
 * around the child, tags the view with its adapter position and records the style under that
 * position. onDraw then reads each visible child's tag, looks up the recorded style and paints
 * four strips in the reserved space.
 */
package com.bratenor.readnote2.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "UniversalItemDecoration";

    public static abstract class ItemStyle {
        public int top;
        public int left;
        public int right;
        public int bottom;

        public abstract void draw(Canvas c, int left, int top, int right, int bottom);
    }


    private Map<Integer, ItemStyle> itemStyles = new HashMap<>();

    public abstract ItemStyle getItemStyle(int postion);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //不能单纯用view作为key,因为view会被复用
        int postion = parent.getChildAdapterPosition(view);
        // onDraw relies on this tag having been set before it runs.
        view.setTag(postion);
        ItemStyle decoration = this.getItemStyle(postion);

        if (decoration != null) {
            //根据参数设置各方向的偏移
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
        // A null style is stored as well, so onDraw skips that position instead of reusing a stale
        // style.
        itemStyles.put(postion, decoration);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);


        //画线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // A tag that does not parse as an int falls back to position 0.
            int postion = parseIntOr(view.getTag().toString(), 0);
            ItemStyle decoration = itemStyles.get(postion);

            if (decoration == null) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int bottom = view.getBottom() + params.bottomMargin;
            int left = view.getLeft() - params.leftMargin;
            int right = view.getRight() + params.rightMargin;
            // The edges include the child's margins. The top and bottom strips extend sideways by
            // the left and right widths so the corners are filled. For example, a left edge of 100
            // with style.left 10 puts the left strip from x 90 to 100.
            int top = view.getTop() - params.topMargin;
            //下方的线
            decoration.draw(c, left - decoration.left, bottom, right + decoration.right, bottom + decoration.bottom);
            //上方的线
            decoration.draw(c, left - decoration.left, top - decoration.top, right + decoration.right, top);
            //左侧的线
            decoration.draw(c, left - decoration.left, top, left, bottom);
            //右侧的线
            decoration.draw(c, right, top, right +decoration.right, bottom);
        }
    }

    /**
     * Returns defaultValue instead of throwing: "12" gives 12, while "x" or null gives
     * defaultValue.
     */
    public static int parseIntOr(String num, int defaultValue) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 颜色类型的分割线
     */
    public static class ColorItemStyle extends ItemStyle {

        /**
         * Transparent by default, so the strips stay invisible until a color is set.
         */
        public int color = Color.TRANSPARENT;

        /**
         * One Paint per style, reused and set to the current color on each draw.
         */
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas c, int left, int top, int right, int bottom) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
