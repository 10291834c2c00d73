/*
 * Registered on a router path, it starts shared services and saves or clears the signed-in user's
 * data. init does nothing, initServices starts OSS before the social service, and both user
 * methods write through UserPrefs.
 */
package com.bratenor.readnote2.service;

import android.content.Context;

import base.arch.api.access.routing.ServiceManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pritedor.router.service.ReadNote2Service;
import com.pritedor.router.service.SocialService;
import app.session.cache.UserInfoCache;
import com.bratenor.readnote2.utils.oss.OssManager;
import com.bratenor.readnote2.utils.UserPrefs;

@Route(path = "/ReadNote2Module/S_READNOBOOK2")
public class ReadNote2ServiceImpl implements ReadNote2Service {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initServices() {
        OssManager.getInstance().init();
        SocialService socialService = ServiceManager.getInstance().getService(SocialService.class);
        // SocialService must be registered with ServiceManager, since the looked-up result is used
        // directly.
        socialService.setup();
    }

    @Override
    public void saveUserInfo(Context context) {
        UserPrefs.saveUserInfoWithToken(context, UserInfoCache.getUserInfo(), UserInfoCache.getToken());
    }

    @Override
    public void clearUserInfo(Context context) {
        // Clearing saves null user info and a null token.
        UserPrefs.saveUserInfoWithToken(context, null, null);
    }
}
