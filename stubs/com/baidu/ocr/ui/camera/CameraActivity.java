/*
 * Stand-in for the Baidu OCR SDK's camera screen (ocr_ui module, vendor download, not served). The
 * camera is a device this machine does not have: the photo it takes is the image file the run names
 * (CameraActivity.setDeviceFile or the system property "ocr.camera.file"), copied to the asked
 * "outputFilePath". Without one the screen answers RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String DEVICE_FILE = "ocr.camera.file";
    private static String deviceFile;

    /** Names the photo the camera takes next (null: ask the system property). */
    public static void setDeviceFile(String path) {
        deviceFile = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = deviceFile != null ? deviceFile : System.getProperty(DEVICE_FILE);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (source == null || output == null || !new File(source).isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Files.copy(new File(source).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        setResult(RESULT_OK, data);
        finish();
    }
}
