/*
 * Stand-in for the zxing Android sample's decode step (com.google.zxing.decoding, kept in app
 * sources, not served): reads a barcode from one camera frame with the served zxing core.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class FrameDecoder {
    private FrameDecoder() {
    }

    public static Map<DecodeHintType, Object> hints(Collection<BarcodeFormat> formats, String characterSet) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty()
                ? EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE)
                : formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    /** The barcode in the frame, or null when none is found. */
    public static Result decode(Bitmap frame, Map<DecodeHintType, Object> hints) {
        if (frame == null || frame.getWidth() == 0 || frame.getHeight() == 0) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            // Reads the bitmap's ARGB pixels through RGBLuminanceSource, where the sample decodes
            // the camera's YUV preview data.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
