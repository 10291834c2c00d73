/*
 * Captures a view to a bitmap, writes it as a JPEG under cache/share and opens a share chooser
 * with a content URI the receiver may read. Any failure before the chooser shows a toast and
 * shares nothing.
 */
package com.bratenor.readnote2.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import com.pritedor.appbase.view.capture.ScrollViewCapturer;
import com.pritedor.core.utils.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a view as a picture: the view (a ScrollView with all of its content) is drawn into a JPEG
 * file in the app's cache and handed to the system share sheet through the app's FileProvider.
 */
public final class ShareImageUtils {
    private ShareImageUtils() {
    }

    public static void shareViewAsImage(Activity activity, View view, String fileName) {
        Bitmap bitmap = view instanceof ScrollView ? new ScrollViewCapturer().capture((ScrollView) view) : null;
        // Fallback for other views or a failed capture: only the view's current size is drawn,
        // onto white, so transparent areas do not turn black in the JPEG, which has no alpha.
        if (bitmap == null && view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        }
        if (bitmap == null) {
            ToastUtils.showToast(activity, "分享失败");
            return;
        }
        // A repeated file name overwrites the earlier picture.
        File file = new File(new File(activity.getCacheDir(), "share"), fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.showToast(activity, "分享失败");
            return;
        }
        // The authority must match a provider in the manifest whose paths cover cache/share, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the URI without any storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        IntentUtils.startActivity(activity, Intent.createChooser(share, "分享"));
    }
}
