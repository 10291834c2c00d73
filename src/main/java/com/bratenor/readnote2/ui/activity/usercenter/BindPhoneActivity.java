/*
 * Shows the phone-binding form: a phone field, an SMS code field, a get-code button and a confirm
 * button. initView sets the title and the confirm button's text, then watches the SMS field. On
 * each change it recolours the confirm button through isInputComplete: one drawable when both
 * fields hold text, another when either is empty. Back clicks pass a fast-click filter and then
 * finish the screen.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.VerifyCodeTimer;

import lib.reader.core.R;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends ReadNoteBaseActivity {
    private static final String TAG = "BindPhoneActivity";

    @BindView(4804)
    EditText mPhoneEdit;
    @BindView(4541)
    TextView mGetCodeTv;
    @BindView(5241)
    TextView mTrueTv;
    @BindView(5080)
    EditText mSmsEdit;

    private VerifyCodeTimer helper;

    /**
     * Starts the screen with an empty Intent; it needs no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_phone_change;
    }

    @Override
    public void initView() {
        initStatusBar();
        onMessageReceived("绑定手机号");

        initData();

        mTrueTv.setText("立即绑定");

        // Only the SMS field is watched, so the button colour changes when the code is edited, not
        // when the phone is.
        mSmsEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isInputComplete()) {
                    mTrueTv.setBackgroundResource(R.drawable.bg_shape_148e8e);
                } else {
                    mTrueTv.setBackgroundResource(R.drawable.bg_shape_ccd0d5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    //按钮是否可以点击
    private boolean isInputComplete() {
        // Any non-empty text counts; the phone number's format and the code's length are not
        // checked.
        boolean isPhone = !TextUtils.isEmpty(mPhoneEdit.getText().toString());
        boolean isSms = !TextUtils.isEmpty(mSmsEdit.getText().toString());

        return isPhone && isSms;
    }

    @OnClick({4240})
    public void onClickViews(View view) {
        // Drops a tap that ClickUtils counts as too fast after the last one.
        if (ClickUtils.isFastClick()) return;

        int id = view.getId();
        if (id == R.id.back_iv) {
            finish();
        }
    }

}
