/* Stand-in for Spotlight 2.x (com.takusemba.spotlight, not served): the members the app calls. */
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    long getDuration();

    /** Draws the shape's hole at point, scaled by value (0..1). */
    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
