/*
 * Draws a grey rounded track across the full view and a teal rounded fill from the left edge in
 * proportion to currentCount over maxCount. The setters store the values and request a redraw; all
 * geometry comes from the view's size at draw time.
 */
package com.bratenor.readnote2.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress bar with round ends: currentCount of maxCount filled.
 */
public class CustomizedProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Defaults to 100, so a current count reads as a percentage until setMaxCount is called.
     */
    private float maxCount = 100;
    private float currentCount;

    public CustomizedProgressBar(Context context) {
        super(context);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        // NaN becomes 0, and other values are clamped to 0..maxCount using the current maximum:
        // with max 100, 150 becomes 100. setMaxCount does not re-clamp, so set the maximum first.
        this.currentCount = Float.isNaN(currentCount) ? 0 : Math.max(0, Math.min(currentCount, maxCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes both ends semicircles.
        float r = getHeight() / 2f;
        paint.setColor(Color.parseColor("#EEEEEE"));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
        // No fill is drawn for a non-positive maximum or zero progress; otherwise width scales
        // linearly, e.g. 30 of 100 on a 200 px view fills 60 px.
        if (maxCount > 0 && currentCount > 0) {
            paint.setColor(Color.parseColor("#148E8E"));
            rect.set(0, 0, getWidth() * currentCount / maxCount, getHeight());
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
