/*
 * Wraps an inner, non-cancelable dialog with a countdown layout in which code handles only the
 * cancel button. Tapping cancel dismisses the inner dialog and then calls the listener given to
 * the constructor. show is overridden to display the inner dialog, because the content lives only
 * there.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import b.r.a.R;

public class CountdownDialog extends Dialog {

    private Context context;
    private Dialog dialog;
    private TextView cancelText;
    private View.OnClickListener listener;

    public CountdownDialog(Context context, View.OnClickListener listener) {

        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    @Override
    public void show(){
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialogNoSoft);
        dialog.setContentView(R.layout.readnote2_dialog_time_daojishi);
        cancelText = (TextView) dialog.findViewById(R.id.cancelTv);
        cancelText.setOnClickListener(view -> {
            if(dialog != null){
                dialog.dismiss();
            }
            if(listener != null){
                listener.onClick(view);
            }
        });
    }
}
