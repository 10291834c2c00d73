/*
 * Draws the page dots and turns taps into page indices. Layout is computed on every draw and every
 * touch from the dot count, the view's width, and a radius and spacing fixed in dp when the view
 * is built. onPageSelected moves the highlight. Taps are reported only while a listener is set,
 * and the current index is not changed by a tap.
 */
package com.bratenor.readnote2.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one per page; the current page's dot has the selected colour. A tap on a dot
 * reports its index.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    public interface CircleClickListener {
        void onCircleClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3 dp and gap 8 dp, converted once with the density at construction.
     */
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int currentIndex;
    private int selectedColor = Color.DKGRAY;
    private int normalColor = Color.LTGRAY;
    private CircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        // Keeps the current index inside the new count: index 5 with 3 dots becomes 2, and with 0
        // dots it becomes 0.
        currentIndex = Math.min(currentIndex, Math.max(0, circleCount - 1));
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setCircleClickListener(CircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    private float startX() {
        // Centres the whole row and returns the centre of the first dot. At density 1 with 3 dots:
        // total = 18 + 16 = 34; on a 100 px wide view the first centre is 33 + 3 = 36, then 50 and
        // 64.
        float total = circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing;
        return (getWidth() - total) / 2f + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = startX();
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == currentIndex ? selectedColor : normalColor);
            // Each dot sits one step of diameter plus gap after the previous one.
            canvas.drawCircle(x + i * (2 * radius + spacing), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or dots, touches get the default handling; otherwise every event is
        // consumed so that the ACTION_UP of the gesture is delivered here.
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float step = 2 * radius + spacing;
            // Rounds to the nearest dot centre: with centres 36, 50, 64, a tap at x = 55 gives 19
            // / 14 ≈ 1.36, so index 1.
            int index = Math.round((event.getX() - startX()) / step);
            // Taps that round to before the first dot or past the last are dropped.
            if (index >= 0 && index < circleCount) {
                circleClickListener.onCircleClick(index);
            }
        }
        return true;
    }

    /**
     * Partial scrolling is ignored, so the highlight jumps only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the position as given and redraws with the new highlight.
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
