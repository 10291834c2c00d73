/*
 * Shows a dialog with a single dismiss button whose body is the feedback help text, built from a
 * string resource filled with the app's feedback email and contact constants.
 */
package com.pritedor.module.usercenter.action;

import android.content.Context;
import android.view.View;

import com.pritedor.core.uikit.materialdialogs.MaterialDialog;
import com.pritedor.module.usercenter.R;

import shared.core.data.constants.AppConstants;

public class FeedbackAction implements MenuAction {
    @Override
    public void perform(Context context, View v, int position) {
        // The two constants fill the resource's format arguments in this order, email first and
        // then contact, so the order must match the placeholders.
        String tip = context.getString(R.string.usercenter_feedback_tip, AppConstants.FEEDBACK_EMAIL, AppConstants.FEEDBACK_CONTACT);

        new MaterialDialog.Builder(context)
                .title("帮助与反馈")
                .content(tip)
                .positiveText("知道了")
                .show();
    }
}
