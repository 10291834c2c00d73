/*
 * Holds at most one dialog per key in a map. createDialog builds and registers a dialog,
 * showDialog shows it, and dismissDialog removes it and closes it if it is showing. A key's dialog
 * must be created before it is shown. Dismissing forgets the key, so a later show for that key
 * does nothing.
 */
package app.habit.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import base.resources.app.AppRes;

/**
 * Loading dialogs kept by key, so each caller shows and dismisses its own.
 */
public final class LoadingDialogManager {
    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
    private final Map<String, Dialog> dialogs = new HashMap<>();

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    public Dialog createDialog(Context context, String key, String message, boolean cancelable,
                               boolean canceledOnTouchOutside) {
        // Replacing a key first closes and drops its old dialog, so an old dialog under the same
        // key is not left open.
        dismissDialog(key);
        Dialog dialog = new Dialog(context, AppRes.style.readnote2_loading_dialog);
        dialog.setContentView(AppRes.layout.readnote2_dialog_loading);
        TextView messageView = dialog.findViewById(AppRes.id.loading_message_tv);
        messageView.setText(message);
        // An empty or null message hides the text line, leaving only the loading layout.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialogs.put(key, dialog);
        return dialog;
    }

    public void showDialog(String key) {
        Dialog dialog = dialogs.get(key);
        // Unknown or already dismissed keys are ignored.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog(String key) {
        Dialog dialog = dialogs.remove(key);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
