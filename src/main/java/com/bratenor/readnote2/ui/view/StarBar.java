/*
 * Draws five grey stars and overlays a gold copy clipped to each star's filled fraction.
 * setStarMark clamps the value to 0..5 and rounds it up when integer marks are on; onDraw turns
 * the mark into per-star fill widths. Each star is rebuilt into a single Path before it is drawn.
 */
package com.bratenor.readnote2.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars filled up to a mark out of 5 (whole stars only when integer marks are on).
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    /**
     * Read only by setStarMark, so changing it does not re-round a mark that is already set.
     */
    private boolean integerMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        invalidate();
    }

    public void setStarMark(float mark) {
        float m = Math.max(0, Math.min(STAR_COUNT, mark));
        // Integer marks round up: 3.2 becomes 4. The clamp applies first, so 7 becomes 5 and -1
        // becomes 0.
        starMark = integerMark ? (float) Math.ceil(m) : m;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 16 dp per star, 80 dp wide by 16 dp tall plus padding, then lets the parent's
        // spec limit it.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star's square cell is the smaller of one fifth of the inner width and the inner
        // height, so stars stay square when the view is stretched.
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn if padding leaves no room.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + size * i + size / 2;
            float cy = getPaddingTop() + size / 2;
            // A radius of 0.45 of the cell leaves a margin so neighbouring stars do not touch.
            buildStar(cx, cy, size * 0.45f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // Each star's share of the mark: with 3.4, stars 0 to 2 get 1, star 3 gets 0.4 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                // Clips to the left part of the cell, 40 % for a fill of 0.4, so the gold copy
                // covers only that part of the grey star; save and restore confine the clip to
                // this star.
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * fill, cy + size / 2);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten vertices, 36° apart from straight up, alternate between the outer radius and 0.45 of
        // it to form the five points; sine is subtracted because the canvas y axis points down.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
