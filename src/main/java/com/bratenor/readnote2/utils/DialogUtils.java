/*
 * Shows a single shared loading dialog and builds two-button alert dialogs. showLoading creates
 * the loading dialog on first use through createLoadingDialog and shows it on the UI thread. The
 * dialog's dismiss listener clears the shared reference, so the next showLoading builds a fresh
 * one. hideLoading dismisses it, using the context remembered at creation to skip activities that
 * are finishing. createDialog and createNonCancelableDialog differ only in whether the back key
 * can dismiss the dialog.
 */
package com.bratenor.readnote2.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.readnote.base.R;

public class DialogUtils {

    /**
     * Shared by every caller; null means no dialog exists. It is set on creation and cleared on
     * dismiss.
     */
    public static Dialog loadingDialog;
    /**
     * The context the current loading dialog was built with, checked by hideLoading.
     */
    private static Context appContext;

    private static Dialog createLoadingDialog(Context context) {
        appContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);// 得到加载view
        loadingDialog = new Dialog(context, R.style.readnote2_loading_dialog);
        loadingDialog.setCancelable(true); // 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the reference here means any dismissal, by hideLoading or by the back
                // key, forces a rebuild on the next show.
                loadingDialog = null;
            }
        });
        return loadingDialog;
    }

    public static void showLoading(Context context) {
        if (context==null)return;
        // The context must be an Activity; other contexts fail this cast.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Creation happens on the calling thread; only show is posted to the UI thread.
            createLoadingDialog(context);
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }


    private static void setLoadingCancelable(boolean cancelable){
        loadingDialog.setCancelable(cancelable);
    }


    public static void hideLoading() {
        // For a missing or finishing activity the reference is dropped without dismissing, so the
        // dismiss listener does not run.
        if (appContext == null || ((Activity) appContext).isFinishing()) {
            loadingDialog = null;
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick(int which);

        void onNegativeClick(int which);
    }


    public static Dialog createDialog(final Context context, final int requestCode, final String message, final String title,
                                      final String positive, final String negative, final DialogUtils.OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // removeDialog is called with the clicked button's which value, and only for
                // Activity contexts; the listener still runs for any context.
                if (context instanceof Activity) {
                    ((Activity) context).removeDialog(which);
                }
                if (listener != null)
                    listener.onPositiveClick(which);
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike the positive button, the negative listener runs only when context is an
                // Activity.
                if (context instanceof Activity) {
                    ((Activity) context).removeDialog(which);
                    if (listener != null) {
                        listener.onNegativeClick(which);
                    }
                }
            }
        });
        return builder.create();
    }



    public static Dialog createNonCancelableDialog(final Context context, final int requestCode, final String message, final String title,
                                                   final String positive, final String negative, final DialogUtils.OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The back key and taps outside cannot dismiss it; only the buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof Activity) {
                    ((Activity) context).removeDialog(which);
                }
                if (listener != null)
                    listener.onPositiveClick(which);
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof Activity) {
                    ((Activity) context).removeDialog(which);
                    if (listener != null) {
                        listener.onNegativeClick(which);
                    }
                }
            }
        });
        return builder.create();
    }



}
