/*
 * A Glide transformation that crops a bitmap to its centred square, paints that square as a circle
 * and strokes a border ring inside its edge.
 */
package com.bratenor.readnote2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;
    private int borderColor;

    /**
     * The class name is used as the identity for hashCode and the disk cache key.
     */
    private final String ID = CircleBorderTransformation.class.getName();

    public CircleBorderTransformation(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true);
    }

    private Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 300x200 source gives size 200, x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap of the right size is reused when one is available; otherwise a new one
        // is made.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // Paint strokes are centred on the path, so a radius of r minus half the width keeps the
        // ring inside: size 200 and width 4 give a stroke at 98 spanning 96 to 100.
        canvas.drawCircle(r, r, r - borderWidth / 2, this.borderPaint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        return cropToCircle(pool, source);
    }


    @Override
    public boolean equals(Object obj) {
        // All instances compare equal and share one key, whatever their border width or color.
        return obj instanceof CircleBorderTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Key.CHARSET));
    }

}
