/*
 * Runs a camera barcode scanner on a SurfaceView with a viewfinder overlay, using a shared
 * CameraManager and a CaptureActivityHandler. Each resume either registers for the preview surface
 * or, if the surface already exists, opens the camera at once. Each pause stops the handler and
 * closes the camera, so a new handler is made on the next resume. A decode that reaches
 * handleDecode plays a beep and vibrates. Non-empty text then goes as "isbn" to
 * BookDetailScanActivity and the screen finishes; empty text only shows a toast.
 */
package com.bratenor.readnote2.ui.activity.book.scan;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.res.app.R;
import base.res.app.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.DensityUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

import java.io.IOException;
import java.util.Vector;

public class ScanActivity extends ReadNoteBaseActivity implements SurfaceHolder.Callback {

    @BindView(R2.id.backIv)
    ImageView backIv;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.preview_view)
    SurfaceView previewView;
    @BindView(R2.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R2.id.txt_info)
    TextView txtInfo;

    private final String TAG = ScanActivity.class.getSimpleName();

    /**
     * Created in initCamera only when null and set back to null in onPause, so getHandler returns
     * null while the screen is paused.
     */
    private CaptureActivityHandler handler;
    private boolean hasSurface = false;
    private Vector<BarcodeFormat> decodeFormats;// 解码类型
    private InactivityTimer inactivityTimer;
    private String characterSet;
    private MediaPlayer mediaPlayer;
    /**
     * Beep volume applied to both channels, as a fraction from 0 to 1 of the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean playBeep;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Rewinding after each playback lets the same prepared player be started again for the next
     * decode.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_scan;
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);

        backIv.setImageResource(R.drawable.img_back);
        titleTv.setText("扫描条形码");
        // CameraManager is initialised here so that CameraManager.get() is ready when onResume
        // opens or closes the camera.
        CameraManager.init(this);// 初始化 CameraManager
        inactivityTimer = new InactivityTimer(this);
        // 调整提示文字的位置
        FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) txtInfo.getLayoutParams();
        // The tip text moves down by half of (three quarters of the screen height minus 70 dp),
        // plus a quarter of the height. For example, a 1920-pixel height with dp2px returning 210
        // gives (1440 - 210) / 2 + 480 = 1095 pixels, in integer arithmetic.
        layoutParams.setMargins(0,
                (getResources().getDisplayMetrics().heightPixels * 3/4
                        - DensityUtils.dp2px(this,70.0F))/2  + getResources().getDisplayMetrics().heightPixels/4,
                0,0);
        txtInfo.setLayoutParams(layoutParams);
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy ");
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause ");
        super.onPause();
        // Quitting and dropping the handler makes initCamera build a fresh one once the camera is
        // reopened on resume. The camera driver is closed after that.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume ");
        super.onResume();
        setSurfaceView();
    }

    @OnClick({R2.id.backIv, R2.id.backRl})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.backIv || view.getId() == R.id.backRl) {
            finish();
        }
    }

    private void setSurfaceView() {
        Log.d(TAG, "setSurfaceView ");
        // If the surface survived the pause, the camera opens right away. Otherwise this activity
        // registers as the surface callback and waits for surfaceCreated.
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);// Camera初始化
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Both values are null at this point and are what initCamera passes to a newly built
        // CaptureActivityHandler.
        decodeFormats = null;
        characterSet = null;

        // 播放提示音
        playBeep = true;
        // The beep stays on only in normal ringer mode; silent or vibrate mode turns it off.
        // Vibration is enabled either way.
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // 是否 震动
        vibrate = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated ");
        // The flag keeps the camera from being opened twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);// Camera初始化
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed ");
        hasSurface = false;
    }

    public void handleDecode(Result result, Bitmap barcode) {
        // The inactivity timer is notified and feedback is given before the text is checked, so an
        // empty read still beeps and vibrates.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        // 解码成功，回传结果
        String Result = result.getText();
        if ("".equals(Result)) {
            Toast.makeText(this, "识别失败，可能是图片拍的不清晰哦。", Toast.LENGTH_LONG).show();
            return;
        }

        String tip = "Result:=====================================" + Result;
        // Extras are "isbn", addType as the string "0" and from as the int 0. Finishing afterwards
        // keeps the scanner off the back stack.
        Intent intent = new Intent(this, BookDetailScanActivity.class);
        intent.putExtra("isbn", Result);
        intent.putExtra("addType", "0");
        intent.putExtra("from",0);
        startActivity(intent);
        finish();
    }
    /**
     * 初始化camera
     *
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "initCamera ");
        try {
            // An IOException from opening the driver is only printed, and the handler is left as
            // it was.
            CameraManager.get().openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private void initBeepSound() {
        Log.d(TAG, "initBeepSound ");
        // The player is built once and reused across resumes. No player is made while beeping is
        // off. A load failure leaves mediaPlayer null, so playBeepSoundAndVibrate plays nothing.
        if (playBeep && mediaPlayer == null) {
            // 这里可以自定义自己的声音
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        Log.d(TAG, "playBeepSoundAndVibrate ");
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 milliseconds.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
