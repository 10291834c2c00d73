/*
 * Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector, not served): the picking
 * screen. It takes the picture the run names (PictureSelector.setDeviceFile or the system property
 * "pictureselector.file"), crops it to the asked aspect ratio, compresses it to JPEG when it is at
 * least minimumCompressSize KB (a smaller one is handed on as it is), and returns it.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes within onCreate, with no media grid shown; the library lets the user pick from
        // the device's media.
        String source = PictureSelector.deviceFile();
        if (source == null || !new File(source).isFile()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent in = getIntent();
        LocalMedia media = new LocalMedia();
        media.setPath(source);
        String current = source;
        try {
            int ax = in.getIntExtra(PictureSelectionModel.EXTRA_ASPECT_X, 0);
            int ay = in.getIntExtra(PictureSelectionModel.EXTRA_ASPECT_Y, 0);
            if (in.getBooleanExtra(PictureSelectionModel.EXTRA_CROP, false) && ax > 0 && ay > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(current);
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    // A centred crop chosen without the user (4000×3000 at 1:1 gives 3000×3000
                    // from x 500), where the library opens a crop screen.
                    int cw = Math.min(w, h * ax / ay);
                    int ch = Math.min(h, w * ay / ax);
                    Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
                    current = write(cropped, "crop_", 100);
                    media.setCut(true);
                    media.setCutPath(current);
                }
            }
            if (in.getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false)) {
                long minBytes = in.getIntExtra(PictureSelectionModel.EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
                String compressed = current;
                if (new File(current).length() >= minBytes) {
                    Bitmap bitmap = BitmapFactory.decodeFile(current);
                    if (bitmap != null) {
                        compressed = write(bitmap, "compress_", 80);
                    }
                }
                media.setCompressed(true);
                media.setCompressPath(compressed);
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        setResult(RESULT_OK, data);
        finish();
    }

    private String write(Bitmap bitmap, String prefix, int quality) throws IOException {
        File out = new File(getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return out.getAbsolutePath();
    }
}
