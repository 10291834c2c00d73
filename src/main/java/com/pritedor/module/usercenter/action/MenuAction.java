/*
 * Callback run for a tapped menu row, given its context, view and position.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

/**
 * 事件
 */

public interface MenuAction {
    void perform(Context context, View v, int position);
}
