/*
 * Shows a message, an optional description and two buttons, in an inner non-cancelable dialog.
 * Both buttons close it and pass the tapped view to one listener, which tells them apart by view
 * id. Because initView looks up the views once, the button texts and the description can be
 * changed any time after construction. getDialog returns the inner dialog, which is the one
 * actually displayed.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import b.r.a.R;

public class ShowInfoDialog extends Dialog {

    private Context context;
    private Dialog dialog;
    private TextView infoText;
    private TextView descText;
    private TextView cancelText;
    private TextView okText;
    private View.OnClickListener clickListener;

    public ShowInfoDialog(Context context, String info, View.OnClickListener clickListener) {

        super(context);
        this.context = context;
        this.clickListener = clickListener;
        initView(info);
    }

    private void initView(String info) {
        dialog = new Dialog(context, R.style.dialogNoSoft);
        dialog.setContentView(R.layout.readnote2_dialog_show_info);
        this.infoText = (TextView) dialog.findViewById(R.id.infoTv);
        infoText.setText(info);
        descText = (TextView) dialog.findViewById(R.id.desTv);
        cancelText = (TextView) dialog.findViewById(R.id.cancelTv);
        okText = (TextView) dialog.findViewById(R.id.OkTv);
        cancelText.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
        okText.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }

    public void setCancelText(String content) {
        cancelText.setText(content);
    }

    /**
     * The description becomes visible only through this call; until then it keeps the visibility
     * set in the layout.
     */
    public void setDescText(String content) {
        descText.setVisibility(View.VISIBLE);
        descText.setText(content);
    }

    public void setOkText(String info) {
        okText.setText(info);
    }

    @Override
    public void show() {
        // The inner dialog is non-cancelable, so back presses do nothing and only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public Dialog getDialog() {
        return this.dialog;
    }
}
