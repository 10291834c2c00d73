/*
 * Menu action that starts the Q&A activity and uses only the context.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

import com.pritedor.module.usercenter.QAActivity;

public class QAAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        QAActivity.start(context);
    }
}
