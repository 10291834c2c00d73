/*
 * Routed service for the social module. init stores a context that setup later passes to
 * MobSDK.init, so init must run first. Message handling goes to MessageHandler, and consent and
 * sharing go to ShareHelper.
 */
package com.mimemex.social.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pritedor.router.service.SocialService;
import com.mimemex.social.MessageHandler;
import com.mimemex.social.ShareHelper;
import com.mob.MobSDK;

@Route(path = "/SocialModule/S_SOCIAL")
public class SocialServiceImpl implements SocialService {
    private Context context;

    /**
     * Keeps the application context for {@link #setup()}.
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Starts the share SDK on the application context.
     */
    @Override
    public void setup() {
        MobSDK.init(context);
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
        // The context argument is ignored; the dialog opens on the SDK's own context.
        ShareHelper.showShareDialog();
    }
}
