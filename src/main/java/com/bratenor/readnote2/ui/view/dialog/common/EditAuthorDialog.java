/*
 * Builds a name-entry dialog in code: a centred title, a single-line text field and a row of two
 * buttons. Both buttons share one click handler, so a listener tells them apart by view id:
 * confirm carries R.id.dialog_sure_tv and cancel has none.
 */
package com.bratenor.readnote2.ui.view.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratenor.readnote2.R;

/**
 * Asks for one name: a title, a text field, and cancel / confirm (id dialog_sure_tv) buttons. Each
 * button reports itself and the typed name to the listener.
 */
public class EditAuthorDialog extends Dialog {
    private final TextView titleTv;
    private final EditText nameEt;
    /**
     * While null, either button just dismisses; once set, the dialog stays open until the listener
     * dismisses it.
     */
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onClick(View view, String name);
    }

    public EditAuthorDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 20);
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);
        nameEt = new EditText(context);
        nameEt.setSingleLine(true);
        root.addView(nameEt);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTv = new TextView(context);
        cancelTv.setText("取消");
        TextView sureTv = new TextView(context);
        sureTv.setId(R.id.dialog_sure_tv);
        sureTv.setText("确定");
        for (TextView button : new TextView[]{cancelTv, sureTv}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    // The text is trimmed, so a name of only spaces arrives as an empty string.
                    listener.onClick(v, nameEt.getText().toString().trim());
                } else {
                    dismiss();
                }
            });
            // Width 0 with weight 1 gives each button half of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
