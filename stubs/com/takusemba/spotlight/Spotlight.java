/* Stand-in for Spotlight 2.x (com.takusemba.spotlight, not served): the members the app calls. */
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dims the whole window with the background colour, cuts the current target's shape out of it at
 * its anchor and shows the target's overlay view on top, until next() passes the last target or
 * finish() is called.
 */
public class Spotlight {
    private final ViewGroup container;
    private final SpotlightView view;
    private final List<Target> targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private int current = -1;

    private Spotlight(ViewGroup container, SpotlightView view, List<Target> targets, long duration,
                      TimeInterpolator interpolator, OnSpotlightListener listener) {
        this.container = container;
        this.view = view;
        this.targets = targets;
        this.duration = duration;
        this.interpolator = interpolator;
        this.listener = listener;
    }

    public void start() {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        if (listener != null) listener.onStarted();
        show(0);
    }

    public void show(int index) {
        // The old target ends at once, and the next hole opens straight away. Spotlight 2.x first
        // plays the old target's shape closing, then calls onEnded and opens the next.
        if (current >= 0 && current < targets.size() && targets.get(current).listener != null) {
            targets.get(current).listener.onEnded();
        }
        if (index < 0 || index >= targets.size()) {
            finish();
            return;
        }
        current = index;
        Target target = targets.get(index);
        view.show(target);
        if (target.listener != null) target.listener.onStarted();
    }

    public void next() {
        show(current + 1);
    }

    public void previous() {
        show(current - 1);
    }

    public void finish() {
        if (view.getParent() == null) {
            return;
        }
        if (current >= 0 && current < targets.size() && targets.get(current).listener != null) {
            targets.get(current).listener.onEnded();
        }
        current = targets.size();
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                container.removeView(view);
                if (listener != null) listener.onEnded();
            }
        }).start();
    }

    public static class Builder {
        private final Activity activity;
        private final List<Target> targets = new ArrayList<>();
        private int backgroundColor = 0x99000000;
        private long duration = 1000L;
        private TimeInterpolator interpolator = new DecelerateInterpolator(2f);
        private ViewGroup container;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets.addAll(Arrays.asList(targets));
            return this;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets.addAll(targets);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            ViewGroup parent = container != null ? container : (ViewGroup) activity.getWindow().getDecorView();
            return new Spotlight(parent, new SpotlightView(activity, backgroundColor), targets, duration, interpolator, listener);
        }
    }

    /** The dimmed layer with the hole, holding the current target's overlay view. */
    static class SpotlightView extends FrameLayout {
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int backgroundColor;
        private Target target;
        private float value;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            holePaint.setColor(Color.TRANSPARENT);
        }

        void show(Target target) {
            this.target = target;
            removeAllViews();
            if (target.overlay != null) {
                if (target.overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
                }
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // Only the shape's duration is used, not its interpolator; Spotlight 2.x animates the
            // hole with both.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(target.shape.getDuration());
            animator.addUpdateListener(a -> {
                value = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(backgroundColor);
            if (target != null) {
                target.shape.draw(canvas, target.anchor, value, holePaint);
            }
        }
    }
}
