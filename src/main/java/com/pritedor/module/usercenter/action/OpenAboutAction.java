/*
 * Menu action that opens the about page through the router and uses only the context.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

import app.router.RouterHub;

public class OpenAboutAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        new RouterHub().getReadNote2Router().openAbout(context);
    }
}
