/*
 * Turns a bitmap into JPEG bytes for a share thumbnail. It copies the top-left square, whose side
 * is the shorter edge, into a new RGB_565 bitmap and compresses that at quality 100. The caller
 * chooses whether the source is recycled, and the square copy is recycled before the bytes are
 * returned.
 */
package com.bratenor.readnote2.utils.wxapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

/**
 * 
 * 图片压缩工具
 *
 */
public class BitmapUtil {
    private static final String TAG = "SDK_Sample.Util";

    public static byte[] toThumbBytes(Bitmap bmp, boolean needRecycle) {
        int width;
        int height;
        // Example: a 150x200 source is taller than wide, so the side is 150 and the bottom 50 rows
        // are left out. A square source takes the else branch.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = width;
        } else {
            height = bmp.getHeight();
            width = height;
        }

        Bitmap thumb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(thumb);
        while (true) {
            // 截取左上角的正方形区域
            Rect src = new Rect(0, 0, width, height);
            Rect dst = new Rect(0, 0, width, height);
            c.drawBitmap(bmp, src, dst, null);

            // Recycling comes after drawBitmap because the source must still be valid while it is
            // drawn.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // RGB_565 holds no alpha, which suits JPEG, since JPEG stores none either.
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
            thumb.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }
}
