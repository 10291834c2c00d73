/*
 * An image view that spins itself continuously while it is attached, sized and visible. Being
 * attached, getting a positive width or becoming visible starts the spin. Detaching or becoming
 * invisible or gone stops it. The flipping flag keeps repeated starts and stops from stacking.
 */
package com.pritedor.appbase.view.viewflipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class FlippingImageView extends AppCompatImageView
{

    private boolean flipping;
    private FlipAnimation animation;

    public FlippingImageView(final Context context)
    {
        super(context);
    }

    public FlippingImageView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FlippingImageView(final Context context, AttributeSet attrs,
                             int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void stopFlipping()
    {
        if (flipping)
        {
            flipping = false;
            // Clearing both the view's animation and the field lets the next startFlipping build a
            // new animation from the view's current size.
            setAnimation(null);
            animation = null;
        }
    }

    private void startFlipping()
    {
        // Starting needs a laid-out width and visibility because the animation is built from the
        // current centre point; onSizeChanged retries once a width is known.
        if (flipping || getWidth() <= 0 || getVisibility() != VISIBLE)
        {
            return;
        }

        flipping = true;
        animation = new FlipAnimation(getWidth() / 2.0f,
                getHeight() / 2.0f, FlipAnimation.Axis.Z);
        // One cycle per second at constant speed, repeating until stopFlipping clears it.
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        // setAnimation only attaches the animation to run on a later draw, while resumeFlipping
        // uses startAnimation to start it at once.
        setAnimation(animation);
    }

    public void resumeFlipping()
    {
        if (flipping)
        {
            super.startAnimation(animation);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        stopFlipping();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0)
        {
            startFlipping();
        }

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == INVISIBLE || visibility == GONE)
        {
            stopFlipping();
        } else
        {
            startFlipping();
        }
    }
}
