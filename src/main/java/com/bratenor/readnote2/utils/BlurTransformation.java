/*
 * A Glide bitmap transformation that shrinks a bitmap to 40% and blurs it with the RenderScript
 * intrinsic blur, using the context and radius given at construction.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private Context context;
    private float radius;

    public BlurTransformation() {
    }

    public BlurTransformation(Context context, float radius) {
        this.context = context;
        this.radius = radius;
    }


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested output size are not used; the result is the 40% copy, so a
        // 1000x500 input gives a 400x200 bitmap.
        return blur(context, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public Bitmap blur(Context context, Bitmap inputBitmap, float radius) {
        // Scaling down first means the blur works on fewer pixels and a fixed radius spreads over
        // a larger share of the picture.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(inputBitmap,
                Math.round(inputBitmap.getWidth() * 0.4f),
                Math.round(inputBitmap.getHeight() * 0.4f), false);
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);

        // The RenderScript context and allocations are destroyed after use.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts a radius greater than 0 and up to 25; other values make
        // setRadius throw.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes only into the allocation; copyTo brings the pixels back into
        // outputBitmap.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
