package com.mimemex.social.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pritedor.router.service.SocialService;
import com.mimemex.social.MessageHandler;
import com.mimemex.social.ShareHelper;

/**
 * Callers look this service up by this path string, so changing the path breaks those lookups.
 */
@Route(path = "/SocialModule/S_SOCIAL")
public class SocialServiceImpl implements SocialService {
    /**
     * This intentionally does nothing.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void handleMessage(Context context, String message) {
        MessageHandler.handle(context,message);
    }

    @Override
    public void grantPrivacyPolicy() {
        ShareHelper.grantPrivacyPolicy();
    }

    /**
     * 显示分享系统控件
     */
    @Override
    public void showShare(Context context) {
        // The context argument is unused. The dialog uses MobSDK's context instead.
        ShareHelper.showShareDialog();
    }
}
