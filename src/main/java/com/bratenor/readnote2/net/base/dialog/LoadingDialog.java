package com.bratenor.readnote2.net.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import base.resources.app.AppRes;

/**
 * 基本弹出layout窗口
 */
public class LoadingDialog extends Dialog {
    public volatile static Dialog dialog;
    private static Context context;

    public LoadingDialog(Context context) {
        super(context);
    }


    private static void createDialog(Context act) {
        context = act;
        dialog = new Dialog(context, AppRes.style.readnote2_loading_dialog);
        dialog.setContentView(AppRes.layout.readnote2_dialog_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface d) {
                // Clearing here lets the next showLoading build a fresh dialog and drops the
                // Activity reference.
                if (dialog == d) {
                    dialog = null;
                    context = null;
                }
            }
        });
    }

    public static void showLoading(Context ct) {
        // The context must be an Activity; any other Context fails the cast. A finishing Activity
        // is skipped because showing a window on it fails.
        if (ct == null || ((Activity) ct).isFinishing()) {
            return;
        }
        // A dialog made for another Activity is replaced, so each call shows on its own context.
        if (dialog == null || context != ct) {
            createDialog(ct);
        }
        if (dialog.isShowing()) {
            return;
        } else {
            dialog.show();
        }
    }


    public static void dismissLoading() {
        // Dismisses the dialog even while the owning Activity is finishing, so the window and the
        // Activity reference are released.
        if (context == null) {
            return;
        }
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
