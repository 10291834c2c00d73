/*
 * Captures the whole screen through the MediaProjection API. onCreate reads the display metrics
 * and builds an ImageReader and the projection manager. requestCapture launches the system consent
 * screen, and onActivityResult stores the granted projection and reports grant or refusal to the
 * callback as a boolean. captureScreen then mirrors the display into the reader's surface, waits,
 * and copies the latest frame into a Bitmap. It then releases the projection and virtual display,
 * so each further capture needs a new grant through requestCapture.
 */
package com.pritedor.appbase.view.screenshot.core.engine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritedor.appbase.view.capture.ActivityCapturer;

import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ProjectionCaptureFragment extends Fragment {
    /**
     * Used as the name of the virtual display.
     */
    private final String tag = ProjectionCaptureFragment.class.getSimpleName();
    private int densityDpi;
    private int screenWidth;
    private int screenHeight;
    private final int unitValue = 1;
    private ActivityCapturer.Callback callback;
    private ImageReader imageReader;
    private MediaProjectionManager projectionManager;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;

    private Bitmap acquireBitmap() {
        Image mImage = imageReader.acquireLatestImage();
        int width = mImage.getWidth();
        int height = mImage.getHeight();
        final Image.Plane[] planes = mImage.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        //每个像素的间距
        int pixelStride = planes[0].getPixelStride();
        //总的间距
        int rowStride = planes[0].getRowStride();
        // Rows may be wider than the image. With width 1080, pixelStride 4 and rowStride 4352,
        // rowPadding is 32 bytes, so the temporary bitmap is 1088 pixels wide and
        // copyPixelsFromBuffer can consume the whole buffer.
        int rowPadding = rowStride - pixelStride * width;
        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height,
                Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // Crops away the padding columns so the result matches the frame size.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        mImage.close();
        return result;
    }

    private void releaseProjection() {
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

    }

    /**
     * 请求截图
     */
    public void requestCapture(@NonNull ActivityCapturer.Callback callback) {
        this.callback = callback;
        if (projectionManager != null) {
            Intent captureIntent = projectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, 1);
        } else {
            callback.onCaptured(false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by requestCapture.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCaptured(false);
                return;
            }
            // Stored for the next captureScreen call; the boolean callback carries no bitmap.
            projection = projectionManager.getMediaProjection(resultCode, data);
            callback.onCaptured(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The reader holds at most two images (unitValue * 2), sized to the screen at four bytes
        // per pixel, which matches the ARGB_8888 bitmap used when copying.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, unitValue * 2);
        projectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Captures the screen through the granted media projection and releases it afterwards.
     */
    public Bitmap captureScreen() {
        try {
            virtualDisplay = projection.createVirtualDisplay(
                    tag, screenWidth, screenHeight
                    , densityDpi
                    , DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR
                    , imageReader.getSurface(), null, null);

            // wait for the virtual display to deliver a frame
            try {
                // Blocks the calling thread for half a second; an interrupt is only printed and
                // the frame is read anyway.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return acquireBitmap();
        } finally {
            // Runs even if acquiring fails, so the projection is stopped and the display released
            // after every attempt.
            releaseProjection();
        }

    }
}
