/*
 * Android calls initialize before the first frame and applyTransformation on each frame. The angle
 * grows linearly with interpolated time, so half way gives 180 degrees. X and Y turns use a Camera
 * matrix; Z uses a plain rotation of the matrix.
 */
package com.pritedor.appbase.view.viewflipper;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * One full turn (0 to 360 degrees) around an axis through a pivot point: X and Y turn in depth,
 * Z turns in the view's plane.
 */
public class FlipAnimation extends Animation {
    public enum Axis {
        X, Y, Z
    }

    private final float centerX;
    private final float centerY;
    private final Axis axis;
    private Camera camera;

    public FlipAnimation(float centerX, float centerY, Axis axis) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.axis = axis;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation needs this Camera for the X and Y axes, so initialize must run
        // first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = 360f * interpolatedTime;
        Matrix matrix = t.getMatrix();
        if (axis == Axis.Z) {
            // Rotates in the view's plane around (centerX, centerY) without using the Camera.
            matrix.setRotate(degrees, centerX, centerY);
            return;
        }
        // save and restore keep Camera rotations from adding up across frames.
        camera.save();
        if (axis == Axis.X) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the Camera matrix and back after it makes the turn
        // happen around the pivot instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
