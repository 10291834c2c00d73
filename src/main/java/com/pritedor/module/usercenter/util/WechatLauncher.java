/*
 * Asks the package manager for the WeChat package's launch intent. A null intent means the app is
 * absent or has no launcher entry, so a toast is shown and nothing is started.
 */
package com.pritedor.module.usercenter.util;

import android.app.Activity;
import android.content.Intent;

import com.pritedor.core.utils.ToastUtils;

/**
 * Opens the WeChat app, or says that it is not installed.
 */
public class WechatLauncher {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final WechatLauncher INSTANCE = new WechatLauncher();

    public static WechatLauncher getInstance() {
        return INSTANCE;
    }

    public void openWechat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.show("未安装微信");
            return;
        }
        activity.startActivity(intent);
    }
}
