package com.pritedor.appbase.view.screenshot.core.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Captures a vertically scrolling container by scrolling it one visible height at a time and
 * stitching the parts top to bottom.
 */
public class VerticalCapture<T extends View> implements ViewCapturer<T> {


    /**
     * prepare the given view to capture with scroll and a drawing cache
     */
    private void prepareView(@NonNull T mView) {
        // Scroll bar and fading edges would otherwise be drawn into every part; restoreView turns
        // them back on.
        mView.setVerticalScrollBarEnabled(false);
        mView.setVerticalFadingEdgeEnabled(false);
        mView.scrollTo(0, 0);
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache(true);
    }

    /**
     * Return a Bitmap of the currently visible part of the view including
     * the bottom padding - this is used for the parts added while scrolling.
     *
     * @param mView the view to be captured
     * @return a Bitmap of the view with spacing as in the view
     */
    private Bitmap captureFull(@NonNull View mView) {
        return renderView(mView, false);
    }

    /**
     * Return a Bitmap of the currently visible part of the view without the
     * final spacing - this is used for creating the first part of the image.
     * It does not include the spacing (padding) that is at the end of the view.
     *
     * @param mView The view to be captured
     * @return A Bitmap as for captureFull with padding at the end removed
     */
    private Bitmap captureTrimmed(@NonNull View mView) {
        return renderView(mView, true);
    }

    /**
     * The main capture loop for this view.
     *
     * @param mView the view to be captured
     * @return A {@link Bitmap} of the entire view
     */
    private Bitmap stitchVertical(@NonNull T mView) {
        // We use trimmed so that the padding bottom does not add blank space
        Bitmap image = captureTrimmed(mView);
        int lastHeight = mView.getMeasuredHeight();    // Current height of complete image

        int count = 0;
        // Assumes the view is a ViewGroup whose first child holds the full scrollable content;
        // anything else throws.
        int scrollHeight = ((ViewGroup) mView).getChildAt(0).getMeasuredHeight();
        if (scrollHeight > lastHeight) {
            int width = mView.getMeasuredWidth();
            // Each step advances by the visible content height, e.g. height 1920 with 40 padding
            // top and bottom gives 1840.
            int snapLength = lastHeight - mView.getPaddingTop() - mView.getPaddingBottom(); // remove padding as already present
            int adj;
            do {
                count++;
                // The last step only covers what remains, so the final part ends exactly at the
                // content's bottom edge.
                if (scrollHeight - lastHeight <= snapLength) {
                    // Odd and even step counts correct the padding in opposite directions so the
                    // last part lines up with the earlier ones.
                    if (count % 2 != 0) {
                        adj = scrollHeight - lastHeight - mView.getPaddingTop() - mView.getPaddingBottom();
                    } else {
                        adj = scrollHeight - lastHeight + mView.getPaddingTop() + mView.getPaddingBottom();
                    }

                    // subtracting paddings and adding correctly aligned the screens
                    mView.scrollBy(0, adj);
                    lastHeight = lastHeight + adj;
                    image = mergeBitmaps(mView, image, lastHeight, captureFull(mView), width);

                } else {

                    mView.scrollBy(0, snapLength);
                    // subtract padding bottom on the first step only
                    if (count / 2 == 0) {
                        lastHeight += snapLength - mView.getPaddingBottom();
                    } else {
                        lastHeight += snapLength;
                    }
                    image = mergeBitmaps(mView, image, lastHeight, captureFull(mView), width);
                }
            } while (lastHeight < scrollHeight);
        }

        return image;
    }


    /**
     * Saves the scroll position first so the finally block can put it back even when stitching
     * throws.
     */
    @Override
    public Bitmap capture(T mView) {

        int iState = mView.getScrollX();
        int jState = mView.getScrollY();

        try {
            prepareView(mView);
            Bitmap merged = stitchVertical(mView);
            return merged;
        } finally {
            restoreView(mView, iState, jState);
        }

    }

    /**
     * Performs the actual merging of the bitmaps into one Bitmap
     *
     * @param mView      T view that has been captured
     * @param oldBitmap  the current bitmap
     * @param oldHeight  the given height of the new bitmap
     * @param nextBitmap the bitmap to be added to the bottom of view
     * @param width      the New bitmap width
     * @return A Bitmap as the result of merging the {@code oldBitmap} and {@code nextBitmap} bitmaps
     */
    @NonNull
    private Bitmap mergeBitmaps(@NonNull T mView, Bitmap oldBitmap,
                                int oldHeight, Bitmap nextBitmap, int width) {
        // Each merge allocates a new bitmap as tall as the image so far; RGB_565 halves memory
        // against ARGB_8888 but drops alpha.
        Bitmap win = Bitmap.createBitmap(width, oldHeight, Bitmap.Config.RGB_565);
        Canvas can = new Canvas(win);

        // The new part goes at the current scroll offset and the old image is drawn over it, so
        // overlap keeps the earlier pixels.
        can.drawBitmap(nextBitmap, 0, mView.getScrollY(), null);
        can.drawBitmap(oldBitmap, 0, 0, null);
        can.save();
        can.restore();

        return win;
    }

    /**
     * Revert any changes made to the given view
     */
    private void restoreView(@NonNull T mView, int iState, int jState) {
        mView.scrollTo(iState, jState);
        mView.setVerticalScrollBarEnabled(true);
        mView.setVerticalFadingEdgeEnabled(true);
        mView.setDrawingCacheEnabled(false);
        mView.destroyDrawingCache();
    }

    /**
     * Render the view to a bitmap
     *
     * @param mView View to be rendered
     * @param trim  true if the padding at end of list is omitted
     * @return A Bitmap representing the given view within the
     * parameters given
     */
    private Bitmap renderView(@NonNull View mView, boolean trim) {

        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        // Remeasures at the current size so the drawing cache matches the view's present bounds.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mView.getHeight(), View.MeasureSpec.EXACTLY);
        mView.measure(widthSpec, heightSpec);
        mView.layout((int) mView.getX(), (int) mView.getY(), (int) mView.getX() + mView.getMeasuredWidth(),
                (int) mView.getY() + mView.getMeasuredHeight());

        // Trimming removes the bottom padding, e.g. 1920 tall with 40 bottom padding yields 1880
        // pixels.
        Bitmap b = Bitmap.createBitmap(mView.getDrawingCache(), 0, 0, mView.getMeasuredWidth(),
                mView.getMeasuredHeight()
                        - ((trim) ? mView.getPaddingBottom() : 0));

        // The cache is dropped after each part so the next scroll position is rendered afresh.
        mView.setDrawingCacheEnabled(false);
        mView.destroyDrawingCache();

        return b;
    }

}
