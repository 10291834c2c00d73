/*
 * Reads a whole file from the app's packaged assets into a String, returning null when the path is
 * null or empty or when opening the asset fails.
 */
package com.bratenor.readnote2.utils;

import android.content.Context;

import java.io.InputStream;

public class AssetUtils {

    public static String readAssetText(Context context, String path) {
        byte[] buff = null;
        if (path != null && path.length() > 0) {
            try {
                InputStream is = context.getAssets().open(path);
                // The buffer is sized from available() and filled with a single read call, and the
                // bytes are decoded with the platform default charset.
                buff = new byte[is.available()];
                is.read(buff);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buff == null ? null : new String(buff);
        }
        return null;
    }
}
