/*
 * Stand-in for the zxing Android sample's camera module (com.google.zxing.camera, kept in app
 * sources, not served). A camera is a device this machine does not have: the frame it sees is the
 * image file the run names (CameraManager.setDeviceImage or the system property "scanner.image"),
 * read anew for every frame.
 */
package com.google.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public final class CameraManager {
    public static final String DEVICE_IMAGE = "scanner.image";
    private static CameraManager cameraManager;
    private static String deviceImage;
    private final Context context;
    private boolean open;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Names the image the camera sees (null: ask the system property). */
    public static void setDeviceImage(String path) {
        deviceImage = path;
    }

    /** The frame the camera sees now, or null when the run names no readable image. */
    public static Bitmap captureFrame() {
        String path = deviceImage != null ? deviceImage : System.getProperty(DEVICE_IMAGE);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // The holder is never read, so no preview appears; the sample opens the camera and shows
        // its preview there.
        String path = deviceImage != null ? deviceImage : System.getProperty(DEVICE_IMAGE);
        if (path == null) {
            throw new IOException("no camera on this device");
        }
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeDriver() {
        open = false;
    }
}
