/*
 * Edits the nickname: the "name" extra fills an EditText with the cursor at its end, delRl clears
 * it, and shareRl returns the current text in a "name" extra with RESULT_OK before finishing.
 * Either back control just finishes without setting a result.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.res.app.R;
import base.res.app.R2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;

public class SettingNameActivity extends ReadNoteBaseActivity {
    private String tagName = SettingNameActivity.class.getSimpleName();
    @BindView(R2.id.backIv)
    ImageView backIv;
    @BindView(R2.id.backRl)
    RelativeLayout backRl;
    @BindView(R2.id.nameTv)
    EditText nameTv;
    @BindView(R2.id.rightIv)
    ImageView rightIv;
    @BindView(R2.id.rightTv)
    TextView rightTv;
    @BindView(R2.id.titleTv)
    TextView titleTv;


    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_setting_name;
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBarColor(this, -1);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);
        titleTv.setText("设置昵称");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        rightIv.setVisibility(View.GONE);
        nameTv.setText(getIntent().getStringExtra("name"));
        // A missing extra gives null, which leaves the field empty, so length 0 puts the cursor at
        // the start.
        nameTv.setSelection(nameTv.getText().toString().length());
    }

    @OnClick({R2.id.backIv, R2.id.backRl, R2.id.delRl, R2.id.shareRl})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.backIv || view.getId() == R.id.backRl) {
            finish();
        } else if(view.getId() ==R.id.delRl) {
            nameTv.setText("");
        }else if(view.getId() ==R.id.shareRl) {
            Intent intent = new Intent();
            // The text is sent as typed, empty string included; no trimming or length check
            // happens here.
            intent.putExtra("name", nameTv.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
