/*
 * Shows a new-user benefit popup. Its body text must be set with setContent before the first show,
 * because onCreate copies content into the bound text view only once. ButterKnife.bind in onCreate
 * attaches the generated binding, which fills dialogContentTv and routes taps on the two bound
 * views to onClickViews. That method dismisses the popup and then hands the tapped view to
 * OnWealClickListener, which can tell the two views apart by id.
 */
package com.bratenor.readnote2.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.r.a.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/***
 *   新人福利弹窗
 */
public class NewUserWealDialog extends Dialog {

    private Activity activity;
    private OnWealClickListener clickListener;
    private Context context;
    private String content;

    @BindView(4483)
    TextView  dialogContentTv;

    public NewUserWealDialog(Context context) {
        super(context, R.style.readnote2_dialog_common);
        this.context = context;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @OnClick({4484, 4486})
    void onClickViews(View view) {
        dismiss();
        if(clickListener != null){
            clickListener.onWealClick(view);
        }
    }

    public interface OnWealClickListener{
        void onWealClick(View view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before bind so the views exist to be found. If setContent was
        // never called, content is null and the text view is left empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readnote2_dialog_weal_user_new);
        ButterKnife.bind(this);
        dialogContentTv.setText(content);
    }

    /**
     * Only stores the activity; nothing shown here reads it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // 传入的主题参数不使用，始终使用通用弹窗样式
    public NewUserWealDialog(Context context, int theme) {
        super(context, R.style.readnote2_dialog_common);
        this.context = context;
    }

    public void setClickListener(OnWealClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
