package com.pritedor.appbase.ui.delegate;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.common.base.AppContext;
import app.session.cache.UserInfoCache;

/**
 * The application's global setup, handed over by BaseApplication: the context holder, the router
 * and the saved login.
 */
public class AppDelegate {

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
    }

    public void release() {
        ARouter.getInstance().destroy();
    }
}
