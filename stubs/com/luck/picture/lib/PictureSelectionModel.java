/* Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector, not served): the picking options. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_MIN_COMPRESS_KB = "minimumCompressSize";
    static final String EXTRA_CROP = "enableCrop";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";

    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra("mimeType", mimeType);
        intent.putExtra(EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(EXTRA_COMPRESS, compress);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        intent.putExtra(EXTRA_MIN_COMPRESS_KB, kb);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        intent.putExtra(EXTRA_CROP, enable);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(EXTRA_ASPECT_X, x);
        intent.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /**
     * This and the options below through loadImageEngine only return this; the library applies
     * them to its picking screen, crop screen and image loading.
     */
    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean eggs) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
