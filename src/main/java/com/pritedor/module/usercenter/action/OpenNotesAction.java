package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

import app.router.RouterHub;

/**
 * Menu action that opens the settings page through the router; context, view and position are
 * ignored.
 */
public class OpenNotesAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
         new RouterHub().getReadNote2Router().openSetting(context);
    }
}
