/*
 * Menu action that opens the account page for a logged-in user, and otherwise opens login and
 * shows a login prompt toast.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

import com.pritedor.core.utils.ToastUtils;

import app.session.cache.UserInfoCache;
import app.router.RouterHub;

public class LoginGatedOpenBAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        // The login state comes from the session cache at tap time.
        if (UserInfoCache.getUserInfo().isUserLogin()) {
            new RouterHub().getReadNote2Router().openAccount(context);
        } else {
            new RouterHub().getLoginRouter().openLogin(context);
            ToastUtils.show("请先登录");
        }
    }
}
