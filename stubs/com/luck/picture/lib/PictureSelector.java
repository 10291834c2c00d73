/*
 * Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector, not served). The gallery
 * and the camera are devices this machine does not have: the picture they give is the file the run
 * names, with setDeviceFile(path) or the system property "pictureselector.file". The picking screen
 * (PictureSelectorActivity) crops and compresses that file as asked and returns it as the result.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    public static final String DEVICE_FILE = "pictureselector.file";
    private static String deviceFile;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Names the picture the gallery or camera gives next (null: ask the system property). */
    public static void setDeviceFile(String path) {
        deviceFile = path;
    }

    static String deviceFile() {
        return deviceFile != null ? deviceFile : System.getProperty(DEVICE_FILE);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION) instanceof List) {
            result.addAll((List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION));
        }
        return result;
    }
}
