/*
 * Menu action that asks an app-store handler to show this app's own listing page. It shows a toast
 * instead when no handler exists.
 */
package com.pritedor.module.usercenter.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritedor.core.utils.ActivityUtils;
import com.pritedor.core.utils.AppUtils;
import com.pritedor.core.utils.ToastUtils;

public class RateAppAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        // The store URI is built from this app's package name.
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(context));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // ActivityNotFoundException means no installed app handles the market scheme. It is caught
        // so the tap shows a message instead of crashing.
        try {
            ActivityUtils.startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("无法打开应用市场");
        }
    }
}
