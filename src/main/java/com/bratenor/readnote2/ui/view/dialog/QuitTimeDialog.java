/*
 * Asks the user to confirm quitting, using an inner non-cancelable dialog with cancel and OK
 * buttons. Cancel only closes it. OK closes it and then calls the listener passed to the
 * constructor. The four-argument constructor stores a title and a description before initView
 * runs, so they can replace the layout's default texts.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import b.r.a.R;

public class QuitTimeDialog  extends Dialog {

    private Context context;
    private Dialog dialog;
    private TextView cancelText;
    private TextView okText;
    private TimeSelectListener timeListener;
    private View.OnClickListener okListener;
    private String titleText;
    private String descText;

    public QuitTimeDialog(Context context, View.OnClickListener okListener) {

        super(context);
        this.context = context;
        this.okListener = okListener;
        initView();
    }

    /**
     * The fields must be assigned before initView, because initView reads them.
     */
    public QuitTimeDialog(Context context, View.OnClickListener okListener, String titleText, String descText) {

        super(context);
        this.context = context;
        this.okListener = okListener;
        this.titleText = titleText;
        this.descText = descText;
        initView();
    }

    /**
     * Hides the soft keyboard from the view that has focus in this dialog before closing; with no
     * focused view it just closes.
     */
    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),0); //强制隐藏键盘
        }
        super.dismiss();
    }

    @Override
    public void show(){
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialogNoSoft);
        dialog.setContentView(R.layout.readnote2_dialog_quit_time);
        cancelText = (TextView) dialog.findViewById(R.id.cancelTv);
        okText = (TextView) dialog.findViewById(R.id.OkTv);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });
        okText.setOnClickListener(view -> {
            if(dialog != null){
                dialog.dismiss();
            }
            if(okListener != null){
                okListener.onClick(view);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so either value keeps the layout's own title
        // and description.
        if(!TextUtils.isEmpty(titleText)){
            ((TextView)dialog.findViewById(R.id.title)).setText(titleText);
        }
        if(!TextUtils.isEmpty(descText)){
            ((TextView)dialog.findViewById(R.id.desc)).setText(descText);
        }
    }

    public void setTimeListener(TimeSelectListener timeListener) {
        this.timeListener = timeListener;
    }

    public interface TimeSelectListener{
        void onTimeSelected(long time);
    }
}
