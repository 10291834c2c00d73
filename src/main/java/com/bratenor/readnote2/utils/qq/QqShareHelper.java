/*
 * Builds QQ-style share parameters in a Bundle for three kinds of share: a web page with a local
 * image, a bare local image, and news with an image list. Each method fills keys such as title,
 * summary, imageLocalUrl, targetUrl and req_type, and the web page and image methods also read the
 * app name from the activity's resources.
 */
package com.bratenor.readnote2.utils.qq;

import android.app.Activity;
import android.os.Bundle;

import com.bratenor.readnote2.utils.config.ApiConstants;

import java.util.ArrayList;

import base.module.app.AppRes;

public class QqShareHelper {

    private Activity activity;

    /**
     * Request type codes. shareImage writes TYPE_IMAGE, while the web page and news methods write
     * the literal 1, which equals TYPE_DEFAULT.
     */
    public static int TYPE_DEFAULT = 1;
    public static int TYPE_IMAGE = 5;
    public static int TYPE_APP = 3;

    public QqShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareWebpage(String filePath, String title, String summary) {
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("imageLocalUrl", filePath);
        // The target link is always the fixed ApiConstants.SHARE_URL, whatever page is being
        // shared.
        params.putString("targetUrl", ApiConstants.SHARE_URL);
        params.putString("appName", activity.getResources().getString(AppRes.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);

    }

    public void shareImage(String filePath) {
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", filePath);
        params.putString("appName", activity.getResources().getString(AppRes.string.app_name));
        params.putInt("req_type", TYPE_IMAGE);
        params.putInt("cflag", 0);

    }

    public void shareNews(String imgUrl, String title, String desc) {
        final Bundle params = new Bundle();
        ArrayList<String> imgUrlList = new ArrayList<>();
        // imageUrl gets a one-element list holding the same path that is also stored as
        // imageLocalUrl.
        imgUrlList.add(imgUrl);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("imageLocalUrl", imgUrl);
        params.putString("targetUrl", ApiConstants.SHARE_URL);
        params.putInt("req_type", 1);
        params.putStringArrayList("imageUrl", imgUrlList);

    }
}
