/*
 * Checks runtime permissions and asks only for those not yet granted, in a single request.
 */
package com.bratenor.readnote2.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: true when all are granted; otherwise the missing ones are asked for with the
 * request code (the answer comes to the activity's onRequestPermissionsResult).
 */
public final class PermissionUtils {
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private PermissionUtils() {
    }

    public static boolean checkPermissions(Context context, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permissions array counts as all granted.
        if (missing.isEmpty()) {
            return true;
        }
        // A context that is not an activity cannot show the request, so nothing is asked for and
        // the call still returns false.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
        return false;
    }
}
