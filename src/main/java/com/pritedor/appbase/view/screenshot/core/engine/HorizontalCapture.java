package com.pritedor.appbase.view.screenshot.core.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Captures a horizontally scrolling container by scrolling it one visible width at a time and
 * stitching the parts left to right.
 */
public class HorizontalCapture<T extends View> implements ViewCapturer<T> {

    /**
     * prepare the given view to capture with scroll and a drawing cache
     */
    private void prepareView(@NonNull T mView) {
        // Fading edges and the scroll bar would otherwise be drawn into every captured part;
        // restoreView turns them back on.
        mView.setHorizontalFadingEdgeEnabled(false);
        mView.setHorizontalScrollBarEnabled(false);
        mView.scrollTo(0, 0);
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache(true);
    }

    /**
     * Return a Bitmap of the currently visible part of the view including
     * the right padding - this is used for the parts added while scrolling.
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
    private Bitmap stitchHorizontal(@NonNull T mView) {
        // We use trimmed so that the padding right does not add blank space
        Bitmap image = captureTrimmed(mView);
        int lastWidth = mView.getMeasuredWidth(); // Current width of complete image

        int count = 0;
        // Assumes the view is a ViewGroup whose first child holds the full scrollable content;
        // anything else throws.
        int scrollWidth = ((ViewGroup) mView).getChildAt(0).getMeasuredWidth();
        if (scrollWidth > lastWidth) {
            int height = mView.getMeasuredHeight();
            // Each step advances by the visible content width, e.g. width 1080 with 20 padding on
            // each side gives 1040.
            int snapLength = lastWidth - mView.getPaddingLeft() - mView.getPaddingRight(); // remove padding as already present
            int adj;
            do {
                count++;
                // The last step only covers what remains, so the final part ends exactly at the
                // content's right edge.
                if (scrollWidth - lastWidth <= snapLength) {
                    // Odd and even step counts correct the padding in opposite directions so the
                    // last part lines up with the earlier ones.
                    if (count % 2 != 0) {
                        adj = scrollWidth - lastWidth - mView.getPaddingLeft() - mView.getPaddingRight();
                    } else {
                        adj = scrollWidth - lastWidth + mView.getPaddingLeft() + mView.getPaddingRight();
                    }

                    // subtracting paddings and adding correctly aligned the screens
                    mView.scrollBy(adj, 0);
                    lastWidth = lastWidth + adj;
                    image = mergeBitmaps(mView, image, lastWidth, captureFull(mView), height);

                } else {

                    mView.scrollBy(snapLength, 0);
                    // subtract padding right on the first step only
                    if (count / 2 == 0) {
                        lastWidth += snapLength - mView.getPaddingRight();
                    } else {
                        lastWidth += snapLength;
                    }
                    image = mergeBitmaps(mView, image, lastWidth, captureFull(mView), height);
                }
            } while (lastWidth < scrollWidth);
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
            Bitmap merged = stitchHorizontal(mView);
            return merged;
        } finally {
            restoreView(mView, iState, jState);
        }

    }


    /**
     * Performs the merging of multiple bitmaps into one Bitmap.
     *
     * @param mView      T view that has been captured
     * @param oldBitmap  the current bitmap
     * @param oldWidth   the given width of the new bitmap
     * @param nextBitmap the bitmap to be added to right of view
     * @param height     the New bitmap height
     * @return A {@code Bitmap} as the result of merging the {@code oldBitmap} and {@code nextBitmap} bitmaps
     */
    @NonNull
    private Bitmap mergeBitmaps(@NonNull T mView, Bitmap oldBitmap,
                                int oldWidth, Bitmap nextBitmap, int height) {
        // Each merge allocates a new bitmap as wide as the image so far; RGB_565 halves memory
        // against ARGB_8888 but drops alpha.
        Bitmap returnedBitmap = Bitmap.createBitmap(oldWidth, height, Bitmap.Config.RGB_565);
        Canvas can = new Canvas(returnedBitmap);

        // The new part goes at the current scroll offset and the old image is drawn over it, so
        // overlap keeps the earlier pixels.
        can.drawBitmap(nextBitmap, mView.getScrollX(), 0, null);
        can.drawBitmap(oldBitmap, 0, 0, null);
        can.save();
        can.restore();

        return returnedBitmap;
    }

    /**
     * Revert any changes made to the given view
     */
    private void restoreView(@NonNull T mView, int iState, int jState) {
        mView.scrollTo(iState, jState);
        mView.setHorizontalFadingEdgeEnabled(true);
        mView.setHorizontalScrollBarEnabled(true);
        mView.setDrawingCacheEnabled(false);
        mView.destroyDrawingCache();
    }

    /**
     * Render the view to a bitmap
     *
     * @param mView view to be rendered
     * @param trim  true if the trim (padding) at edge is omitted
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


        // Trimming removes the right padding, e.g. 1080 wide with 20 right padding yields 1060
        // pixels.
        Bitmap b = Bitmap.createBitmap(mView.getDrawingCache(), 0, 0, mView.getMeasuredWidth()
                - ((trim) ? mView.getPaddingRight() : 0), mView.getMeasuredHeight());

        // The cache is dropped after each part so the next scroll position is rendered afresh.
        mView.setDrawingCacheEnabled(false);
        mView.destroyDrawingCache();

        return b;
    }
}
