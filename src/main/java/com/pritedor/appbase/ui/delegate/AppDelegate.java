package com.pritedor.appbase.ui.delegate;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bratenor.readnote2.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.base.AppContext;
import app.lib.base.event.LoginSuccessEvent;
import app.lib.base.event.UserInfoChangedEvent;
import app.session.cache.UserInfoCache;

/**
 * The application's global setup, handed over by BaseApplication: the context holder, the router
 * and the saved login, which is copied on each change to the preferences the book module's
 * screens and requests read it from.
 */
public class AppDelegate {
    private static AppDelegate registered;

    public AppDelegate(Context context) {
        AppContext.init(context);
    }

    public void onAttach(Context base) {
        AppContext.init(base);
    }

    public void onCreate(Application application) {
        AppContext.init(application);
        ARouter.init(application);
        UserInfoCache.loadUserInfo();
        if (registered != null) EventBus.getDefault().unregister(registered);
        registered = this;
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        UserPrefs.saveUserInfoWithToken(AppContext.getContext(), UserInfoCache.getUserInfo(), UserInfoCache.getToken());
    }

    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        UserPrefs.saveUserInfoWithToken(AppContext.getContext(), UserInfoCache.getUserInfo(), UserInfoCache.getToken());
    }

    public void release() {
        ARouter.getInstance().destroy();
    }
}
