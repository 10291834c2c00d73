/*
 * Either asks for a whole-number reading duration or shows an explanatory text, using one shared
 * layout inside an inner, non-cancelable dialog built by initView. Callers pick a mode with
 * showInput or showDesc, may change the button texts and hide cancel, then call show. Both buttons
 * close the inner dialog and pass the tapped view to the same listener, which tells them apart by
 * view id and reads the value through isInputValid and getMinutes. A text watcher caps typed
 * numbers at 1200.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import b.r.a.R;

import com.bratenor.readnote2.utils.StringUtils;

/***
 *   读书时长输入
 */
public class HourInputDialog extends Dialog {

    private EditText inputEt;
    private Context context;
    private Dialog dialog;
    private TextView infoText;
    private TextView descText;
    private TextView cancelText;
    private TextView okText;
    private View.OnClickListener clickListener;

    public HourInputDialog(Context context, String info, View.OnClickListener clickListener) {

        super(context);
        this.context = context;
        this.clickListener = clickListener;
        initView(info);
    }

    @Override
    public void show(){
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initView(String info) {
        dialog = new Dialog(context, R.style.dialogNoSoft);
        dialog.setContentView(R.layout.readnote2_dialog_show_info);
        this.infoText = (TextView) dialog.findViewById(R.id.infoTv);
        infoText.setText(info);
        descText = (TextView) dialog.findViewById(R.id.desTv);
        inputEt = dialog.findViewById(R.id.desEt);
        cancelText = (TextView) dialog.findViewById(R.id.cancelTv);
        okText = (TextView) dialog.findViewById(R.id.OkTv);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if(clickListener!= null) {
                    clickListener.onClick(view);
                }
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
                if(clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing 1500 shows the toast and replaces the text with "1200". That
                // setText fires this watcher again, but 1200 is not greater than 1200, so it stops
                // there. Values up to 1200 pass unchanged, and text that is not a valid int makes
                // parseInt throw NumberFormatException here.
                if (!StringUtils.isEmpty(editable.toString()) && Integer.parseInt(editable.toString()) > 1200){
                    Toast.makeText(context, "最多不能超过20小时", Toast.LENGTH_SHORT).show();
                    inputEt.setText("1200");
                }
            }
        });
    }

    public void setCancelText(String content) {
        cancelText.setText(content);
    }

    /**
     * Description mode hides the input field so that only the text shows.
     */
    public void showDesc(String desc){
        descText.setVisibility(View.VISIBLE);
        inputEt.setVisibility(View.GONE);
        descText.setText(desc);
    }

    /**
     * Input mode shows the field and asks for the soft keyboard, but only when the input method
     * service is available.
     */
    public void showInput(){
        inputEt.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.showSoftInputFromInputMethod(getWindow().getDecorView().getWindowToken(), 0);
        }
        descText.setVisibility(View.GONE);
    }

    public void setCancelVisible(boolean isVisible){
        if(isVisible){
            cancelText.setVisibility(View.VISIBLE);
        }else{
            cancelText.setVisibility(View.GONE);
        }
    }

    /**
     * This constructor leaves clickListener null, so both buttons only close the dialog.
     */
    public HourInputDialog(Context context, String info) {

        super(context);
        this.context = context;
        initView(info);
    }

    /**
     * Multiplies the typed number by 60, so "3" gives 180. Check isInputValid first, because empty
     * text makes parseInt throw.
     */
    public int getMinutes(){
        return Integer.parseInt(inputEt.getText().toString()) * 60;
    }

    /**
     * Zero or negative input is invalid. Empty text is invalid as well and returns false.
     */
    public boolean isInputValid(){
        return !StringUtils.isEmpty(inputEt.getText().toString()) && Integer.parseInt(inputEt.getText().toString()) > 0;
    }

    public void setOkText(String info) {
        okText.setText(info);
    }
}
