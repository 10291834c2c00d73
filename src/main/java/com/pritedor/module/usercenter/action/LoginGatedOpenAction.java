/*
 * Menu action that opens the backup page when the cached user info reports a logged-in user, and
 * otherwise sends the user to login with a prompt.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

import com.pritedor.core.utils.ToastUtils;

import app.session.cache.UserInfoCache;
import app.router.RouterHub;

public class LoginGatedOpenAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        // The login state is read from the session cache on each tap.
        if (UserInfoCache.getUserInfo().isUserLogin()) {
            new RouterHub().getReadNote2Router().openBackup(context);
        } else {
            new RouterHub().getLoginRouter().openLogin(context);
            ToastUtils.show("请先登录");
        }
    }
}
