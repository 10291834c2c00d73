/*
 * Lets the first child be dragged left to uncover the second child, which sits at the right edge
 * under it. On a down event, onInterceptTouchEvent records the touch point and the content's
 * current translation. It claims the gesture only once horizontal travel passes the touch slop and
 * is larger than vertical travel. onTouchEvent then moves the content by translationX, clamped
 * between minus the action's width and zero. On release or cancel it animates the content open or
 * closed at the halfway mark.
 */
package com.bratenor.readnote2.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that swipes left to reveal its action. The first child is the content; the second,
 * the action (e.g. delete), lies at the right edge under it.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Translation at the down event, so a drag that starts on an open row continues from there
     * instead of jumping back to zero.
     */
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // the content is drawn (and touched) over the action, while the children keep their order
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // With two children, drawing position 0 gets child 1 (the action) and position 1 gets
        // child 0 (the content), so the content is drawn last and sits on top.
        return childCount - 1 - drawingPosition;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        // Zero when there is no action child, which makes the clamp range zero to zero, so the
        // content cannot move.
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int w = menu.getMeasuredWidth();
            // After FrameLayout has placed the children, this moves the action so its right edge
            // meets the layout's right edge, keeping its top and bottom; it uses the measured
            // width because the action's own width is not set until this layout.
            menu.layout(getWidth() - w, menu.getTop(), getWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = content() == null ? 0 : content().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Example with a slop of 16: moving 20 left and 5 down starts a drag, while 20
                // left and 30 down does not, so a vertical scroll still goes to the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the remaining events from the children and routes them to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: open with an 80-wide action (startOffset -80), the finger moves 30
                // right, so x is -50, which stays inside the -80 to 0 clamp.
                float x = startOffset + ev.getX() - downX;
                content.setTranslationX(Math.max(-menuWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With an 80-wide action, a translation of -45 opens (45 > 40), while -40 closes.
                if (-content.getTranslationX() > menuWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void open() {
        if (content() != null) {
            content().animate().translationX(-menuWidth()).setDuration(150).start();
        }
    }

    public void close() {
        if (content() != null) {
            content().animate().translationX(0).setDuration(150).start();
        }
    }
}
