/*
 * Sets the app up in stages that the host calls in order. The constructor and onAttach store a
 * context early. onCreate sets up routing, loads the saved user, starts the reading-notes service
 * and subscribes to EventBus. release tears the router down. After onCreate, a login event and a
 * user-info change event both make the service save the user info.
 */
package com.pritedor.appbase.ui.delegate;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritedor.router.service.ReadNote2Service;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.base.AppContext;
import app.lib.base.event.LoginSuccessEvent;
import app.lib.base.event.UserInfoChangedEvent;
import app.session.cache.UserInfoCache;
import base.arch.api.access.routing.ServiceManager;

/**
 * The application's global setup, handed over by BaseApplication: the context holder, the router,
 * the saved login and the reading-notes module's service (cloud storage, social SDK), which copies
 * the login on each change to the preferences the book module's screens and requests read it from.
 */
public class AppDelegate {
    public AppDelegate(Context context) {
        // Each stage calls AppContext.init again with the context it has; the last call, in
        // onCreate, passes the Application.
        AppContext.init(context);
    }

    public void onAttach(Context base) {
        AppContext.init(base);
    }

    public void onCreate(Application application) {
        AppContext.init(application);
        ARouter.init(application);
        UserInfoCache.loadUserInfo();
        // Runs after UserInfoCache.loadUserInfo, so the saved user info is already in the cache
        // when the services start.
        ServiceManager.getInstance().getService(ReadNote2Service.class).initServices();
        // The check stops a second onCreate from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        ServiceManager.getInstance().getService(ReadNote2Service.class).saveUserInfo(AppContext.getContext());
    }

    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        ServiceManager.getInstance().getService(ReadNote2Service.class).saveUserInfo(AppContext.getContext());
    }

    public void release() {
        ARouter.getInstance().destroy();
    }
}
