/*
 * Stand-in for a zxing scanner-view widget library (kept under com.android.base.scanner, not
 * served). The camera is a device this machine does not have: while resumed, the view reads the
 * frame the run names (com.google.zxing.camera.CameraManager's device image) with the served zxing
 * core, frame after frame, until a barcode is found; it then plays the sound and reports it once.
 */
package com.android.base.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.decoding.FrameDecoder;

public class ScannerView extends FrameLayout {
    private static final long FRAME_INTERVAL_MS = 300;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScannerOptions options = new ScannerOptions.Builder().build();
    private OnScanResultListener listener;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
        invalidate();
    }

    public void setOnScanResultListener(OnScanResultListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        if (decodeThread != null) {
            return;
        }
        decodeThread = new HandlerThread("scanner");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        nextFrame(0);
    }

    public void onPause() {
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        main.removeCallbacksAndMessages(null);
    }

    private void nextFrame(long delay) {
        final Handler handler = decodeHandler;
        if (handler == null) {
            return;
        }
        handler.postDelayed(() -> {
            Bitmap frame = CameraManager.captureFrame();
            Result result = FrameDecoder.decode(frame, FrameDecoder.hints(null, null));
            main.post(() -> {
                if (decodeHandler != handler) {
                    return;
                }
                if (result == null) {
                    nextFrame(FRAME_INTERVAL_MS);
                    return;
                }
                onPause();
                playSound();
                if (listener != null) {
                    listener.onScanResult(result, ResultParser.parseResult(result), frame);
                }
            });
        }, delay);
    }

    private void playSound() {
        if (options.soundResId == 0) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(getContext(), options.soundResId);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException ignored) {
            // no sound output on this device
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!options.frameVisible) {
            return;
        }
        int size = options.frameSize > 0 ? Math.min((int) (options.frameSize * getResources().getDisplayMetrics().density), Math.min(getWidth(), getHeight()))
                : Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = options.frameTopMargin > 0 ? options.frameTopMargin : (getHeight() - size) / 2;
        // Only a plain square in cornerColor and the tip text are drawn. The laser style, colour
        // and movement and showFrameImage are never read here, while the library's view draws its
        // laser from them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(options.cornerColor);
        canvas.drawRect(left, top, left + size, top + size, paint);
        if (options.tipText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(options.tipTextColor);
            paint.setTextSize(options.tipTextSize * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(options.tipText, left, top + size + options.tipTextMargin + paint.getTextSize(), paint);
        }
    }
}
