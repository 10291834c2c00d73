/*
 * Shows the account settings screen, where the user edits the avatar and nickname, binds a phone,
 * or deletes the account. Avatar and nickname pages are opened for a result, and onActivityResult
 * sends what they return to the server through OrderApi. On success it writes the change into
 * UserInfoCache and posts UserInfoChangedEvent so other screens refresh. Deleting the account asks
 * for confirmation through confirmDialog, then clears local preferences and the cached session.
 * Every request is tagged with tagName, and onDestroy cancels that tag.
 */
package com.bratenor.readnote2.ui.activity.usercenter;

import android.content.Intent;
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
import com.pritedor.data.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import lib.reader.core.R;
import app.api.OrderApi;
import app.lib.base.event.UserInfoChangedEvent;
import app.session.cache.UserInfoCache;

@Route(path = "/ReadNote2Module/A_ACCOUNT_ACTIVITY")
public class AccountBindActivity extends ReadNoteBaseActivity {

    @BindView(5215)
    TextView titleTv;

    /**
     * Tag passed to every OrderApi request here, so onDestroy can cancel them together.
     */
    private String tagName = AccountBindActivity.class.getSimpleName();
    /**
     * Built in initView; the quit button only shows it, so the null check in onViewClicked matters
     * only for a click that arrives before initView.
     */
    private HourInputDialog confirmDialog;

    @OnClick({4239, 4856})
    public void onViewClicked(View view) {
        // Drops repeated taps that ClickUtils counts as too fast, so one tap cannot finish the
        // screen or open the dialog twice.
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
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkMode(this);
        StatusBarUtils.setLightStatusBar(true, this);
        titleTv.setText("账号和绑定设置");
        // phone and userName come from the base activity; they are not loaded here.
        mPhoneTv.setText(phone);
        ((TextView) findViewById(R.id.name_tv)).setText(userName);
        // The avatar and nickname pages answer with "headUrl" / "name"; the phone row binds a phone.
        findViewById(R.id.head_ll).setOnClickListener(v -> startActivityForResult(new Intent(this, SettingHeadActivity.class), 1));
        findViewById(R.id.name_ll).setOnClickListener(v -> startActivityForResult(new Intent(this, SettingNameActivity.class).putExtra("name", userName), 2));
        findViewById(R.id.phone_ll).setOnClickListener(v -> BindPhoneActivity.start(this));

        // The dialog passes every button click to this listener, and only the OkTv button starts
        // deletion.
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
        // A failure only shows the server message; local data is untouched.
        OrderApi.getInstance().logoutUser(this, tagName, false, new NetManager.ResultListener() {
            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showToast(AccountBindActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                // The preferences are cleared first, then isOpenVip is written as false, so the
                // flag survives the wipe.
                SpUtils.clear(AccountBindActivity.this);
                SpUtils.put(AccountBindActivity.this, "isOpenVip", false);
                ToastUtils.showToast(AccountBindActivity.this, "账号已注销");
                // The session is emptied in memory and then persisted before the event is posted,
                // so listeners that reread the cache see a logged-out user.
                UserInfoCache.setUserInfo(null);
                UserInfoCache.setToken("");
                UserInfoCache.saveUserInfo();
                EventBus.getDefault().post(new UserInfoChangedEvent());
                finish();
            }
        });
    }

    /** A new avatar or nickname goes to the server, then into the saved login, and the user centre shows it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page or one that returns no Intent leaves the profile unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        final String head = data.getStringExtra("headUrl");
        final String name = data.getStringExtra("name");
        // The request code is not checked: both extras are read, and the one the page did not set
        // is sent as null.
        OrderApi.getInstance().updateProfile(this, head, name, null, tagName, false, new NetManager.ResultListener() {
            @Override
            public void onSuccess(String result) {
                UserInfo user = UserInfoCache.getUserInfo();
                // Only fields that came back non-null are patched into the cached user; the other
                // keeps its current value.
                if (head != null) user.setAvatar(head);
                if (name != null) user.setNickName(name);
                UserInfoCache.saveUserInfo();
                EventBus.getDefault().post(new UserInfoChangedEvent());
                // The name row is refilled from userName after loadUserInfo runs, so it shows
                // whatever value that call leaves there.
                loadUserInfo();
                ((TextView) findViewById(R.id.name_tv)).setText(userName);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showToast(AccountBindActivity.this, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under tagName, so their callbacks do not reach this
        // screen after it is gone.
        OkGo.getInstance().cancelTag(tagName);
    }

    /**
     * Bound to the phone_tv view, which initView fills from phone.
     */
    @BindView(4805)
    TextView mPhoneTv;
}
