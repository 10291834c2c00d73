package com.bratenor.readnote2.ui.activity.usercenter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okgo.OkGo;
import com.bratenor.readnote2.net.base.NetManager;
import com.bratenor.readnote2.ui.base.ReadNoteBaseActivity;
import com.bratenor.readnote2.ui.view.dialog.HourInputDialog;
import com.bratenor.readnote2.utils.ClickUtils;
import com.bratenor.readnote2.utils.SpUtils;
import com.bratenor.readnote2.utils.StatusBarUtils;
import com.bratenor.readnote2.utils.ToastUtils;

import lib.reader.core.R;
import app.api.OrderApi;

@Route(path = "/ReadNote2Module/A_ACCOUNT_ACTIVITY")
public class AccountBindActivity extends ReadNoteBaseActivity {

    @BindView(5215)
    TextView titleTv;

    private String tagName = AccountBindActivity.class.getSimpleName();
    private HourInputDialog confirmDialog;

    @OnClick({4239, 4856})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) return;
        if (view.getId() == R.id.backRl) {
            finish();
        } else if (view.getId() == R.id.quitTv) {
            if (confirmDialog != null) {
                confirmDialog.show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.readnote2_activity_bind_account;
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucentWindow(getWindow());
        StatusBarUtils.setStatusBarColor2(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);
        titleTv.setText("账号和绑定设置");
        mPhoneTv.setText(phone);

        confirmDialog = new HourInputDialog(this, "确定要注销账号吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.OkTv) {
                    cancelAccount();
                }
            }
        });
        confirmDialog.setOkText("我想好了");
    }

    private void cancelAccount() {
        OrderApi.getInstance().logoutUser(this, tagName, false, new NetManager.ResultListener() {
            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showToast(AccountBindActivity.this, msg);
            }

            @Override
            public void onSuccess2(String data) {
                SpUtils.clear(AccountBindActivity.this);
                SpUtils.put(AccountBindActivity.this, "isOpenVip", false);
                ToastUtils.showToast(AccountBindActivity.this, "账号已注销");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(tagName);
    }

    @BindView(4805)
    TextView mPhoneTv;
}
