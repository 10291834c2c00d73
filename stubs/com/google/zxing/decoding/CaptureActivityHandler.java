/*
 * Stand-in for the zxing Android sample's CaptureActivityHandler (com.google.zxing.decoding, kept in
 * app sources, not served). A decode thread reads the camera's frame (CameraManager.captureFrame)
 * with the served zxing core; a found barcode goes to the activity's handleDecode, and a frame
 * without one is followed by the next frame a moment later, as a live preview would.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bratenor.readnote2.ui.activity.book.scan.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;

import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private static final int DECODE_SUCCEEDED = 1;
    private static final int DECODE_FAILED = 2;
    private static final int NEXT_FRAME = 3;
    private static final long FRAME_INTERVAL_MS = 300;

    private final ScanActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.hints = FrameDecoder.hints(decodeFormats, characterSet);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        activity.drawViewfinder();
        requestFrame();
    }

    private void requestFrame() {
        decodeHandler.post(() -> {
            Bitmap frame = CameraManager.captureFrame();
            Result result = FrameDecoder.decode(frame, hints);
            if (result != null) {
                obtainMessage(DECODE_SUCCEEDED, new Object[]{result, frame}).sendToTarget();
            } else {
                sendEmptyMessage(DECODE_FAILED);
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case DECODE_SUCCEEDED:
                running = false;
                Object[] found = (Object[]) message.obj;
                activity.handleDecode((Result) found[0], (Bitmap) found[1]);
                break;
            case DECODE_FAILED:
                // Retried FRAME_INTERVAL_MS later from the file; the sample asks the camera for
                // its next preview frame at once.
                sendEmptyMessageDelayed(NEXT_FRAME, FRAME_INTERVAL_MS);
                break;
            case NEXT_FRAME:
                requestFrame();
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        running = false;
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(NEXT_FRAME);
    }
}
